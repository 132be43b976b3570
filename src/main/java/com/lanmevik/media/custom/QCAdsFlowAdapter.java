/*
 * Bridges a mixed native ad from YdSDK into the WindMill custom native adapter contract. loadAd
 * starts the request. On success it wraps a fresh NativeAdView in a shared RelativeLayout, then
 * takes one of two paths. Express ads hand over the SDK's own media view. Other ads go through
 * inflateAd, which fills a local layout from the ad material. Either way, exactly one
 * WMNativeAdData is placed in the shared wmNativeAdDataList and reported with callLoadSuccess, and
 * its render() must run to prepare the ad and report the show. The listener from setNativeEvent
 * routes clicks and closes back through listener fields that the wrapper's setters fill in.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.api.YdSDK;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.R;
import com.lanmevik.media.utils.PandaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds at most one NativeAd at a time: each successful load makes the new ad current and destroys
 * the previous one.
 */
public class QCAdsFlowAdapter extends WMCustomNativeAdapter {

    /**
     * Current SDK ad. It is null before the first load and after any destroy, which is exactly
     * what isReady reports.
     */
    private NativeAd mNativeAd;
    private int price;
    /**
     * Outer container returned as the express view by both wrappers; it is created in loadAd and
     * emptied on every load before a new NativeAdView is added.
     */
    private RelativeLayout relativeLayout;
    /**
     * Set by a wrapper's setInteractionListener; click, exposure and render events reach the app
     * only when it is non-null.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    /**
     * Set through setDislikeInteractionCallback and fired both by the dislike button and by the
     * SDK close event.
     */
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    /**
     * Views from the inflated self-render layout, assigned in inflateAd and resized only when a
     * usable height hint was passed in.
     */
    private RelativeLayout rl_native_container;
    private RelativeLayout rl_native_artical;
    private TextView tv_native_title;
    private TextView tv_native_desc;
    private ImageView iv_native_ad_logo;
    private ImageView iv_native_dislike;

