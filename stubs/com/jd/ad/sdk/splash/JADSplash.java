// Stand-in for the JD ad SDK: a splash the SDK draws itself (a placeholder; a tap is a click; it closes after the slot's skip time).
package com.jd.ad.sdk.splash;

import android.app.Activity;

import com.jd.ad.sdk.JADAds;
import com.jd.ad.sdk.JADTemplateAd;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADSplash extends JADTemplateAd {
    public JADSplash(Activity activity, JADSlot slot) {
        super(activity, slot);
    }

    public void loadAd(JADSplashListener listener) {
        load(listener, () -> {
            listener.onExposure();
            JADAds.MAIN.postDelayed(listener::onClose, 1000L * (slot.getSkipTime() > 0 ? slot.getSkipTime() : 5));
        });
    }

    public JADExtra getJADExtra() {
        return extra();
    }
}
