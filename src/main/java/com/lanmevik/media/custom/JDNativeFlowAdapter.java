/*
 * Adapts a JAD native ad to the WindMill aggregator's custom native adapter contract. loadAd reads
 * the requested size, reuses or inflates one layout and may resize it, then asks JAD for an ad. On
 * success the JAD price is reported in bidding mode, and the first material item is taken. showAD
 * fills the views, registers the layout with JAD, wraps it in a single WMNativeAdData and calls
 * callLoadSuccess. The listeners the aggregator sets on that data object are stored in adapter
 * fields, and the JAD interaction callbacks read them there. destroyAd, isReady and
 * getExpressAdView all depend on mJADNative and mJDMaterialData staying non-null.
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
import com.lanmevik.media.utils.PandaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 京东信息流自定义渠道适配器
 */
public class JDNativeFlowAdapter extends WMCustomNativeAdapter {

    private static final String TAG = "JDNativeFlowAdapter";
    /**
     * Stored on each load; the same context is also cast to mActivity, which registerNativeView
     * needs.
     */
    private Context mContext;
    private JADNative mJADNative;

    private Activity mActivity;


    /**
     * Null until the aggregator calls setDislikeInteractionCallback on the data object, so every
     * use is null-checked; it persists across loads.
     */
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;
    /**
     * Set through setInteractionListener on the returned data object and read by the JAD exposure
     * and click callbacks; the last listener set wins.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;

    /**
     * First material item of the latest load. It is cleared at the start of each load, so isReady
     * stays false until a new load returns material.
     */
    private JADMaterialData mJDMaterialData;

    /**
     * Root ad view, inflated once and reused by every later load, so layout params set by an
     * earlier load remain unless overwritten.
     */
    private RelativeLayout relativeLayout;

    /**
     * Always the same list object, holding at most one item, because showAD clears it before its
     * single add; getNativeAdDataList hands out this live list.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();
    private RelativeLayout rl_native_container;
    private RelativeLayout rl_native_artical;
    private TextView tv_native_title;
    private TextView tv_native_desc;
    private ImageView iv_native_ad_logo;
    private ImageView iv_native_dislike;
    private ImageView iv_native_img;
    private RelativeLayout rl_native_ad_img;
    private TextView tv_from;
    /**
     * Requested ad size in dp; defaults are 340 wide and 0 high, and a height of 0 leaves the XML
     * layout sizes in place.
     */
    private float mWidthDp;
    private float mHeightDp;
    /**
     * Price from the JAD extra of the latest successful load, sent as a string bid such as 150
     * becoming "150".
     */
    private int price;