    private float viewWidth;//得到View宽度
    private float viewHeight;//得到view高度
    private float newRate;//计算出宽度与高度对应的比例
    private float oldRate;//计算出屏幕宽度与100dp对应的比例
    private RelativeLayout rl_native_ad_img;
    private ImageView iv_native_img;
    /**
     * SDK view wrapping the ad content; renderAdContainer and inflateAd add their content to this
     * instance.
     */
    private NativeAdView nativeAdView;
    /**
     * Holds the single wrapper handed to the mediation layer; click, show and error callbacks all
     * read index 0.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();

    @Override
    public void loadAd(final Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        // Reads placementId from serverExtras and optional size hints from localExtras, then
        // starts an asynchronous request whose result arrives in onNativeAdLoaded or onAdFailed.
        // Width defaults to 340 and height to 0; a height of 0 leaves the self-render layout at
        // its inflated size.
        try {
            String placementId = (String) serverExtras.get("placementId");
            viewWidth = 340;
            viewHeight = 0;
            if (localExtras != null) {
                try {
                    Object adKeyWidth = localExtras.get("ad_key_width");
                    // Each value is cast to int, so a non-Integer value throws, is caught below
                    // and resets both sizes to the defaults; an Integer 0 keeps the default.
                    if (adKeyWidth != null && (int) (adKeyWidth) != 0) {
                        viewWidth = Float.parseFloat(String.valueOf(adKeyWidth));//得到View宽度
                    }
                    Object adKeyHeight = localExtras.get("ad_key_height");
                    if (adKeyHeight != null && (int) (adKeyHeight) != 0) {
                        viewHeight = Float.parseFloat(String.valueOf(adKeyHeight));//得到View高度
                    }
                } catch (Exception e) {
                    viewWidth = 340;
                    viewHeight = 0;
                }
            }
            // Only the width goes to the SDK as the express width; the height is used only by the
            // local self-render layout.
            AdParams adParam = new AdParams.Builder(placementId).setExpressWidth(viewWidth).build();
            // The context must be an Activity, otherwise the cast throws and the outer catch
            // reports a load failure.
            relativeLayout = new RelativeLayout((Activity) context);
            YdSDK.loadMixNative(context, adParam, new NativeLoadListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd ad) {
                    // 保留之前的广告，稍后释放
                    NativeAd adBeforeAd = mNativeAd;
                    // The new ad becomes current before the wrappers and event listener below are
                    // built, since they read mNativeAd.
                    mNativeAd = ad;

                    // When getBiddingType() returns 1, the ad's eCPM, converted to a string, is
                    // reported as the bid before load success is signalled.
                    if (getBiddingType() == 1) {
                        BidPrice bidPrice = new BidPrice(ad.getECPM() + "");
                        callLoadBiddingSuccess(bidPrice);
                    }
                    // Dropping the old wrapper keeps index 0 pointing at the wrapper for the
                    // current ad.
                    wmNativeAdDataList.clear();
                    setNativeEvent(mNativeAd);
                    // Removes the NativeAdView from an earlier load so the container holds only
                    // this ad.
                    relativeLayout.removeAllViews();
                    nativeAdView = new NativeAdView(context);
                    relativeLayout.addView(nativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    // 模板
                    if (mNativeAd.isNativeExpress()) {
                        // Express branch: the SDK supplies a ready media view, so no local layout
                        // is inflated and no material text or images are read.
                        View mediaView = mNativeAd.getAdMaterial().getAdMediaView();
                        nativeAdView.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                        mNativeAd.renderAdContainer(nativeAdView, null);
                        // Only the Activity is set here; prepare itself is deferred until render()
                        // runs.
                        final NativePrepareInfo bindPrepareInfo = new NativePrepareInfo();
                        bindPrepareInfo.setActivity((Activity) context);
                        // Express wrapper exposing relativeLayout as its view; the text, icon and
                        // image getters return empty or null because the content lives inside the
                        // SDK view.
                        WMNativeAdData wmNativeAdData = new WMNativeAdData() {
                            @Override
                            public boolean isExpressAd() {
                                return true;
                            }

                            @Override
                            public View getExpressAdView() {
                                return relativeLayout != null ? relativeLayout : null;
                            }

                            @Override
                            public int getAdPatternType() {
                                return 0;
                            }

                            @Override
                            public void setDislikeInteractionCallback(Activity activity, final DislikeInteractionCallback callback) {
                                mDislikeInteractionCallback = callback;
                            }

                            @Override
                            public void render() {
                                // Does nothing once the ad has been destroyed; otherwise it
                                // prepares the ad, reports render success with zero size, then
                                // reports the show for the first wrapper.
                                if (mNativeAd != null) {
                                    if (mediaView != null) {
                                        mediaView.setTag("nativeAd");
                                    }
                                    mNativeAd.prepare(bindPrepareInfo);
                                    if (mNativeAdInteractionListener != null) {
                                        mNativeAdInteractionListener.onADRenderSuccess(getAdInFo(), relativeLayout, 0, 0);
                                    }
                                    if (!wmNativeAdDataList.isEmpty()) {
                                        callNativeAdShow(wmNativeAdDataList.get(0));
                                    }
                                }
                            }

                            @Override
                            public void setInteractionListener(NativeAdInteractionListener listener) {
                                mNativeAdInteractionListener = listener;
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
                            public String getIconUrl() {
                                return "";
                            }

                            @Override
                            public String getCTAText() {
                                return "";
                            }

                            @Override
                            public void destroy() {
                                // Acts on the current mNativeAd field and nulls it, so isReady
                                // returns false afterwards.
                                if (mNativeAd != null) {
                                    mNativeAd.destroy();
                                    mNativeAd = null;
                                }
                            }

                            @Override
                            public boolean isNativeDrawAd() {
                                return false;
                            }

                            @Override
                            public void bindImageViews(Context context, List<ImageView> list, int before) {

                            }

                            @Override
                            public int getInteractionType() {
                                return 0;
                            }

                            @Override
                            public void bindMediaView(Context context, ViewGroup mediaContainer) {

                            }

                            @Override
                            public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {

                            }

                            @Override
                            public void bindViewForInteraction(Context context, View clickView, List<View> creativeViewList, List<View> clickViewList, View skipView) {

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
                            public void setAdLogoParams(FrameLayout.LayoutParams params) {

                            }

                            @Override
                            public List<String> getImageUrlList() {
                                return null;
                            }

                            @Override
                            public void setDownloadListener(AppDownloadListener appDownloadListener) {

                            }

                            @Override
                            public void startVideo() {

                            }

                            @Override
                            public void pauseVideo() {

                            }

                            @Override
                            public void resumeVideo() {

                            }

                            @Override
                            public void stopVideo() {

                            }

                            @Override
                            public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

                            }

                            @Override
                            public int getNetworkId() {
                                // Reports the channel id configured on this adapter.
                                return QCAdsFlowAdapter.this.getChannelId();
                            }

                        };
                        wmNativeAdDataList.add(wmNativeAdData);
                        // Load success is signalled only after the wrapper is in the list that
                        // getNativeAdDataList returns.
                        callLoadSuccess(wmNativeAdDataList);
                    } else {
                        // Self-render ads are laid out and published by inflateAd, which makes its
                        // own callLoadSuccess call.
                        inflateAd(context);
                    }
                    // 释放资源
                    if (adBeforeAd != null) {
                        // The previous ad is released only after the new one is current, so
                        // mNativeAd is never left null during a reload.
                        adBeforeAd.destroy();
                    }
                }

                @Override
                public void onAdFailed(YdError error) {
                    // The SDK error code and message pass through unchanged.
                    WMAdapterError wmAdapterError = new WMAdapterError(error.getCode(), error.getMsg());
                    callLoadFail(wmAdapterError);
                }
            });
        } catch (Throwable e) {
            // Covers exceptions raised while reading extras, building params, creating the
            // container or starting the request.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }


    /**
     * Self-render path. It inflates the local layout into nativeAdView, binds the ad to it and
     * sizes its parts when a height hint is set. It then fills title, logo and image from the ad
     * material and publishes a wrapper. It relies on nativeAdView and mNativeAd already being set
     * by onNativeAdLoaded.
     */
    private void inflateAd(final Context context) {
        // 自渲染
        View view = View.inflate(context, R.layout.qc_uads_flow_container, null);
        nativeAdView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The inflated layout is passed as the custom view so the SDK binds the ad to it.
        mNativeAd.renderAdContainer(nativeAdView, view);
        rl_native_container = (RelativeLayout) view.findViewById(R.id.rl_native_container);
        rl_native_artical = (RelativeLayout) view.findViewById(R.id.rl_native_artical);
        tv_native_title = (TextView) view.findViewById(R.id.tv_native_title);
        tv_native_desc = (TextView) view.findViewById(R.id.tv_native_desc);
        iv_native_ad_logo = (ImageView) view.findViewById(R.id.iv_native_ad_logo);
        iv_native_dislike = (ImageView) view.findViewById(R.id.iv_native_dislike);
        iv_native_img = (ImageView) view.findViewById(R.id.iv_native_img);
        rl_native_ad_img = (RelativeLayout) view.findViewById(R.id.rl_native_ad_img);

        // Resizing applies only for a nonzero height of at most 100 dp. Example with width 340 and
        // height 80: the container is 340×80 dp. The picture box is 60 dp high, about 90 dp wide
        // (dip2px(60)*3/2) and has a 10 dp right margin. The text block is about 320−90 = 230 dp
        // wide with 10 dp margins.
        if (viewHeight != 0 && viewWidth != 0 && viewHeight <= 100) {
            newRate = (float) PandaUtils.dip2px(context, viewWidth) / (float) PandaUtils.dip2px(context, viewHeight);//计算出宽度与高度对应的比例
            oldRate = (float) PandaUtils.getScreenWidth(context) / (float) PandaUtils.dip2px(context, 100);//计算出屏幕宽度与100dp对应的比例
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = PandaUtils.dip2px(context, viewWidth);
            layoutParams.height = PandaUtils.dip2px(context, viewHeight);
            rl_native_container.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutImgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The picture box keeps a 3:2 shape, computed on the pixel height so it follows dip2px
            // rounding.
            layoutImgParams.width = PandaUtils.dip2px(context, (viewHeight - 20)) * 3 / 2;
            layoutImgParams.height = PandaUtils.dip2px(context, viewHeight - 20);
            layoutImgParams.rightMargin = PandaUtils.dip2px(context, 10);
            layoutImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl_native_ad_img.setLayoutParams(layoutImgParams);

            RelativeLayout.LayoutParams layoutArticleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutArticleParams.height = PandaUtils.dip2px(context, viewHeight - 20);
            // The text block gets what remains of the width, less 20 dp, after the picture box.
            layoutArticleParams.width = PandaUtils.dip2px(context, viewWidth - 20) - PandaUtils.dip2px(context, (viewHeight - 20)) * 3 / 2;
            layoutArticleParams.setMargins(PandaUtils.dip2px(context, 10), PandaUtils.dip2px(context, 10), PandaUtils.dip2px(context, 10), PandaUtils.dip2px(context, 10));
            layoutArticleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rl_native_artical.setLayoutParams(layoutArticleParams);
        }

        // The dislike button reports a selection at index 0 with an empty reason; nothing is sent
        // until a callback has been set.
        iv_native_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDislikeInteractionCallback != null) {
                    mDislikeInteractionCallback.onSelected(0, "", true);

                }

            }
        });
        NativeMaterial matrial = mNativeAd.getAdMaterial();
        // The material description is shown as the title; an empty one falls back to a fixed
        // prompt string.
        if (!TextUtils.isEmpty(matrial.getDescription())) {
            tv_native_title.setText(matrial.getDescription());
        } else {
            tv_native_title.setText("点击查看详情");
        }

        // A logo URL is loaded only when it is non-empty and not the literal text "null";
        // otherwise the material's bitmap logo is used if present.
        if (matrial.getAdLogoUrl() != null && !TextUtils.isEmpty(matrial.getAdLogoUrl()) && !TextUtils.equals("null", matrial.getAdLogoUrl())) {
            Glide.with(PandaMediaManager.mContext).load(matrial.getAdLogoUrl()).into(iv_native_ad_logo);
        } else {
            if (matrial.getAdLogo() != null) {
                iv_native_ad_logo.setImageBitmap(matrial.getAdLogo());
            }
        }

        // Image choice order: main image URL, then the first entry of the image URL list, then a
        // bundled placeholder drawable.
        if (matrial.getMainImageUrl() != null && !TextUtils.isEmpty(matrial.getMainImageUrl()) && !TextUtils.equals("null", matrial.getMainImageUrl())) {
            //大图
            Glide.with(PandaMediaManager.mContext).load(matrial.getMainImageUrl()).into(iv_native_img);
        } else if (matrial.getImageUrlList() != null && matrial.getImageUrlList().size() > 0) {
            Glide.with(PandaMediaManager.mContext).load(matrial.getImageUrlList().get(0)).into(iv_native_img);

        } else {
            //没有图片显示默认
            Glide.with(PandaMediaManager.mContext).load(R.drawable.ytad_no_banner).into(iv_native_img);
        }

        final NativePrepareInfo bindPrepareInfo = new NativePrepareInfo(); //创建类
        bindPrepareInfo.setActivity((Activity) context);
        bindPrepareInfo.setCloseView(iv_native_dislike);   //设置广告关闭按钮
        // The whole inflated layout is the click view; the close view and image are registered
        // separately.
        bindPrepareInfo.setClickView(view);
        bindPrepareInfo.setImageView(iv_native_img);

        // Cleared again so only this self-render wrapper is held.
        wmNativeAdDataList.clear();
        // Self-render wrapper. It also reports itself as an express ad and returns relativeLayout,
        // so the mediation layer shows the container already filled above.
        WMNativeAdData wmNativeAdData = new WMNativeAdData() {
            @Override
            public boolean isExpressAd() {
                return true;
            }

            @Override
            public View getExpressAdView() {
                return relativeLayout != null ? relativeLayout : null;
            }

            @Override
            public int getAdPatternType() {
                return 0;
            }

            @Override
            public void setDislikeInteractionCallback(Activity activity, final DislikeInteractionCallback callback) {
                mDislikeInteractionCallback = callback;
            }

            @Override
            public void render() {
                // Prepares the ad with the click, close and image views, then reports exposure,
                // render success and the show, in that order.
                if (relativeLayout != null) {
                    mNativeAd.prepare(bindPrepareInfo);
                    if (mNativeAdInteractionListener != null) {
                        // Exposure is reported at render time because the SDK's onAdImpressed
                        // callback does nothing here.
                        mNativeAdInteractionListener.onADExposed(getAdInFo());
                        mNativeAdInteractionListener.onADRenderSuccess(getAdInFo(), relativeLayout, 0, 0);
                    }
                    if (!wmNativeAdDataList.isEmpty()) {
                        callNativeAdShow(wmNativeAdDataList.get(0));
                    }
                }
            }

            @Override
            public void setInteractionListener(NativeAdInteractionListener listener) {
                mNativeAdInteractionListener = listener;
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
            public String getIconUrl() {
                return "";
            }

            @Override
            public String getCTAText() {
                return "";
            }

            @Override
            public void destroy() {
                // Releases whichever ad is current and nulls the field, so isReady returns false
                // afterwards.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                    mNativeAd = null;
                }
            }

            @Override
            public boolean isNativeDrawAd() {
                return false;
            }

            @Override
            public void bindImageViews(Context context, List<ImageView> list, int before) {

            }

            @Override
            public int getInteractionType() {
                return 0;
            }

            @Override
            public void bindMediaView(Context context, ViewGroup mediaContainer) {

            }

            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {

            }

            @Override
            public void bindViewForInteraction(Context context, View clickView, List<View> creativeViewList, List<View> clickViewList, View skipView) {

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
            public void setAdLogoParams(FrameLayout.LayoutParams params) {

            }

            @Override
            public List<String> getImageUrlList() {
                return null;
            }

            @Override
            public void setDownloadListener(AppDownloadListener appDownloadListener) {

            }

            @Override
            public void startVideo() {

            }

            @Override
            public void pauseVideo() {

            }

            @Override
            public void resumeVideo() {

            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

            }

            @Override
            public int getNetworkId() {
                return QCAdsFlowAdapter.this.getChannelId();
            }
        };
        wmNativeAdDataList.add(wmNativeAdData);
        // Load success for self-render ads is signalled only after the layout is filled and the
        // wrapper is listed.
        callLoadSuccess(wmNativeAdDataList);
    }

    private void setNativeEvent(NativeAd ad) {
        // Turns SDK clicks, closes and render failures into mediation callbacks; impression and
        // video events are ignored.
        ad.setNativeEventListener(new NativeEventListener() {
            /**
             * 广告点击。
             * @param nativeAdView
             */
            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                // A click goes to the app listener when one is set, and separately to the
                // mediation click report for the first wrapper.
                if (mNativeAdInteractionListener != null) {
                    mNativeAdInteractionListener.onADClicked(getAdInFo());
                }
                if (!wmNativeAdDataList.isEmpty()) {
                    callNativeAdClick(wmNativeAdDataList.get(0));
                }
            }

            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {

            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {

            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {

            }

            @Override
            public void onAdVideoProgress(NativeAdView nativeAdView, long l) {

            }

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                // An SDK close is reported the same way as a dislike selection.
                if (mDislikeInteractionCallback != null) {
                    mDislikeInteractionCallback.onSelected(0, "", true);
                }
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, YdError error) {
                WMAdapterError wmAdapterError = new WMAdapterError(error.getCode(), error.getMsg());
                // A render failure is reported as a show error against the first wrapper.
                callNativeAdShowError(wmNativeAdDataList.get(0), wmAdapterError);
            }
        });
    }

    @Override
    public boolean isReady() {
        // 告知WM此时广告是否准备完毕
        if (mNativeAd != null) {
            // Ready simply means an ad is currently held; this turns false after destroyAd or a
            // wrapper's destroy.
            return true;
        }
        return false;
    }


    @Override
    public void destroyAd() {
        // Releases the current ad and clears the reference; the wrapper list and views are left in
        // place.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live list rather than a copy, so the clear() on the next load also empties
        // what callers hold.
        return wmNativeAdDataList;
    }

}
