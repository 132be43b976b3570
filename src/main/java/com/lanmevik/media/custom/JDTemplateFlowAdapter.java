/*
 * Wraps a JADFeed template ad as a WindMill custom native adapter. loadAd reads the placement ID
 * and an optional size, builds a JADSlot and starts the load. The SDK listener keeps the bid price
 * on load success. On render success it puts the rendered view into a shared RelativeLayout and
 * publishes one WMNativeAdData whose express view is that layout. Later SDK callbacks (exposure,
 * click, close, render failure) go to the WindMill callbacks and to the listeners the publisher
 * set on that data object, through fields shared with the anonymous classes. The show event is
 * reported at most once per rendered ad, by render() or onExposure(), whichever runs first.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JDTemplateFlowAdapter  extends WMCustomNativeAdapter {
    private static final String TAG = "JDTemplateFlowAdapter";
    /**
     * Holds at most one element, because onRenderSuccess clears it before adding. Its first
     * element is the target of every show, click and show-error callback, so those callbacks do
     * nothing until a render has succeeded.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    private JADFeed mNativeAd;
    /**
     * Copied from the SDK extra in onLoadSuccess and sent as a string bid in onRenderSuccess. It
     * stays 0 if onLoadSuccess has not set it, which gives BidPrice("0").
     */
    private int price;
    /**
     * Both listeners are set through the setters of the published WMNativeAdData and read by the
     * SDK callbacks. They are null until the publisher sets them, so every use checks for null
     * first.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;
    /**
     * Reset to false on each successful render, so each newly published ad can report one show.
     */
    private boolean mShowReported;
    /**
     * Created in loadAd before the load starts. It hosts the rendered view and is returned as the
     * express view. isReady needs it to be non-null.
     */
    private RelativeLayout relativeLayout;

    @Override
    public void loadAd(Context context, Map<String, Object> stringObjectMap, Map<String, Object> stringStringMap) {
        try {
            // The placement ID comes from the third map. A value that is not a String throws here,
            // and the outer catch reports it as a load failure.
            String placementId = (String) stringStringMap.get("placementId");
            // These defaults are used when the map is null, a key is missing or zero, or reading a
            // value throws.
            float width = 340;
            float height = 0;
            try {
                if (stringObjectMap!=null){
                    float parsedWidth = 340;
                    Object ad_key_width = stringObjectMap.get("ad_key_width");
                    // The cast needs an Integer value; any other type throws and is swallowed by
                    // the empty catch. For example, a width of 360 (Integer) with a height given
                    // as the String "200" fails at the height cast, so width stays 340 and height
                    // stays 0.
                    if (ad_key_width!=null&&(int)ad_key_width!=0){
                        parsedWidth=Float.parseFloat(String.valueOf(ad_key_width));
                    }
                    Object ad_key_height = stringObjectMap.get("ad_key_height");
                    if (ad_key_height != null && (int) ad_key_height != 0) {
                        height = Float.parseFloat(String.valueOf(ad_key_height));
                    }
                    // width is only applied once the height has been read successfully
                    width = parsedWidth;
                }
            } catch (Exception e) {
            }
            Log.e(TAG, "loadAd: " );
            // The context must be an Activity. Any other context throws here, and the outer catch
            // turns that into callLoadFail.
            relativeLayout = new RelativeLayout((Activity) context);

            // The close button is left visible. The size is the parsed or default width and
            // height.
            JADSlot slot = new JADSlot.Builder()
                    .setSlotID(placementId)
                     .setSize(width,height)
                    .setCloseButtonHidden(false)
                    .build();
            mNativeAd = new JADFeed(context, slot);
            mNativeAd.loadAd(new JADFeedListener() {

                @Override
                public void onLoadSuccess() {
                    if (mNativeAd!=null){
                        // Only stores the price. Load success is reported to WindMill later, from
                        // onRenderSuccess, once a view exists.
                        price = mNativeAd.getExtra().getPrice();
                    }

                }

                @Override
                public void onLoadFailure(int i, String s) {
                    WMAdapterError wmAdapterError = new WMAdapterError(i, s);
                    callLoadFail(wmAdapterError);
                }

                @Override
                public void onRenderSuccess(View view) {
                    // 广告渲染成功建议在此时显示广告
                    if (view!=null){
                        // With bidding type 1, the bid is reported before callLoadSuccess, so
                        // WindMill gets the price first. For example, a price of 150 is sent as
                        // BidPrice("150").
                        if (getBiddingType() == 1) {
                            callLoadBiddingSuccess(new BidPrice("" + price));
                        }
                        // Removing old children first keeps only the latest rendered view if
                        // render succeeds again.
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(view);
                        wmNativeAdDataList.clear();
                        mShowReported = false;
                        // This is an express ad, so the SDK view carries all the content. The
                        // material getters return empty or null values, and the binding and video
                        // methods do nothing.
                        WMNativeAdData nativeAdData = new WMNativeAdData() {
                            @Override
                            public int getAdPatternType() {
                                return 0;
                            }

                            @Override
                            public void render() {
                                // Tags the container, tells the listener that rendering succeeded
                                // with a size of 0 by 0, and then reports the show if it has not
                                // been reported yet.
                                if(relativeLayout != null){
                                    relativeLayout.setTag("nativeAd");
                                    if(mNativeAdInteractionListener != null){
                                        mNativeAdInteractionListener.onADRenderSuccess(getAdInFo(), relativeLayout, 0, 0);
                                    }
                                    if(!wmNativeAdDataList.isEmpty() && !mShowReported){
                                        // A show is reported once per load, by render or
                                        // onExposure, whichever comes first.
                                        mShowReported = true;
                                        callNativeAdShow(wmNativeAdDataList.get(0));
                                    }
                                }
                            }

                            @Override
                            public String getTitle() {
                                return "";
                            }

                            @Override
                            public String getDesc() {
                                return "";
                            }

                            @Override
                            public String getCTAText() {
                                return "";
                            }

                            @Override
                            public String getIconUrl() {
                                return "";
                            }

                            @Override
                            public List<String> getImageUrlList() {
                                return null;
                            }

                            @Override
                            public View getAdChoice() {
                                return null;
                            }

                            @Override
                            public Bitmap getAdLogo() {
                                return null;
                            }

                            @Override
                            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

                            }

                            @Override
                            public int getInteractionType() {
                                return 0;
                            }

                            @Override
                            public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {

                            }

                            @Override
                            public void bindViewForInteraction(Context context, View view, List<View> list, List<View> list1, View view1) {

                            }

                            @Override
                            public void bindMediaView(Context context, ViewGroup viewGroup) {

                            }

                            @Override
                            public void bindImageViews(Context context, List<ImageView> list, int i) {

                            }

                            @Override
                            public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {
                                // Stores the listener in the adapter field so the SDK callbacks in
                                // loadAd can reach it.
                                mNativeAdInteractionListener = nativeAdInteractionListener;
                            }

                            @Override
                            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                                mDislikeInteractionCallback = dislikeInteractionCallback;
                            }

                            @Override
                            public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

                            }

                            @Override
                            public void setDownloadListener(AppDownloadListener appDownloadListener) {

                            }

                            @Override
                            public boolean isNativeDrawAd() {
                                return false;
                            }

                            @Override
                            public int getNetworkId() {
                                // Reports the adapter's channel ID as the network ID.
                                return getChannelId();
                            }

                            @Override
                            public void destroy() {

                            }

                            @Override
                            public View getExpressAdView() {
                                if(relativeLayout!=null){
                                    return relativeLayout;
                                }
                                return null;
                            }

                            @Override
                            public boolean isExpressAd() {
                                // Marks the data as express, so hosts take the view from
                                // getExpressAdView instead of binding material.
                                return true;
                            }

                            @Override
                            public void resumeVideo() {

                            }

                            @Override
                            public void startVideo() {

                            }

                            @Override
                            public void pauseVideo() {

                            }

                            @Override
                            public void stopVideo() {

                            }
                        };
                        wmNativeAdDataList.add(nativeAdData);
                        // Passes the live one-element list to WindMill as the load result.
                        callLoadSuccess(wmNativeAdDataList);
                    }
                }

                @Override
                public void onRenderFailure(int i, String s) {
                    // 广告渲染失败
                    WMAdapterError wmAdapterError = new WMAdapterError(i, s);
                    // If a render already succeeded and data was published, the failure is
                    // reported as a show error against that data; otherwise it is a load failure.
                    if (!wmNativeAdDataList.isEmpty()) {
                        callNativeAdShowError(wmNativeAdDataList.get(0), wmAdapterError);
                    } else {
                        callLoadFail(wmAdapterError);
                    }
                }

                @Override
                public void onExposure() {
                    // The listener is told about every exposure, while the WindMill show is
                    // reported only if render() has not already done it.
                    if(mNativeAdInteractionListener != null){
                        mNativeAdInteractionListener.onADExposed(getAdInFo());
                    }
                    if (!wmNativeAdDataList.isEmpty() && !mShowReported){
                        mShowReported = true;
                        callNativeAdShow(wmNativeAdDataList.get(0));
                    }
                }

                @Override
                public void onClick() {
                    if(mNativeAdInteractionListener != null){
                        mNativeAdInteractionListener.onADClicked(getAdInFo());
                    }
                    // Clicks are not deduplicated; each SDK click is forwarded.
                    if (!wmNativeAdDataList.isEmpty()){
                        callNativeAdClick(wmNativeAdDataList.get(0));
                    }
                }

                @Override
                public void onClose() {
                    if(mDislikeInteractionCallback != null){
                        // Closing is passed on as a dislike selection with position 0, an empty
                        // reason and true.
                        mDislikeInteractionCallback.onSelected(0,"",true);
                    }
                }
            });
        } catch (Throwable e) {
            // Any Throwable raised while setting up the load is wrapped with the adapter load
            // error code and its message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // True as soon as loadAd has created both the feed and the container, even before a
        // render.
        return (mNativeAd!=null)&&(relativeLayout!=null);
    }

    @Override
    public void destroyAd() {
        if (mNativeAd!=null){
            // Only the feed is released. Nulling it makes isReady false, while the container and
            // list stay as they are.
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live internal list, which onRenderSuccess clears and refills.
        return wmNativeAdDataList;
    }
}