    private float newRate; //  坑位的 宽高比例
    private float oldRate; //  屏幕宽度与 100dp 的像素比例

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {

            mContext = context;
            // Throws ClassCastException when the context is not an Activity; the outer catch turns
            // this into callLoadFail.
            mActivity = (Activity) context;
            // A missing serverExtra map throws here and is reported through the outer catch as a
            // load failure.
            String placementId = (String) serverExtra.get("placementId");

            //加载信息流广告
            mWidthDp = 340;
            mHeightDp = 0;
            // The values must be Integer: zero counts as absent, and any other type throws inside
            // this try. The catch then resets both sizes to the defaults, even if width was
            // already parsed.
            if (localExtra != null) {
                try {
                    Object width = localExtra.get("ad_key_width");
                    if(width != null && ((Integer) width)!=0){
                        mWidthDp = Float.parseFloat(String.valueOf(width));
                    }
                    Object height = localExtra.get("ad_key_height");
                    if(height != null && ((Integer) height)!=0){
                        mHeightDp = Float.parseFloat(String.valueOf(height));
                    }
                } catch (Exception e) {
                    mWidthDp = 340;
                    mHeightDp = 0;
                }
            }

            // Inflated only on the first load; later loads detach the existing view from any
            // parent so it can be attached again.
            if (relativeLayout == null) {
                relativeLayout = (RelativeLayout) View.inflate(mContext, R.layout.jd_flow_ad_container, null);
            }

            // 已经在父布局
            if (relativeLayout.getParent() != null) {
                ((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
            }


            // Child lookups run on every load, but because the layout is reused they resolve to
            // the same views each time.
            rl_native_container = (RelativeLayout) relativeLayout.findViewById(R.id.rl_native_container);
            rl_native_artical = (RelativeLayout) relativeLayout.findViewById(R.id.rl_native_artical);
            tv_native_title = (TextView) relativeLayout.findViewById(R.id.tv_native_title);
            tv_native_desc = (TextView) relativeLayout.findViewById(R.id.tv_native_desc);
            iv_native_ad_logo = (ImageView) relativeLayout.findViewById(R.id.iv_native_ad_logo);
            iv_native_dislike = (ImageView) relativeLayout.findViewById(R.id.iv_native_dislike);
            iv_native_img = (ImageView) relativeLayout.findViewById(R.id.iv_native_img);
            rl_native_ad_img = (RelativeLayout) relativeLayout.findViewById(R.id.rl_native_ad_img);
            tv_from = (TextView) relativeLayout.findViewById(R.id.tv_from);

            // 大图 属性
            if (mHeightDp != 0 && mWidthDp != 0 && mHeightDp <= 100) {

                // Ratio of the converted width to the converted height; with the defaults replaced
                // by 340 x 100 it is about 3.4, with rounding from the pixel conversion.
                newRate = (float) PandaUtils.dip2px(mContext, mWidthDp) / PandaUtils.dip2px(mContext, mHeightDp);
                oldRate = (float) PandaUtils.getScreenWidth(mContext) / PandaUtils.dip2px(mContext, 100);

                // relativeLayout -> 主容器 属性 根据 宽高  决定 relativeLayout  属性
                RelativeLayout.LayoutParams rl_native_container_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The container takes the exact requested size, replacing the
                // MATCH_PARENT/WRAP_CONTENT values the params were created with.
                rl_native_container_params.width = PandaUtils.dip2px(mContext, mWidthDp);
                rl_native_container_params.height = PandaUtils.dip2px(mContext, mHeightDp);
                rl_native_container.setLayoutParams(rl_native_container_params);

                // rl_native_container 内容显示 ，1.图片 二 文字 属性 根据 宽高 调整
                // 图片
                RelativeLayout.LayoutParams iv_native_ad_img_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The image box is 20 dp shorter than the ad, leaving 10 dp above and below, and
                // 3:2 wide. For a height of 100 that is (100-20)=80 high and 120 wide, each
                // converted by dip2px.
                iv_native_ad_img_params.width = PandaUtils.dip2px(mContext, mHeightDp - 20) * 3 / 2;
                iv_native_ad_img_params.height = PandaUtils.dip2px(mContext, mHeightDp - 20);
                iv_native_ad_img_params.rightMargin = PandaUtils.dip2px(mContext, 10);
                iv_native_ad_img_params.addRule(RelativeLayout.CENTER_VERTICAL);
                iv_native_ad_img_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                rl_native_ad_img.setLayoutParams(iv_native_ad_img_params);

                // rl_native_artical 文字属性
                RelativeLayout.LayoutParams rl_native_artical_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rl_native_artical_params.height = PandaUtils.dip2px(mContext, mHeightDp - 20);
                // The text gets the width that remains: for 340 x 100 that is (340-20) minus the
                // 120-wide image, so 200 in dp terms, with 10 dp margins on each side.
                rl_native_artical_params.width = PandaUtils.dip2px(mContext, mWidthDp - 20) - PandaUtils.dip2px(mContext, mHeightDp - 20) * 3 / 2;

                rl_native_artical_params.setMargins(PandaUtils.dip2px(mContext, 10), PandaUtils.dip2px(mContext, 10), PandaUtils.dip2px(mContext, 10), PandaUtils.dip2px(mContext, 10));
                rl_native_artical_params.addRule(RelativeLayout.CENTER_VERTICAL);
                rl_native_artical.setLayoutParams(rl_native_artical_params);

            }


            // 生成广告
            JADSlot slot = new JADSlot.Builder().setSlotID(placementId)
                    .setImageSize(mWidthDp, mHeightDp)
                    .setAdType(2)
                    .build();
            // Reset before loading so isReady reports false while the request is in flight and
            // after a failed or empty load.
            mJDMaterialData = null;
            // A new JADNative is created for every load; the field always refers to the latest
            // one, which the callbacks and destroyAd use.
            mJADNative = new JADNative(slot);
            mJADNative.loadAd(new JADNativeLoadListener() {
                @Override
                public void onLoadSuccess() {

                    if (mJADNative != null) {
                        // The price is read before the material is checked. In bidding mode 1 a
                        // bid success can therefore be reported and then followed by the NO ADS
                        // load failure below.
                        price = mJADNative.getJADExtra().getPrice();
                    }
                    // bid: 竞价广告成功 通告聚合
                    if (getBiddingType() == 1) {
                        BidPrice bidPrice = new BidPrice(price + "");
                        callLoadBiddingSuccess(bidPrice);
                    }

                    // Only the first material item is used, even when JAD returns several.
                    if (mJADNative != null && mJADNative.getDataList() != null && !mJADNative.getDataList().isEmpty()
                            && mJADNative.getDataList().get(0) != null) {
                        mJDMaterialData = mJADNative.getDataList().get(0);

                    } else {

                        WMAdapterError error = new WMAdapterError(111111, "NO ADS");
                        callLoadFail(error);
                        return;
                    }


                    // showAD reports load success itself, so nothing is reported here after it
                    // returns.
                    showAD();

                    return;
                }

                @Override
                public void onLoadFailure(int errCode, String errMsg) {
                    WMAdapterError error = new WMAdapterError(errCode, errMsg);
                    callLoadFail(error);
                }
            });
        } catch (Throwable e) {
            // Catches anything thrown during setup, such as the Activity cast or a missing
            // placement, and reports it with the adapter load error code.
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage());
            callLoadFail(error);
        }

    }

