/*
 * Loads an Octopus native ad and hands it to WindMill as one express ad whose view is a template
 * inflated from a layout. loadAd reads the template size from localExtras, prepares the reusable
 * container, and starts an Octopus NativeAd load. When that load succeeds, the listener stores the
 * response, reports the bid price in bidding mode, and calls renderView. renderView sizes the
 * template, fills in the text and images, binds click and exposure events, and wraps the result in
 * a single WMNativeAdData before calling callLoadSuccess. The exposure callback and the data's
 * render method share the mShowReported flag, so each response reports its show only once.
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
import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.lanmevik.media.R;
import com.lanmevik.media.utils.PandaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OctpusUAdsFlowAdapter extends WMCustomNativeAdapter{

    /**
     * Latest successful response; isReady and getExpressAdView treat it being non-null as
     * "loaded". It is never cleared.
     */
    private NativeAdResponse mResponse;
    /**
     * Template root, inflated once and reused across loads. It is also the view returned to
     * WindMill and the only clickable view bound to the ad.
     */
    private RelativeLayout mAdView;
    RelativeLayout relativeLayout;
    private Context mContext;

   //模板布局
   private RelativeLayout rl_native_container;
    private RelativeLayout rl_native_artical;
    private TextView tv_native_title;
    private TextView tv_native_desc;
    private ImageView iv_native_ad_logo;
    private ImageView iv_native_dislike;
    private ImageView iv_native_img;
    private RelativeLayout rl_native_ad_img;
    private NativeAd mNativeAd;
    /**
     * Requested template width and height in dp. The width defaults to 340 and the height to 0,
     * and a height of 0 turns off the custom sizing in renderView.
     */
    private float viewWidth;
    private float viewHeight;
    /**
     * newRate holds the requested width/height ratio in pixels, and oldRate holds the screen width
     * divided by 100 dp.
     */
    private float newRate ;
    private float oldRate ;



    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {

        try {
            String placement = (String) serverExtras.get("placementId");

            // The defaults are set again on every load, so a size left over from an earlier call
            // does not carry over.
            viewWidth = 340;
            viewHeight=0;

            this.mContext = context;
            try {
                //解析模板宽高
                if(localExtras != null){
                    Object objectWidth = localExtras.get("ad_key_width");
                    // The values are cast to Integer. A missing key or a 0 keeps the default, and
                    // a non-Integer value throws ClassCastException, which the inner catch handles
                    // by restoring both defaults. For example, widths of 360 and heights of 90
                    // give 360f and 90f.
                    if(objectWidth == null || (Integer) objectWidth == 0){
                    }else {
                        viewWidth = Float.parseFloat(String.valueOf(objectWidth));
                    }
                    Object objectHeight = localExtras.get("ad_key_height");
                    if(objectHeight == null || (Integer) objectHeight == 0){
                    }else {
                        viewHeight = Float.parseFloat(String.valueOf(objectHeight));
                    }
                }
            }catch (Exception e){
                viewWidth = 340;
                viewHeight=0;
            }

            if (mAdView == null) {
                mAdView = (RelativeLayout) View.inflate(context, R.layout.octpus_uads_flow_container, null);//返回信息流渲染容器
            }
            // The reused view may still be attached to a host from an earlier ad, and it has to be
            // detached before it can be added again.
            if (mAdView.getParent() != null) {
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            }
            mNativeAd = new NativeAd(context, placement, new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAdResponse response) {
                    if (response != null) {
                        mResponse = response;
                        // In bidding mode the price is reported as a string before renderView
                        // runs, so the bid comes before callLoadSuccess.
                        if (getBiddingType() == 1) {
                            callLoadBiddingSuccess(new BidPrice(response.getPrice() + ""));
                        }
                        renderView();
                    } else {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "Octpus response null"));
                    }
                }

                @Override
                public void onAdFailed(int i) {
                    // The SDK's error code is passed through as the WindMill error code.
                    callLoadFail(new WMAdapterError(i, "Octpus error"));
                }
            });
            mNativeAd.openAdInNativeBrowser(true);

            // The context must be an Activity. Otherwise the cast throws, the outer catch reports
            // a load failure, and mNativeAd.loadAd is never reached.
            relativeLayout = new RelativeLayout((Activity) mContext);

            mNativeAd.loadAd();
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }


    /**
     * Runs on each successful load, inside the listener. It looks the child views up again,
     * applies the custom size, fills in the content, binds the events, rebuilds the one-entry data
     * list, and finally reports load success.
     */
    private void renderView(){
        rl_native_container = mAdView.findViewById(R.id.rl_native_container);
        rl_native_artical = mAdView.findViewById(R.id.rl_native_artical);
        tv_native_title = mAdView.findViewById(R.id.tv_native_title);
        tv_native_desc=mAdView.findViewById(R.id.tv_native_desc);
        iv_native_ad_logo=mAdView.findViewById(R.id.iv_native_ad_logo);
        iv_native_dislike=mAdView.findViewById(R.id.iv_native_dislike);
        iv_native_img=mAdView.findViewById(R.id.iv_native_img);
        rl_native_ad_img=mAdView.findViewById(R.id.rl_native_ad_img);


        // A height above 100 dp keeps the layout's own sizes. Custom sizing applies only when both
        // dimensions are non-zero and the height is 100 dp or less. Because the width is never 0
        // after loadAd, a height of 0 also skips it.
        if(viewHeight !=0 && viewWidth !=0 && viewHeight > 100 ){
        }else {
            if(viewHeight !=0 && viewWidth !=0 ){
                newRate =((float)PandaUtils.dip2px(mContext,viewWidth))/PandaUtils.dip2px(mContext,viewHeight);
                oldRate = ((float)PandaUtils.getScreenWidth(mContext))/PandaUtils.dip2px(mContext,100);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.width = PandaUtils.dip2px(mContext,viewWidth);
                params1.height = PandaUtils.dip2px(mContext,viewHeight);

                rl_native_container.setLayoutParams(params1);

                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The image area is (height − 20) dp tall and 3:2 wide, with the integer product
                // truncated by /2. For 340×90 dp it is px(70) tall and px(70)*3/2 wide, with a
                // right margin of 10 dp.
                relativeParams.width =PandaUtils.dip2px(mContext,viewHeight -20 )*3/2 ;
                relativeParams.height =PandaUtils.dip2px(mContext,viewHeight -20)  ;
                relativeParams.rightMargin = PandaUtils.dip2px(mContext,10);
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                rl_native_ad_img.setLayoutParams(relativeParams);


                RelativeLayout.LayoutParams relativeArParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //有一定宽高比例控制
                relativeArParams.height=PandaUtils.dip2px(mContext,viewHeight -20);
                // The text area fills the width left over, px(width − 20) minus the image width,
                // with 10 dp margins. For 340×90 dp that is px(320) − px(70)*3/2, at the same
                // px(70) height.
                relativeArParams.width=PandaUtils.dip2px(mContext,viewWidth - 20) - PandaUtils.dip2px(mContext,viewHeight -20)*3/2;
                relativeArParams.setMargins(PandaUtils.dip2px(mContext,10),PandaUtils.dip2px(mContext,10),PandaUtils.dip2px(mContext,10),PandaUtils.dip2px(mContext,10));
                relativeArParams.addRule(RelativeLayout.CENTER_VERTICAL);
                rl_native_artical.setLayoutParams(relativeArParams);

            }
        }


        // The response description is shown in the title view; when it is empty, a fixed fallback
        // text is shown instead.
        if (!TextUtils.isEmpty(mResponse.getDescription())) {
            tv_native_title.setText(mResponse.getDescription());
        } else {
            tv_native_title.setText("点击查看详情");
        }

        if (!TextUtils.isEmpty(mResponse.getIconUrl())) {
            Glide.with(mContext).load(mResponse.getIconUrl()).into(iv_native_ad_logo);

        }

        // Image source, in priority order: the single image URL, then the first entry of the URL
        // list, then a local placeholder drawable.
        if (!TextUtils.isEmpty(mResponse.getImageUrl())) {
            Glide.with(mContext).load(mResponse.getImageUrl()).into(iv_native_img);
        } else if (!mResponse.getImageUrls().isEmpty()){
            Glide.with(mContext).load(mResponse.getImageUrls().get(0)).into(iv_native_img);
        }else{
            Glide.with(mContext).load(R.drawable.ytad_no_banner).into(iv_native_img);
        }





        //渲染
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(mAdView);
        // The whole template is the only click target. The listeners read wmNativeAdDataList when
        // an event fires, so they act on whichever entry is present at that moment.
        mResponse.bindUnifiedView(mAdView, clickViews,new NativeAdEventListener() {
            @Override
            public void onAdClick() {

                if (mNativeAdInteractionListener != null) {
                    mNativeAdInteractionListener.onADClicked(getAdInFo());
                }
                // A click is reported both to the app's interaction listener and to WindMill,
                // against the first and only list entry.
                if (!wmNativeAdDataList.isEmpty()) {
                    callNativeAdClick(wmNativeAdDataList.get(0));
                }
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onADExposed() {

                if (mNativeAdInteractionListener != null) {
                    mNativeAdInteractionListener.onADExposed(getAdInFo());
                }
                // Either the exposure or render() can report the show, whichever runs first;
                // mShowReported stops the second one.
                if (!wmNativeAdDataList.isEmpty() && !mShowReported) {
                    mShowReported = true;
                    callNativeAdShow(wmNativeAdDataList.get(0));
                }
            }

            @Override
            public void onAdRenderFailed(int i) {
                WMAdapterError error = new WMAdapterError(i, "Octpus error");
                if (!wmNativeAdDataList.isEmpty()) {
                    // Render failures are reported only if an entry exists to attach them to.
                    callNativeAdShowError(wmNativeAdDataList.get(0), error);
                }
            }
        });

        //自定义dislike事件
        iv_native_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDislikeInteractionCallback != null) {
                    // Dislike is reported with fixed arguments to whatever callback
                    // setDislikeInteractionCallback last stored.
                    mDislikeInteractionCallback.onSelected(0, "", true);
                }
            }
        });

        // Clearing the list and resetting the flag before adding new data leaves exactly one entry
        // per response, and allows the new response's show to be reported again.
        wmNativeAdDataList.clear();
        mShowReported = false;
        WMNativeAdData data = new WMNativeAdData() {
            @Override
            public int getNetworkId() {
                return getChannelId();
            }

            @Override
            public boolean isExpressAd() {
                // As an express ad, the host uses getExpressAdView, so the asset getters below
                // return empty strings or null.
                return true;
            }

            @Override
            public View getExpressAdView() {
                return mResponse != null ? mAdView : null;
            }

            @Override
            public void render() {
                // Reports render success with width and height 0, then reports a show with the
                // single list entry, once per response.
                if (mResponse != null) {

                    if (mNativeAdInteractionListener != null) {
                        mNativeAdInteractionListener.onADRenderSuccess(getAdInFo(), mAdView, 0, 0);
                    }
                    if (!wmNativeAdDataList.isEmpty() && !mShowReported) {
                        mShowReported = true;
                        callNativeAdShow(wmNativeAdDataList.get(0));
                    }
                }
            }

            @Override
            public void destroy() {
                // Destroying the data object also destroys the adapter's shared NativeAd, which is
                // the only place this adapter releases it.
                if(mNativeAd != null){
                    mNativeAd.destroy();
                }
            }

            @Override
            public int getAdPatternType() {
                return 0;
            }

            @Override
            public int getInteractionType() {
                return 0;
            }

            @Override
            public void bindViewForInteraction(Context context, View rootView, List<View> clickViews, List<View> creativeViews, View downloadBtnView) {

            }

            @Override
            public void setMediaListener(NativeADMediaListener mediaListener) {

            }

            @Override
            public boolean isNativeDrawAd() {
                return false;
            }

            @Override
            public void pauseVideo() {

            }

            @Override
            public void startVideo() {

            }

            @Override
            public void resumeVideo() {

            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void bindImageViews(Context context, List<ImageView> imageContainer, int placeholder) {

            }

            @Override
            public void setDownloadListener(AppDownloadListener downloadListener) {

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
            public Bitmap getAdLogo() {
                return null;
            }

            @Override
            public String getCTAText() {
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
            public void setAdLogoParams(FrameLayout.LayoutParams params) {

            }

            @Override
            public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {
                // The listener is stored on the adapter, not on this object, so the bound click
                // and exposure callbacks and render() use the most recently set one.
                mNativeAdInteractionListener = nativeAdInteractionListener;
            }

            @Override
            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
                mDislikeInteractionCallback = callback;
            }

            @Override
            public void bindMediaView(Context context, ViewGroup container) {

            }

            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {

            }
        };

        wmNativeAdDataList.add(data);
        callLoadSuccess(wmNativeAdDataList);


    }


    /**
     * Set through the data object; stays null until the host sets it, and every use checks for
     * null.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;

    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;

    /**
     * Guards against a duplicate show report between onADExposed and render(); renderView resets
     * it for each response.
     */
    private boolean mShowReported;


    /**
     * Live list returned to WindMill. After each renderView it holds exactly one entry.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<>();

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the adapter's own list, not a copy, so later clears and adds are visible to the
        // caller.
        return wmNativeAdDataList;
    }
    @Override
    public boolean isReady() {
        return mResponse != null;
    }

    /**
     * Nothing is released here; the NativeAd is destroyed through the data object's destroy().
     */
    @Override
    public void destroyAd() {

    }

    @Override
    public void notifyBiddingResult(boolean isWin, String highestLossPrice) {
        if (mNativeAd != null) {
            if (isWin) {
                // highestLossPrice must be an integer in decimal form; any other text throws
                // NumberFormatException, which nothing here catches. Loss notices add two fixed
                // string arguments.
                mNativeAd.sendWinNotice(Integer.parseInt(highestLossPrice));
            } else {
                mNativeAd.sendLossNotice(Integer.valueOf(highestLossPrice), "1002", "OTHER");
            }
        }
    }
}
