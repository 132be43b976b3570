/*
 * Connects one native ad from the JADNative SDK to the WindMill custom native adapter, for use as
 * an interstitial. loadAd builds a slot from the server placement id and optional local size
 * extras, then starts an asynchronous load. On success the listener reads the price, keeps the
 * first material item, wraps it in an anonymous WMNativeAdData and reports a one-entry list. That
 * wrapper reads the fields mJADNative, mJDMaterialData and the two stored listeners, which it
 * shares with the adapter. The app renders it through connectAdToView and bindViewForInteraction,
 * whose SDK exposure, click and close events are forwarded to both the app listener and the
 * mediation callbacks.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JDNativeInterstitialAdapter extends WMCustomNativeAdapter {

    private static final String TAG = "JDNativeInterstitial";
    /**
     * Loader for the current request: a new one replaces it on every loadAd, and destroyAd sets it
     * to null. Both isReady and bindViewForInteraction depend on it.
     */
    private JADNative mJADNative;
    /**
     * First material item of the last successful load. It is cleared at the start of every loadAd,
     * so isReady reports false while a request is in flight.
     */
    private JADMaterialData mJDMaterialData;
    /**
     * The wrapper handed to mediation; connectAdToView passes this same object to the renderer.
     */
    private WMNativeAdData wmNativeAdData;
    /**
     * Set through the wrapper's setter; every callback checks it for null, so events reach the app
     * only after a listener was set.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    /**
     * Image size in dp passed to the slot; each loadAd resets it to 340 by 0 before reading the
     * extras.
     */
    private float mWidthDp;
    private float mHeightDp;
    /**
     * Price read from the SDK extras on load success and reported as the bid when the bidding type
     * is 1.
     */
    private int price;

    /**
     * List returned to mediation; each successful load clears it and adds one wrapper, while a
     * failed load leaves any earlier entry in place.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();

    /**
     * Starts the asynchronous load; the result arrives only through the listener as
     * callLoadSuccess, callLoadFail or callLoadBiddingSuccess, never as a return value.
     */
    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // A missing serverExtra map or a non-String placementId throws here, and the outer
            // catch reports it as a load failure.
            String slotID = (String) serverExtra.get("placementId");
            mWidthDp = 340f;
            mHeightDp = 0;
            if (localExtra != null) {
                try {
                    Object width = localExtra.get("ad_key_width");
                    // The (int) cast needs an Integer: width 360 gives "360" and then 360f, while
                    // 0 keeps the default 340. Any other type throws, and the catch resets both
                    // width and height, even one already parsed.
                    if (width != null && (int) width != 0) {
                        mWidthDp = Float.parseFloat(String.valueOf(width));
                    }
                    Object height = localExtra.get("ad_key_height");
                    if (height != null && (int) height != 0) {
                        mHeightDp = Float.parseFloat(String.valueOf(height));
                    }
                } catch (Exception e) {
                    mWidthDp = 340f;
                    mHeightDp = 0;
                }

            }
            final JADSlot slot = new JADSlot.Builder().setSlotID(slotID).setImageSize(mWidthDp, mHeightDp).setAdType(2).build();
            // Cleared before the new load, so isReady cannot report an earlier ad as ready while
            // this request runs.
            mJDMaterialData = null;
            mJADNative = new JADNative(slot);
            mJADNative.loadAd(new JADNativeLoadListener() {
                @Override
                public void onLoadSuccess() {
                    if (mJADNative != null) {
                        // If destroyAd ran before this callback, mJADNative is null, so the price
                        // stays unchanged and the check below reports NO ADS.
                        price = mJADNative.getJADExtra().getPrice();
                    }

                    // bidding type 1: report the bid price
                    if (getBiddingType() == 1) {
                        // The int is turned into a string, so a price of 150 becomes "150". The
                        // bid is sent before the data list is checked below.
                        callLoadBiddingSuccess(new BidPrice("" + price));
                    }

                    if (mJADNative == null || mJADNative.getDataList() == null || mJADNative.getDataList().isEmpty()
                            || mJADNative.getDataList().get(0) == null) {
                        WMAdapterError error = new WMAdapterError(111111, "NO ADS");
                        callLoadFail(error);
                    } else {
                        // Only the first item of the data list is wrapped and offered, even when
                        // the SDK returns more.
                        mJDMaterialData = mJADNative.getDataList().get(0);
                        wmNativeAdDataList.clear();
                        wmNativeAdData = new WMNativeAdData() {
                            @Override
                            public String getTitle() {
                                return mJDMaterialData.getTitle();
                            }

                            @Override
                            public String getDesc() {
                                return mJDMaterialData.getDescription();
                            }

                            @Override
                            public Bitmap getAdLogo() {
                                // Decodes the bundled logo resource on each call, so each call
                                // returns a new Bitmap.
                                return BitmapFactory.decodeResource(context.getResources(), R.drawable.ytad_jd_logo);
                            }

                            @Override
                            public String getIconUrl() {
                                return "";
                            }

                            @Override
                            public List<String> getImageUrlList() {
                                return mJDMaterialData.getImageUrls();
                            }

                            @Override
                            public boolean isExpressAd() {
                                return false;
                            }

                            @Override
                            public View getExpressAdView() {
                                return null;
                            }

                            @Override
                            public int getAdPatternType() {
                                return 1;
                            }

                            @Override
                            public int getInteractionType() {
                                return 0;
                            }

                            @Override
                            public boolean isNativeDrawAd() {
                                return false;
                            }

                            @Override
                            public String getCTAText() {
                                return "";
                            }

                            // Without a renderer nothing happens. With one, it builds a view for
                            // pattern type 1 and fills it from this wrapper. Clearing the
                            // container first leaves this ad view as its only child, full width
                            // and wrapped height.
                            @Override
                            public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender renderer) {
                                if (renderer != null) {
                                    View view = renderer.createView(activity, getAdPatternType());
                                    renderer.renderAdView(view, wmNativeAdData);

                                    if (wmNativeAdContainer != null) {
                                        wmNativeAdContainer.removeAllViews();
                                        wmNativeAdContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    }
                                }
                            }

                            @Override
                            public void bindViewForInteraction(Context context, View clickView, List<View> clickViews, List<View> creativeViews, View closeView) {
                                // The casts require an Activity context and a ViewGroup clickView.
                                // The SDK then reports exposure, click and close on those views
                                // through the listener below.
                                mJADNative.registerNativeView((Activity) context, (ViewGroup) clickView, clickViews, creativeViews, new JADNativeInteractionListener() {
                                    @Override
                                    public void onExposure() {
                                        // Exposure goes to the app listener first, then to
                                        // mediation as the show event for the single list entry.
                                        if (mNativeAdInteractionListener != null) {
                                            mNativeAdInteractionListener.onADExposed(getAdInFo());
                                        }

                                        callNativeAdShow(wmNativeAdDataList.get(0));

                                    }

                                    @Override
                                    public void onClick(View view) {
                                        if (mNativeAdInteractionListener != null) {
                                            mNativeAdInteractionListener.onADClicked(getAdInFo());
                                        }

                                        if (!wmNativeAdDataList.isEmpty()) {
                                            callNativeAdClick(wmNativeAdDataList.get(0));
                                        }
                                    }

                                    @Override
                                    public void onClose(View view) {
                                        if (mDislikeInteractionCallback != null) {
                                            // A close from the SDK is passed on as a dislike
                                            // selection with index 0, an empty reason and true.
                                            mDislikeInteractionCallback.onSelected(0, "", true);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void bindImageViews(Context context, List<ImageView> list, int logoLayoutSize) {
                                // Only the first image URL is used: with three ImageViews and URLs
                                // [a, b], all three load a. Glide is bound to
                                // PandaMediaManager.mContext, not the context passed in.
                                if (mJDMaterialData != null && !mJDMaterialData.getImageUrls().isEmpty()) {
                                    for (int i = 0; i < list.size(); i++) {
                                        Glide.with(PandaMediaManager.mContext).load(mJDMaterialData.getImageUrls().get(0)).into(list.get(i));
                                    }
                                }
                            }

                            @Override
                            public void bindMediaView(Context context, ViewGroup viewGroup) {

                            }

                            @Override
                            public View getAdChoice() {
                                return null;
                            }

                            @Override
                            public int getNetworkId() {
                                return getChannelId();
                            }

                            @Override
                            public void setInteractionListener(NativeAdInteractionListener interactionListener) {
                                // A null argument is ignored, so an earlier listener stays in
                                // place.
                                if (interactionListener != null) {
                                    mNativeAdInteractionListener = interactionListener;
                                }
                            }

                            @Override
                            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {
                            }

                            @Override
                            public void render() {
                            }

                            @Override
                            public void startVideo() {

                            }

                            @Override
                            public void stopVideo() {

                            }

                            @Override
                            public void pauseVideo() {

                            }

                            @Override
                            public void resumeVideo() {

                            }

                            @Override
                            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                                // As with the interaction listener, null keeps the earlier
                                // callback.
                                if (dislikeInteractionCallback != null) {
                                    mDislikeInteractionCallback = dislikeInteractionCallback;
                                }
                            }

                            @Override
                            public void setDownloadListener(AppDownloadListener appDownloadListener) {
                            }

                            @Override
                            public void destroy() {
                            }

                            @Override
                            public void setMediaListener(NativeADMediaListener mediaListener) {
                            }
                        };
                        wmNativeAdDataList.add(wmNativeAdData);
                        // Mediation receives the list field itself, which holds this one wrapper.
                        callLoadSuccess(wmNativeAdDataList);
                    }
                }

                @Override
                public void onLoadFailure(final int errorCode, final String error) {
                    // SDK error codes and messages are passed on unchanged.
                    WMAdapterError adapterError = new WMAdapterError(errorCode, error);
                    callLoadFail(adapterError);
                }
            });

        } catch (Throwable e) {
            // Any throwable raised while setting up the request is reported with the adapter-load
            // error code and its message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    @Override
    public boolean isReady() {
        // True only after a load whose first material item was kept and before destroyAd clears
        // the loader.
        return mJADNative != null && mJDMaterialData != null;
    }

    @Override
    public void destroyAd() {
        if (mJADNative != null) {
            // Nulling the loader makes isReady false. mJDMaterialData and the list are left as
            // they are.
            mJADNative.destroy();
            mJADNative = null;
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live field, so later loads change what the caller holds.
        return wmNativeAdDataList;
    }
}
