/*
 * Wraps a NativeAd from com.octopus.ad as an express ad for a WMCustomNativeAdapter: the SDK's
 * content lives in a RelativeLayout that the host receives through getExpressAdView. loadAd
 * creates that layout and the NativeAd. When the response arrives, onAdLoaded reports the bid
 * price when required, binds the response to the layout with an event listener, then builds one
 * WMNativeAdData and reports load success. SDK events are forwarded to both the host's interaction
 * listener and the framework. The mShowReported flag, shared by onADExposed and render, lets the
 * framework hear of at most one show per loaded response. The listener fields are written through
 * the data object's setters and read by the SDK listener, which links the two callback paths.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OctpusAdsFlowAdapter extends WMCustomNativeAdapter {

    /**
     * Kept after loadAd so that bidding notices and the data object's destroy reach the same SDK
     * instance.
     */
    private NativeAd mNativeAd;
    private float viewWidth;
    private float viewHeight;
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<WMNativeAdData>();
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;
    /**
     * Reset to false on each load, then set by whichever of onADExposed or render reports the show
     * first.
     */
    private boolean mShowReported;
    /**
     * Created fresh in every loadAd, so a second load replaces the layout the host got from an
     * earlier getExpressAdView.
     */
    RelativeLayout relativeLayout;

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            String slotId = (String) serverExtra.get("placementId");
            viewWidth = 340;
            viewHeight = 0;

            // The defaults 340 and 0 change only for a non-zero Integer extra. A value of any
            // other type fails the cast, and the catch restores both defaults.
            try {
                if (null != localExtra) {
                    Object o = localExtra.get("ad_key_width");
                    if (o != null) {
                        int adWidth = (int) o;
                        if (adWidth != 0) {
                            viewWidth = Float.parseFloat(String.valueOf(o));
                        }
                    }
                    Object heightOb = localExtra.get("ad_key_height");
                    if (heightOb != null) {
                        int adHeight = (int) heightOb;
                        if (adHeight != 0) {
                            viewHeight = Float.parseFloat(String.valueOf(heightOb));
                        }
                    }
                }
            } catch (Exception e) {
                viewWidth = 340;
                viewHeight = 0;
            }

            // The context is cast to Activity, so loading from a non-Activity context throws
            // ClassCastException, which the outer catch reports as a load failure.
            relativeLayout = new RelativeLayout((Activity) context);
            mNativeAd = new NativeAd(context, slotId, new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAdResponse response) {

                    // bidding type 1: report the price before loading succeeds
                    if (getBiddingType() == 1) {

                        callLoadBiddingSuccess(new BidPrice(response.getPrice() + ""));
                    }
                    // The layout is bound before the data entry exists. The isEmpty checks in the
                    // click and exposure handlers keep an early event from indexing an empty list.
                    response.bindView(relativeLayout, new NativeAdEventListener() {
                        @Override
                        public void onAdClick() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADClicked(getAdInFo());
                            }
                            if (!wmNativeAdDataList.isEmpty()) {
                                callNativeAdClick(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onADExposed() {
                            if (mNativeAdInteractionListener != null) {
                                mNativeAdInteractionListener.onADExposed(getAdInFo());
                            }
                            // Exposure always reaches the host's listener. The framework show is
                            // sent only if render has not already sent it for this response.
                            if (!wmNativeAdDataList.isEmpty() && !mShowReported) {
                                mShowReported = true;
                                callNativeAdShow(wmNativeAdDataList.get(0));
                            }
                        }

                        @Override
                        public void onAdRenderFailed(int code) {
                            WMAdapterError adapterError = new WMAdapterError(code, "Octpus Flow Error");
                            // A render failure after binding is reported as a load failure, not as
                            // a show error.
                            callLoadFail(adapterError);
                        }

                        @Override
                        public void onAdClose() {
                            // Closing the ad is mapped to dislike option 0 with an empty reason.
                            if (mDislikeInteractionCallback != null) {
                                mDislikeInteractionCallback.onSelected(0, "", true);
                            }
                        }
                    });

                    // Clearing the list and resetting the flag starts each response with one entry
                    // and no show reported. For example, a second load can report its own show
                    // even though the first one already did.
                    wmNativeAdDataList.clear();
                    mShowReported = false;
                    WMNativeAdData wmNativeAdData = new WMNativeAdData() {
                        // The text, icon, logo and image getters return empty or null values
                        // because the content lives in relativeLayout, which getExpressAdView
                        // returns.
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
                        public int getAdPatternType() {
                            return 0;
                        }

                        @Override
                        public Bitmap getAdLogo() {
                            return null;
                        }

                        @Override
                        public int getNetworkId() {
                            return getChannelId();
                        }

                        @Override
                        public boolean isExpressAd() {
                            return true;
                        }

                        @Override
                        public boolean isNativeDrawAd() {
                            return false;
                        }

                        @Override
                        public View getExpressAdView() {
                            // Returns null only if no load has reached the point of creating the
                            // layout.
                            if (relativeLayout != null) {
                                return relativeLayout;
                            }
                            return null;
                        }

                        // Tags the layout "nativeAd", tells the host that rendering succeeded with
                        // sizes 0 and 0, and reports a show to the framework unless onADExposed
                        // already reported one for this response.
                        @Override
                        public void render() {
                            if (relativeLayout != null) {
                                relativeLayout.setTag("nativeAd");
                                if (mNativeAdInteractionListener != null) {
                                    mNativeAdInteractionListener.onADRenderSuccess(getAdInFo(), relativeLayout, 0, 0);
                                }
                                if (!wmNativeAdDataList.isEmpty() && !mShowReported) {
                                    mShowReported = true;
                                    callNativeAdShow(wmNativeAdDataList.get(0));
                                }
                            }
                        }

                        @Override
                        public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {

                        }

                        @Override
                        public void bindViewForInteraction(Context context, View view, List<View> list, List<View> list1, View view1) {

                        }

                        @Override
                        public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {
                            // A null argument is stored as is, clearing any earlier listener. The
                            // dislike setter below works the same way.
                            mNativeAdInteractionListener = nativeAdInteractionListener;
                        }

                        @Override
                        public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                            mDislikeInteractionCallback = dislikeInteractionCallback;

                        }

                        @Override
                        public void setDownloadListener(AppDownloadListener appDownloadListener) {

                        }

                        @Override
                        public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

                        }

                        @Override
                        public View getAdChoice() {
                            return null;
                        }

                        @Override
                        public int getInteractionType() {
                            return 0;
                        }

                        @Override
                        public List<String> getImageUrlList() {
                            return null;
                        }

                        @Override
                        public void bindImageViews(Context context, List<ImageView> view, int i) {

                        }

                        @Override
                        public void destroy() {
                            // Destroys the adapter-wide NativeAd, not just this entry. mNativeAd
                            // stays assigned afterwards.
                            if (mNativeAd != null) {
                                mNativeAd.destroy();
                            }
                        }

                        @Override
                        public void bindMediaView(Context context, ViewGroup viewGroup) {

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
                    };
                    wmNativeAdDataList.add(wmNativeAdData);
                    callLoadSuccess(wmNativeAdDataList);
                }

                @Override
                public void onAdFailed(int i) {
                    callLoadFail(new WMAdapterError(i, "Octpus Flow Error"));
                }
            });
            mNativeAd.openAdInNativeBrowser(true);
            mNativeAd.loadAd();
        } catch (Throwable err) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), err.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // True as soon as loadAd has constructed the NativeAd, before any response arrives. It
        // also stays true after a failed load or a destroy.
        if (mNativeAd != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public void notifyBiddingResult(boolean isWin, String reason) {
        // reason must hold a decimal integer; for example "85" becomes 85. Other text throws
        // NumberFormatException to the caller. Losses carry the fixed texts "1002" and "OTHER".
        // Nothing is sent before loadAd.
        if (mNativeAd != null) {
            if (isWin) {
                mNativeAd.sendWinNotice(Integer.parseInt(reason));
            } else {
                mNativeAd.sendLossNotice(Integer.parseInt(reason), "1002", "OTHER");
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live list shared with the event handlers, not a copy.
        return wmNativeAdDataList;
    }
}
