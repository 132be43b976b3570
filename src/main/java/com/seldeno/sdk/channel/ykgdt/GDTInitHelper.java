package com.seldeno.sdk.channel.ykgdt;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

/**
 * Starts the GDT SDK once with the media id of the first GDT source.
 */
public class GDTInitHelper {
    public static void init(Context context, String appId) {
        if (!GDTADManager.getInstance().isInitialized()) {
            GDTADManager.getInstance().initWith(context.getApplicationContext(), appId);
        }
    }
}