    /**
     * 展示广告
     *
     */
    private void showAD() {
        // Runs only after onLoadSuccess has set mJDMaterialData. Missing title or source text
        // falls back to fixed strings.
        if (!TextUtils.isEmpty(mJDMaterialData.getTitle())) {
            tv_native_title.setText(mJDMaterialData.getTitle());
        } else {
            tv_native_title.setText("点击查看详情");
        }

        // Shows only the first image URL; an empty list loads the bundled placeholder instead.
        // Glide uses PandaMediaManager.mContext, not the load context.
        if (!mJDMaterialData.getImageUrls().isEmpty()) {
            Glide.with(PandaMediaManager.mContext).load(mJDMaterialData.getImageUrls().get(0)).into(iv_native_img);
        } else {
            Glide.with(PandaMediaManager.mContext).load(R.drawable.ytad_no_banner).into(iv_native_img);
        }

        if (!TextUtils.isEmpty(mJDMaterialData.getResource())) {
            tv_from.setText(mJDMaterialData.getResource());
        } else {
            tv_from.setText("广告");
        }

        // The whole root view is clickable, and the dislike image is passed as the creative view,
        // whose close event reaches onClose.
        List<View> clickViewList = new ArrayList();
        clickViewList.add(relativeLayout);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(iv_native_dislike);

        // 将需要展示的视图注册给SDK
        mJADNative.registerNativeView(mActivity, relativeLayout, clickViewList, creativeViewList, new JADNativeInteractionListener() {
            @Override
            public void onExposure() {
                if (mNativeAdInteractionListener != null) {
                    mNativeAdInteractionListener.onADExposed(getAdInFo());
                }
            }

            @Override
            public void onClick(View view) {
                if (mNativeAdInteractionListener != null) {
                    mNativeAdInteractionListener.onADClicked(getAdInFo());
                }

                // The list is filled only after registration finishes, so a click before that
                // finds it empty and skips callNativeAdClick.
                if (!wmNativeAdDataList.isEmpty()) {
                    callNativeAdClick(wmNativeAdDataList.get(0));
                }
            }

            @Override
            public void onClose(View view) {
                if (mDislikeInteractionCallback != null) {
                    // Reports the dislike with fixed arguments: index 0 and an empty reason.
                    mDislikeInteractionCallback.onSelected(0, "", true);
                }
            }
        });

        // Clearing keeps a single item per load. Callers holding the list from getNativeAdDataList
        // see the old item disappear.
        wmNativeAdDataList.clear();

        // Wraps the already-built layout as an express ad, so most material getters return empty
        // or null and the ready view comes from getExpressAdView.
        WMNativeAdData nativeAdData = new WMNativeAdData() {
            @Override
            public Bitmap getAdLogo() {
                return null;
            }
            @Override
            public boolean isExpressAd() {
                return true;
            }

            @Override
            public boolean isNativeDrawAd() {
                return false;
            }

            /**
             * 获取渲染好的广告 View，广告未加载时返回 null
             * @return
             */
            @Override
            public View getExpressAdView() {

                // Returns the shared layout only while the JAD instance and material are alive;
                // after destroyAd or a failed load it returns null.
                if (mJADNative != null && mJDMaterialData != null) {
                    return relativeLayout;
                }
                return null;
            }

            /**
             * 设置 广告 Logo 的 LayoutParams 属性
             */
            @Override
            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

            }

            @Override
            public int getAdPatternType() {
                return 0;
            }

            @Override
            public List<String> getImageUrlList() {
                return null;
            }

            @Override
            public String getDesc() {
                return "";
            }

            @Override
            public String getTitle() {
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
            public View getAdChoice() {
                return null;
            }

            @Override
            public void destroy() {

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
                // Reports the adapter's channel id as the network id.
                return getChannelId();
            }

            @Override
            public int getInteractionType() {
                return 0;
            }

            @Override
            public void setDownloadListener(AppDownloadListener appDownloadListener) {

            }

            /**
             * 渲染接口
             */
            @Override
            public void render() {
                // Does nothing after destroyAd. Otherwise it reports render success with the
                // layout and 0,0 sizes, then reports the show for the single list item.
                if (mJADNative != null) {
                    if (mNativeAdInteractionListener != null) {
                        mNativeAdInteractionListener.onADRenderSuccess(getAdInFo(), relativeLayout, 0, 0);
                    }
                    if (!wmNativeAdDataList.isEmpty()) {
                        callNativeAdShow(wmNativeAdDataList.get(0));
                    }
                }
            }

            @Override
            public void bindImageViews(Context context, List<ImageView> list, int i) {

            }

            @Override
            public void bindViewForInteraction(Context context, View view, List<View> list, List<View> list1, View view1) {

            }

            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {

            }

            @Override
            public void bindMediaView(Context context, ViewGroup viewGroup) {

            }

            @Override
            public void startVideo() {

            }

            /**
             * 设置广告交互监听
             */
            @Override
            public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {

                // Stored on the adapter, so the JAD callbacks registered in showAD reach the
                // listener even though it is set later.
                mNativeAdInteractionListener = nativeAdInteractionListener;
            }


            /**
             * 设置AdDislike， 传递 AdDislike 回调
             */
            @Override
            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {

                // Stored on the adapter and invoked from the JAD onClose callback; the activity
                // argument is not kept.
                mDislikeInteractionCallback = dislikeInteractionCallback;

            }
        };


        wmNativeAdDataList.add(nativeAdData);

        // Called only after registerNativeView, so the reported data is already wired to JAD
        // events.
        callLoadSuccess(wmNativeAdDataList);

    }

    @Override
    public boolean isReady() {
        // Becomes false after destroyAd or a load without material; relativeLayout is never cleared.
        return !(mJADNative == null || relativeLayout == null || mJDMaterialData == null);
    }

    /**
     * 调用聚合 destroy接口  ， 请回调ADN调用此api
     */
    @Override
    public void destroyAd() {
        // Nulling the instance makes isReady false, getExpressAdView return null and render do
        // nothing; the layout and the data list are kept.
        if (mJADNative != null) {
            mJADNative.destroy();
            mJADNative = null;
        }
    }
    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live internal list, which the next successful load clears and refills.
        return wmNativeAdDataList;
    }
}
