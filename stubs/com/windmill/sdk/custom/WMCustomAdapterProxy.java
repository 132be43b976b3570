// Stand-in for the WindMill mediation SDK: a custom network's one-time start, made by the host from its class name.
package com.windmill.sdk.custom;

import android.content.Context;

import java.util.Map;

public abstract class WMCustomAdapterProxy extends WMAdBaseAdapter {

    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public void callInitSuccess() {
        event("init", null);
    }

    public void callInitFail(int code, String message) {
        event("fail", new com.windmill.sdk.base.WMAdapterError(code, message));
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void destroyAd() {
    }
}
