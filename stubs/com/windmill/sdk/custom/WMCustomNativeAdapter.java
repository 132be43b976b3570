// Stand-in for the WindMill mediation SDK: base of a custom network's native adapter.
package com.windmill.sdk.custom;

import android.content.Context;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends WMAdBaseAdapter {

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public void callLoadSuccess(List<WMNativeAdData> list) {
        event("load", list);
    }

    public void callNativeAdShow(WMNativeAdData data) {
        event("show", data);
    }

    public void callNativeAdClick(WMNativeAdData data) {
        event("click", data);
    }

    public void callNativeAdShowError(WMNativeAdData data, WMAdapterError error) {
        event("error", error);
    }
}
