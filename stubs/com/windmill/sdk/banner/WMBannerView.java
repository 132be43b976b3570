// Stand-in for the WindMill mediation SDK: a banner slot; a filled banner is a plain placeholder.
package com.windmill.sdk.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private boolean ready;

    public WMBannerView(Activity activity) {
        super(activity);
    }

    public void setAutoAnimation(boolean autoAnimation) {
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Fills with a placeholder of the asked size in dp (height 0: width / 6.4); a custom network is no fill. */
    public void loadAd(WMBannerAdRequest request) {
        ready = false;
        WindMillAd.requestPlacement(request, "banner", new WindMillAd.PlacementCallback() {
            @Override
            public void onPlacement(JSONObject config) {
                // Custom banner networks give no fill here, whereas the WindMill SDK loads them
                // through their adapter.
                if (WindMillAd.isCustom(config)) {
                    onError(WindMillError.ERROR_AD_NO_FILL);
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                Object w = request.getOptions().get("ad_key_width");
                Object h = request.getOptions().get("ad_key_height");
                int width = w instanceof Integer && (Integer) w > 0 ? (Integer) w : 320;
                int height = h instanceof Integer && (Integer) h > 0 ? (Integer) h : (int) (width / 6.4f);
                AdInfo adInfo = new AdInfo(request.getPlacementId());
                TextView view = WindMillAd.placeholder(getContext(), "Banner");
                view.setOnClickListener(v -> listener.onAdClicked(adInfo));
                removeAllViews();
                addView(view, new LayoutParams((int) (width * density), (int) (height * density)));
                ready = true;
                listener.onAdLoadSuccess(request.getPlacementId());
                // onAdShown follows the load at once, and the banner never auto-refreshes, so the
                // refresh callbacks never come from this stub.
                listener.onAdShown(adInfo);
            }

            @Override
            public void onError(WindMillError error) {
                listener.onAdLoadError(error, request.getPlacementId());
            }
        });
    }
}
