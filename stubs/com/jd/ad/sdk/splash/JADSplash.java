// Stand-in for the JD ad SDK: a splash the SDK draws itself (a placeholder; a tap is a click; it closes after the slot's skip time).
package com.jd.ad.sdk.splash;

import android.app.Activity;
import android.widget.TextView;

import com.jd.ad.sdk.JADAds;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import standin.AdPlaceholder;

public class JADSplash {
    private final JADSlot slot;
    private Activity context;
    private JADExtra extra;

    public JADSplash(Activity activity, JADSlot slot) {
        this.context = activity;
        this.slot = slot;
    }

    public void loadAd(JADSplashListener listener) {
        JADAds.MAIN.post(() -> {
            if (context == null) return;
            String noFill = JADAds.noFill(slot);
            if (noFill != null) {
                listener.onLoadFailure(20001, noFill);
                return;
            }
            extra = new JADExtra();
            listener.onLoadSuccess();
            TextView view = JADAds.placeholder(context, "JD " + slot.getSlotID());
            view.setOnClickListener(v -> listener.onClick());
            AdPlaceholder.onShown(view, () -> {
                listener.onExposure();
                JADAds.MAIN.postDelayed(listener::onClose, 1000L * (slot.getSkipTime() > 0 ? slot.getSkipTime() : 5));
            });
            listener.onRenderSuccess(view);
        });
    }

    public JADExtra getJADExtra() {
        return extra;
    }

    public void destroy() {
        context = null;
    }
}
