// Stand-in for the WindMill mediation SDK: native ads for one placement, from the built-in network (a titled placeholder) or a custom one.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final Activity activity;
    private final WMNativeAdRequest request;
    private final AdInfo adInfo;
    private NativeAdLoadListener listener;
    private List<WMNativeAdData> ads = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Activity activity, WMNativeAdRequest request) {
        this.activity = activity;
        this.request = request;
        this.adInfo = new AdInfo(request.getPlacementId());
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }

    public void loadAd(NativeAdLoadListener loadListener) {
        listener = loadListener;
        WindMillAd.requestPlacement(request, "native", new WindMillAd.PlacementCallback() {
            @Override
            public void onPlacement(JSONObject config) {
                if (!WindMillAd.isCustom(config)) {
                    ads = new ArrayList<>();
                    ads.add(new PlaceholderData(config.getString("title")));
                    listener.onFeedAdLoad(request.getPlacementId());
                    return;
                }
                WindMillAd.loadCustom(activity, config, adInfo, WMNativeAd.this::onEvent,
                        a -> ((WMCustomNativeAdapter) a).loadAd(activity, request.getOptions(), WindMillAd.serverExtra(config)));
            }

            @Override
            public void onError(WindMillError error) {
                listener.onError(error, request.getPlacementId());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onEvent(String event, Object arg) {
        if ("load".equals(event)) {
            ads = new ArrayList<>((List<WMNativeAdData>) arg);
            listener.onFeedAdLoad(request.getPlacementId());
        } else if ("fail".equals(event)) {
            listener.onError((WindMillError) arg, request.getPlacementId());
        }
    }

    /** The built-in network's ad: a title, no images; the app's render draws it. */
    private class PlaceholderData extends WMNativeAdData {
        private final String title;
        private NativeAdInteractionListener interactionListener;

        PlaceholderData(String title) {
            this.title = title == null ? "Ad" : title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public void setInteractionListener(NativeAdInteractionListener listener) {
            interactionListener = listener;
        }

        @Override
        public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
            View view = render.createView(activity, getAdPatternType());
            render.renderAdView(view, this);
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(c -> {
                        if (interactionListener != null) interactionListener.onADClicked(adInfo);
                    });
                }
            }
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (interactionListener != null) interactionListener.onADExposed(adInfo);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
