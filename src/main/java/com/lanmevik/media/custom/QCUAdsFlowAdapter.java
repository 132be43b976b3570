/*
 * Adapts the YdSDK mixed native ad to the WindMill custom native adapter, accepting self-rendered
 * ads only. loadAd resolves the express width from local extras and requests one ad. On success it
 * wraps the network ad in a WMNativeAdData whose getters and binding methods read the current
 * mNativeAd field, then hands a one-entry list to the mediation layer. setNativeEvent ties the
 * network's impression, click, failure and close events to the interaction and dislike callbacks
 * that the data object stores on the adapter. Express ads are rejected and the previous ad is
 * kept, while destroyAd releases the current ad so isReady turns false.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.api.YdSDK;
import com.lanmevik.media.PandaMediaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QCUAdsFlowAdapter extends WMCustomNativeAdapter {
    /**
     * Holds at most one entry. It is cleared and refilled on each accepted load and returned as
     * the same instance by getNativeAdDataList. Event callbacks report against its first element.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    /**
     * Express width sent to the network; it defaults to 340 unless local extras supply a nonzero
     * Integer.
     */
    private float viewWidth;
    private float viewHeight;
    /**
     * The current accepted network ad. Every getter of the data object reads this field at call
     * time, so a later accepted load also changes what an earlier data object returns.
     */
    private NativeAd mNativeAd;
    private int price;
    /**
     * Stored by the data object's setInteractionListener and used by the impression and click
     * events; a null argument leaves the earlier listener in place.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    /**
     * Stored by setDislikeInteractionCallback and used only by the close event; a null argument
     * keeps the earlier callback.
     */
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;
    /**
     * Created in connectAdToView when a container is given, and reused by the render branch there.
     */
    private NativeAdView nativeAdView;
    private WMNativeAdData wmNativeAdData;
    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // A non-String placementId or a null serverExtras throws here and is reported by the
            // outer catch as a load failure.
            final String placementId = (String) serverExtras.get("placementId");
            float temp_width = 340F;
            viewWidth =temp_width;
            viewHeight =0F;
            // Each key is used only if it holds a nonzero Integer. For example, ad_key_width = 360
            // gives viewWidth 360.0f, while 0 or a missing key keeps 340.
            if(localExtras != null){
                try {
                    Object object = localExtras.get("ad_key_width");
                    if (object != null && ((Integer)object) != 0) {
                        viewWidth = Float.parseFloat(String.valueOf(object));
                    }
                    Object heightObject = localExtras.get("ad_key_height");
                    if (heightObject != null && ((Integer)heightObject) != 0) {
                        viewHeight = Float.parseFloat(String.valueOf(heightObject));
                    }
                }catch (Exception e){
                    // A value of another type, such as the String "360", fails the Integer cast
                    // and lands here, resetting both sizes to 340 and 0, including a width already
                    // parsed.
                    viewWidth = temp_width;
                    viewHeight = 0F;
                }
            }


            // Only the width goes into AdParams; results arrive in the listener below.
            YdSDK.loadMixNative(context,
                    new AdParams.Builder(placementId)
                            .setExpressWidth(viewWidth)
                            .build(),
                    new NativeLoadListener() {

                        @Override
                        public void onNativeAdLoaded(NativeAd mixNativeAd) {
                            // The previous ad is kept so an express result can be rolled back to
                            // it.
                            NativeAd old = mNativeAd;
                            mNativeAd = mixNativeAd;
                            // 1 = real-time bidding
                            if(getBiddingType() == 1){
                                // The price is reported before the express check, so it is sent
                                // even for an ad that is then rejected.
                                callLoadBiddingSuccess(new BidPrice(""+mixNativeAd.getECPM()));
                            }
                            // The old ad is destroyed only when the new one will be accepted, that
                            // is, when it is not express.
                            if(old != null && !mixNativeAd.isNativeExpress()){
                                old.destroy();
                            }
                            // setNativeEvent runs first so the new ad's events are wired before
                            // callLoadSuccess hands the data to the mediation layer.
                            if(!mNativeAd.isNativeExpress()){
                                setNativeEvent(mNativeAd);
                                // Cleared so the list holds only the wrapper for the new ad.
                                wmNativeAdDataList.clear();
                                wmNativeAdData = new WMNativeAdData() {
                                    // maps the network's material type to the mediation pattern type
                                    @Override
                                    public int getAdPatternType() {
                                        // Maps material types 0 and 1 unchanged, 2 to 3 and 3 to
                                        // 4; any other type, for example 5, falls through to 0.
                                        // Each check fetches the material again from the current
                                        // mNativeAd.
                                        if(mNativeAd.getAdMaterial().getAdType() == 0){

                                            return 0;
                                        }

                                        if(mNativeAd.getAdMaterial().getAdType() == 1){

                                            return 1;
                                        }

                                        if(mNativeAd.getAdMaterial().getAdType() == 2){

                                            return 3;
                                        }

                                        if(mNativeAd.getAdMaterial().getAdType() == 3){

                                            return 4;
                                        }

                                        return 0;
                                    }

                                    @Override
                                    public String getCTAText() {
                                        return mNativeAd.getAdMaterial().getCallToAction();
                                    }

                                    @Override
                                    public String getTitle() {
                                        return mNativeAd.getAdMaterial().getTitle();
                                    }

                                    @Override
                                    public String getDesc() {
                                        return mNativeAd.getAdMaterial().getDescription();
                                    }

                                    @Override
                                    public Bitmap getAdLogo() {
                                        return mNativeAd.getAdMaterial().getAdLogo();
                                    }

                                    @Override
                                    public String getIconUrl() {
                                        return mNativeAd.getAdMaterial().getIconUrl();
                                    }

                                    @Override
                                    public int getNetworkId() {
                                        // Reports the adapter's channel id rather than a value
                                        // from the network ad.
                                        return getChannelId();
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
                                    public void render() {

                                    }

                                    @Override
                                    public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {
                                        // A fresh NativeAdView replaces everything in the
                                        // mediation container, at full width with wrapped height.
                                        if(wmNativeAdContainer != null){
                                            nativeAdView = new NativeAdView(activity);
                                            wmNativeAdContainer.removeAllViews();
                                            wmNativeAdContainer.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        }
                                        // This branch uses the nativeAdView field, so a container
                                        // must have been passed on this or an earlier call. The
                                        // network renders into that view first, and the mediation
                                        // renderer then fills the created view from this data
                                        // object.
                                        if(wmNativeAdRender != null){
                                            // The layout is chosen by the mapped pattern type; for
                                            // example, material type 2 requests pattern 3.
                                            View adView = wmNativeAdRender.createView(activity, getAdPatternType());
                                            nativeAdView.removeAllViews();
                                            nativeAdView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                            mNativeAd.renderAdContainer(nativeAdView,adView);
                                            wmNativeAdRender.renderAdView(adView, wmNativeAdData);
                                        }
                                    }

                                    @Override
                                    public void bindImageViews(Context context, List<ImageView> list, int i) {
                                        // Loads through the PandaMediaManager context rather than
                                        // the context argument, and the int argument is not read.
                                        if (mNativeAd != null) {
                                            // Every ImageView gets the same picture: the main
                                            // image if its URL is non-empty, so three views show
                                            // it three times. Otherwise the first URL of the image
                                            // list is used, and with neither, nothing is loaded.
                                            if (!TextUtils.isEmpty(mNativeAd.getAdMaterial().getMainImageUrl())) {
                                                for (int index = 0; index < list.size(); index++) {
                                                    Glide.with(PandaMediaManager.mContext).load(mNativeAd.getAdMaterial().getMainImageUrl())
                                                            .into(list.get(index));
                                                }
                                            } else if (mNativeAd.getAdMaterial().getImageUrlList() != null && !mNativeAd.getAdMaterial().getImageUrlList().isEmpty()) {
                                                for (int index = 0; index < list.size(); index++) {
                                                    Glide.with(PandaMediaManager.mContext).load(mNativeAd.getAdMaterial().getImageUrlList().get(0))
                                                            .into(list.get(index));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void bindMediaView(Context context, ViewGroup viewGroup) {

                                    }

                                    @Override
                                    public List<String> getImageUrlList() {
                                        return mNativeAd.getAdMaterial().getImageUrlList();
                                    }

                                    @Override
                                    public void bindViewForInteraction(Context context, View view, List<View> list, List<View> list1, View view1) {
                                        NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
                                        // The context must be an Activity, or this cast throws.
                                        nativePrepareInfo.setActivity((Activity) context);
                                        nativePrepareInfo.setCloseView(view1);
                                        // Only the first view of each list is used: the first of
                                        // the last list becomes the call-to-action view, and the
                                        // first of the first list becomes the click view. Null or
                                        // empty lists leave those unset.
                                        if(list1 != null && list1.size() > 0){
                                            nativePrepareInfo.setCtaView(list1.get(0));
                                        }
                                        if(list != null && list.size() > 0){
                                            nativePrepareInfo.setClickView(list.get(0));
                                        }
                                        // Passes the collected views to whichever network ad is
                                        // current at call time.
                                        mNativeAd.prepare(nativePrepareInfo);

                                    }

                                    @Override
                                    public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {
                                        if(nativeAdInteractionListener != null){
                                            mNativeAdInteractionListener = nativeAdInteractionListener;

                                        }
                                    }

                                    @Override
                                    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                                        if(dislikeInteractionCallback != null){
                                            mDislikeInteractionCallback = dislikeInteractionCallback;

                                        }
                                    }

                                    @Override
                                    public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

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
                                    public int getInteractionType() {
                                        return 0;
                                    }

                                    @Override
                                    public void setDownloadListener(AppDownloadListener appDownloadListener) {

                                    }

                                    @Override
                                    public View getAdChoice() {
                                        return null;
                                    }

                                    @Override
                                    public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

                                    }

                                    @Override
                                    public boolean isNativeDrawAd() {
                                        return false;
                                    }

                                    @Override
                                    public void destroy() {

                                    }
                                };
                                wmNativeAdDataList.add(wmNativeAdData);
                                callLoadSuccess(wmNativeAdDataList);

                            }else {
                                // Rolls back to the previously accepted ad and destroys the
                                // express one, so isReady and the existing data object keep
                                // pointing at the old ad; the list is left untouched.
                                mNativeAd = old;
                                mixNativeAd.destroy();
                                // A fixed code and message mark this rejection.
                                WMAdapterError wmAdapterError = new WMAdapterError(111111, "广告位异常");
                                callLoadFail(wmAdapterError);
                                return;
                            }
                        }

                        @Override
                        public void onAdFailed(YdError ydError) {
                            // Network load errors keep their own code and message.
                            WMAdapterError wmAdapterError = new WMAdapterError(ydError.getCode(), ydError.getMsg());
                            callLoadFail(wmAdapterError);

                        }

                    });
        } catch (Throwable e) {
            // Catches anything thrown synchronously while reading extras or starting the request.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    /**
     * Wires one network ad's events to the mediation layer; each handler reads the adapter fields
     * at the moment it fires, not when it was registered.
     */
    private void setNativeEvent(NativeAd nativeAd) {
        nativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                // Impression and click first notify the stored interaction listener, if any, then
                // report against the first list entry when the list is non-empty.
                if(mNativeAdInteractionListener != null){
                    mNativeAdInteractionListener.onADExposed(getAdInFo());
                }
                if(!wmNativeAdDataList.isEmpty()){
                    callNativeAdShow(wmNativeAdDataList.get(0));
                }
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                if(mNativeAdInteractionListener != null){
                    mNativeAdInteractionListener.onADClicked(getAdInFo());
                }
                if(!wmNativeAdDataList.isEmpty()){
                    callNativeAdClick(wmNativeAdDataList.get(0));
                }
            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {

            }

            @Override
            public void onAdVideoProgress(NativeAdView nativeAdView, long l) {

            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {

            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, YdError ydError) {
                WMAdapterError wmAdapterError = new WMAdapterError(ydError.getCode(), ydError.getMsg());
                // Show errors keep the network's code and message and are reported against the
                // first list entry.
                callNativeAdShowError(wmNativeAdDataList.get(0), wmAdapterError);
            }

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                // A close is forwarded as a dislike selection with fixed arguments, and only when
                // a callback was stored.
                if(mDislikeInteractionCallback != null){
                    mDislikeInteractionCallback.onSelected(0,"",true);
                }
            }
        });
    }
    @Override
    public List<WMNativeAdData> getNativeAdDataList() {

        // Returns the live list, so its content changes with later accepted loads.
        return wmNativeAdDataList;
    }

    @Override
    public boolean isReady() {
        // True from the first accepted load until destroyAd; a rejected express result leaves it
        // as it was.
        return mNativeAd != null;
    }

    @Override
    public void destroyAd() {
        if(mNativeAd != null){
            // Nulling the field after destroy makes isReady false and keeps a second destroyAd
            // from destroying the same ad again.
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

}
