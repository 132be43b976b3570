// Stand-in for the Octopus ad SDK: what its ad kinds share: the fill rule, the placeholder view and the bid notices.
package com.octopus.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
        TextView view = new TextView(context);
        view.setText("Octopus " + slotId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x00, 0x89, 0x7B));
        view.setMinHeight(120);
        return view;
    }

    /** Runs exposure once the view is on screen. */
    public static void onShown(View view, Runnable exposure) {
        if (view.isAttachedToWindow()) {
            MAIN.post(exposure);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposure.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
