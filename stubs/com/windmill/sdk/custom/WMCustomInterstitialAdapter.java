// Stand-in for the WindMill mediation SDK: base of a custom network's interstitial adapter.
package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomInterstitialAdapter extends WMAdBaseAdapter {

    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> localExtra);

    public void callLoadSuccess() {
        event("load", null);
    }

    public void callVideoAdShow() {
        event("show", null);
    }

    public void callVideoAdClick() {
        event("click", null);
    }

    public void callVideoAdClosed() {
        event("close", null);
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        event("error", error);
    }
}
