// Stand-in for the WindMill mediation SDK: base of a custom network's splash adapter.
package com.windmill.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMAdBaseAdapter {

    public abstract void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localExtra);

    public void callLoadSuccess() {
        event("load", null);
    }

    public void callSplashAdShow() {
        event("show", null);
    }

    public void callSplashAdClick() {
        event("click", null);
    }

    public void callSplashAdClosed() {
        event("close", null);
    }

    public void callSplashAdShowError(WMAdapterError error) {
        event("error", error);
    }
}
