// Stand-in for the WindMill mediation SDK: a splash for one placement, shown in the caller's container.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    /** How long the placeholder splash stays. */
    public static final long PLACEHOLDER_MILLIS = 5000;
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private final AdInfo adInfo;
    private WMCustomSplashAdapter adapter;
    private ViewGroup container;
    private View placeholder;
    private boolean closed;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
        this.adInfo = new AdInfo(request.getPlacementId());
    }

    public void loadAdAndShow(ViewGroup viewGroup) {
        container = viewGroup;
        WindMillAd.requestPlacement(request, "splash", new WindMillAd.PlacementCallback() {
            @Override
            public void onPlacement(JSONObject config) {
                if (!WindMillAd.isCustom(config)) {
                    listener.onSplashAdSuccessLoad(request.getPlacementId());
                    placeholder = WindMillAd.placeholder(activity, "Splash");
                    placeholder.setOnClickListener(v -> onEvent("click", null));
                    container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    onEvent("show", null);
                    WindMillAd.MAIN.postDelayed(() -> onEvent("close", null), PLACEHOLDER_MILLIS);
                    return;
                }
                WindMillAd.loadCustom(activity, config, adInfo, WMSplashAd.this::onEvent, a -> {
                    adapter = (WMCustomSplashAdapter) a;
                    adapter.loadAd(activity, container, request.getOptions(), WindMillAd.serverExtra(config));
                });
            }

            @Override
            public void onError(WindMillError error) {
                listener.onSplashAdFailToLoad(error, request.getPlacementId());
            }
        });
    }

    private void onEvent(String event, Object arg) {
        switch (event) {
            case "load":
                listener.onSplashAdSuccessLoad(request.getPlacementId());
                adapter.showAd(activity, container, request.getOptions());
                break;
            case "fail":
            case "error":
                listener.onSplashAdFailToLoad((WindMillError) arg, request.getPlacementId());
                break;
            case "show":
                listener.onSplashAdSuccessPresent(adInfo);
                break;
            case "click":
                listener.onSplashAdClicked(adInfo);
                break;
            case "close":
                if (closed) return;
                closed = true;
                if (placeholder != null && !request.isDisableAutoHideAd()) container.removeView(placeholder);
                listener.onSplashClosed(adInfo, null);
                break;
        }
    }

    public void destroy() {
        closed = true;
        if (adapter != null) adapter.destroyAd();
        if (placeholder != null) container.removeView(placeholder);
    }
}
