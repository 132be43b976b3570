// Stand-in for the WindMill mediation SDK: a full-screen ad for one placement.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final Activity activity;
    private final WMInterstitialAdRequest request;
    private final AdInfo adInfo;
    private WMInterstitialAdListener listener;
    private WMCustomInterstitialAdapter adapter;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.activity = activity;
        this.request = request;
        this.adInfo = new AdInfo(request.getPlacementId());
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        WindMillAd.requestPlacement(request, "interstitial", new WindMillAd.PlacementCallback() {
            @Override
            public void onPlacement(JSONObject config) {
                // Any network but custom loads at once and later shows a plain placeholder,
                // whereas the WindMill SDK loads that network's own ad.
                if (!WindMillAd.isCustom(config)) {
                    ready = true;
                    listener.onInterstitialAdLoadSuccess(request.getPlacementId());
                    return;
                }
                WindMillAd.loadCustom(activity, config, adInfo, WMInterstitialAd.this::onEvent, a -> {
                    adapter = (WMCustomInterstitialAdapter) a;
                    adapter.loadAd(activity, request.getOptions(), WindMillAd.serverExtra(config));
                });
            }

            @Override
            public void onError(WindMillError error) {
                listener.onInterstitialAdLoadError(error, request.getPlacementId());
            }
        });
    }

    private void onEvent(String event, Object arg) {
        if (listener == null) return;
        switch (event) {
            case "load":
                ready = true;
                listener.onInterstitialAdLoadSuccess(request.getPlacementId());
                break;
            case "fail":
                listener.onInterstitialAdLoadError((WindMillError) arg, request.getPlacementId());
                break;
            case "show":
                listener.onInterstitialAdPlayStart(adInfo);
                break;
            case "click":
                listener.onInterstitialAdClicked(adInfo);
                break;
            case "close":
                listener.onInterstitialAdPlayEnd(adInfo);
                listener.onInterstitialAdClosed(adInfo);
                break;
            case "error":
                listener.onInterstitialAdPlayError((WindMillError) arg, request.getPlacementId());
                break;
        }
    }

    public boolean isReady() {
        return ready && (adapter == null || adapter.isReady());
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!isReady()) {
            onEvent("error", WindMillError.ERROR_AD_NOT_READY);
            return;
        }
        ready = false;
        if (adapter != null) {
            adapter.showAd(activity, options, request.getOptions());
        } else {
            WindMillAd.showPlaceholder(activity, "Ad", this::onEvent);
        }
    }

    public void destroy() {
        if (adapter != null) adapter.destroyAd();
        adapter = null;
        ready = false;
    }
}
