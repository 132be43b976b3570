// Stand-in for the GDT SDK's GDTADManager: holds the app id it was started with; ads load only after it.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /** Why a request for posId gets no ad (null: it gets one). */
    public static AdError noAdReason(String posId) {
        if (!INSTANCE.isInitialized()) return new AdError(2001, "SDK not initialized");
        if (posId == null || posId.isEmpty()) return new AdError(5004, "no ad for this position");
        return null;
    }

    /** The plain view an ad that loads shows. */
    public static View placeholder(Context context, String posId) {
        return AdPlaceholder.view(context, "GDT ad " + posId, 0xFF1565C0, Color.WHITE);
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
