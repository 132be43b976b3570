package com.yd.saas.s2s.sdk.ad;

import android.app.Activity;

import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.s2s.sdk.helper.OnYqAdListener;
import com.yd.saas.s2s.sdk.helper.YDSDK;
import com.yd.saas.s2s.sdk.util.CommConstant;

/**
 * One request for self-rendered S2S ads (adCount of them), sent when it is made; the reply goes
 * to the listener.
 */
public class NativeReq {
    public NativeReq(AdSource adSource, Activity activity, String key, int adCount, OnYqAdListener listener) {
        new YDSDK.Builder(activity)
                .setKey(key)
                .setAdCount(adCount)
                .setOnAdListener(listener)
                .build()
                .requestAd(CommConstant.AdType.FLOW, adSource);
    }
}
