// Stand-in for the JD ad SDK: what its ad kinds share: the fill rule and the placeholder view.
package com.jd.ad.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.dl.model.JADSlot;

import standin.AdPlaceholder;

public final class JADAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JADAds() {
    }

    /** Null when the slot fills, else why not: the SDK must have started and the slot must have an id. */
    public static String noFill(JADSlot slot) {
        if (!JADYunSdk.isInitSuccess()) return "sdk not initialized";
        if (slot == null || TextUtils.isEmpty(slot.getSlotID())) return "slot id is empty";
        return null;
    }

    public static TextView placeholder(Context context, String text) {
        return AdPlaceholder.view(context, text, Color.rgb(0xE1, 0x25, 0x1B), Color.WHITE);
    }
}
