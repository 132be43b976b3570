// Stand-in for the Octopus ad SDK: what its ad kinds share: the fill rule and the placeholder view.
package com.octopus.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import standin.AdPlaceholder;

public final class OctopusAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Error code of a request without a slot id. */
    public static final int ERROR_NO_SLOT = 40001;

    private OctopusAds() {
    }

    public static boolean fills(String slotId) {
        return !TextUtils.isEmpty(slotId);
    }

    public static TextView placeholder(Context context, String slotId) {
        return AdPlaceholder.view(context, "Octopus " + slotId, Color.rgb(0x00, 0x89, 0x7B), Color.WHITE);
    }
}
