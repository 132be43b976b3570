// Stand-in for the WindMill mediation SDK: a rewarded video for one placement (a placeholder that plays at once).
package com.windmill.sdk.reward;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private final AdInfo adInfo;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
        this.adInfo = new AdInfo(request.getPlacementId());
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    /** Only the built-in network serves rewarded video; a custom one is no fill. */
    public void loadAd() {
        ready = false;
        WindMillAd.requestPlacement(request, "reward", new WindMillAd.PlacementCallback() {
            @Override
            public void onPlacement(JSONObject config) {
                if (WindMillAd.isCustom(config)) {
                    onError(WindMillError.ERROR_AD_NO_FILL);
                    return;
                }
                ready = true;
                listener.onVideoAdLoadSuccess(request.getPlacementId());
            }

            @Override
            public void onError(WindMillError error) {
                listener.onVideoAdLoadError(error, request.getPlacementId());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The placeholder video ends as soon as it starts and earns the reward; closing it closes the ad. */
    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, request.getPlacementId());
            return;
        }
        ready = false;
        WindMillAd.showPlaceholder(activity, "Video", (event, arg) -> {
            if ("show".equals(event)) {
                listener.onVideoAdPlayStart(adInfo);
                listener.onVideoAdPlayEnd(adInfo);
                listener.onVideoRewarded(adInfo, new WMRewardInfo(request.getPlacementId()));
            } else if ("click".equals(event)) {
                listener.onVideoAdClicked(adInfo);
            } else if ("close".equals(event)) {
                listener.onVideoAdClosed(adInfo);
            }
        });
    }

    public void destroy() {
        ready = false;
    }
}
