/*
 * Bridges a native ad from the com.octopus.ad NativeAd into a WMCustomNativeAdapter, so the
 * mediation host renders it itself rather than receiving a finished view. loadAd reads the slot id
 * from serverExtra and starts the NativeAd load. On success the listener stores the response in
 * mResponse and calls solveData, which wraps it in a single WMNativeAdData and reports load
 * success with a one-element list. The host then drives that data object: connectAdToView builds
 * and fills the view through its WMNativeAdRender, bindImageViews loads the first image, and
 * bindViewForInteraction registers the view so clicks and exposures flow back to both the host's
 * listener and the framework. mResponse, the listener fields and wmNativeAdDataList are shared by
 * the adapter and the anonymous data object, so the latest load decides what the data getters
 * return.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.lanmevik.media.PandaMediaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OctopusNativeInterstitialAdapter extends WMCustomNativeAdapter {
    private NativeAd mNativeAd;
    private Context mContext;
    private float viewWidth;
    private float viewHeight;
    private int price;
    /**
     * Set only from onAdLoaded, and only with a non-null response. From then on isReady reports
     * true, and the title, description, logo and image getters read it on every call instead of
     * copying values at load time.
     */
    private NativeAdResponse mResponse;
    private WMNativeAdData wmNativeAdData;
    /**
     * Empty before the first successful load and holding exactly one entry after solveData. The
     * same list instance goes to callLoadSuccess and is returned by getNativeAdDataList, and the
     * event handlers report against its first entry.
     */
    private List<WMNativeAdData> wmNativeAdDataList = new ArrayList<WMNativeAdData>();
    /**
     * Both listener fields are filled by the data object's setters and read by the click, exposure
     * and dislike handlers. They stay null until the host supplies them.
     */
    private WMNativeAdData.NativeAdInteractionListener mNativeAdInteractionListener;
    private WMNativeAdData.DislikeInteractionCallback mDislikeInteractionCallback;


    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // A missing serverExtra throws NullPointerException and a non-String placementId
            // throws ClassCastException. Both land in the outer catch and become a load failure
            // carrying the exception message.
            String slotId = (String) serverExtra.get("placementId");

            viewWidth = 340;
            mContext = context;
            viewHeight = 0;

            // Width and height default to 340 and 0 and change only for non-zero Integer extras.
            // For example, an Integer 300 for ad_key_width passes the cast and becomes 300.0f
            // through its text "300". A String "300" fails the cast and jumps to the catch.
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
                // Any failure in either read restores both defaults, so a bad height also discards
                // a width that was already read.
                viewWidth = 340;
                viewHeight = 0;
            }

            mNativeAd = new NativeAd(context, slotId, new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                    if (nativeAdResponse != null) {
                        mResponse = nativeAdResponse;
                        // bidding type 1: report the price before loading succeeds
                        if (getBiddingType() == 1) {

                            // The price is turned into text by string concatenation before
                            // BidPrice wraps it.
                            callLoadBiddingSuccess(new BidPrice(nativeAdResponse.getPrice() + ""));
                        }
                        // This must follow the assignment of mResponse, because the wrapper built
                        // in solveData reads mResponse for its content.
                        solveData();
                    } else {
                        // A null response counts as a load failure with the framework's
                        // adapter-load code, so solveData never runs without a response.
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "Octpus response null"));
                    }
                }

                @Override
                public void onAdFailed(int i) {
                    // The SDK's integer error code is passed through unchanged.
                    callLoadFail(new WMAdapterError(i, "Octpus error"));
                }
            });
            mNativeAd.openAdInNativeBrowser(true);
            mNativeAd.loadAd();
        } catch (Exception err) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), err.getMessage()));
        }
    }

    /**
     * Clearing first keeps the list at one element if a load is reported more than once.
     * callLoadSuccess runs only after the entry is added, so the host never receives an empty list
     * here.
     */
    private void solveData() {
        wmNativeAdDataList.clear();

        wmNativeAdData = new WMNativeAdData() {
            @Override
            public String getTitle() {
                return mResponse.getTitle();
            }

            @Override
            public String getDesc() {
                return mResponse.getDescription();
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
                // The same pattern type is passed to the renderer's createView in connectAdToView,
                // so both sides use one layout kind.
                return 1;
            }

            @Override
            public Bitmap getAdLogo() {
                return mResponse.getLogo(mContext);
            }

            @Override
            public int getNetworkId() {
                return getChannelId();
            }

            @Override
            public boolean isExpressAd() {
                return false;
            }

            @Override
            public boolean isNativeDrawAd() {
                return false;
            }

            @Override
            public View getExpressAdView() {
                return null;
            }

            @Override
            public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {
                // Without a renderer nothing is built. Without a container the view is still
                // created and filled but never attached. Old children are removed first so
                // repeated calls do not stack ad views; the ad takes the full width and wraps its
                // height.
                if (wmNativeAdRender != null) {
                    View adView = wmNativeAdRender.createView(activity, getAdPatternType());
                    wmNativeAdRender.renderAdView(adView, wmNativeAdData);
                    if (wmNativeAdContainer != null) {
                        wmNativeAdContainer.removeAllViews();
                        wmNativeAdContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            @Override
            public void bindImageViews(Context context, List<ImageView> list, int i) {
                // Every ImageView in the list gets the first image URL, so three views show the
                // same picture. With no URLs nothing is loaded. Glide is started from
                // PandaMediaManager.mContext, not from the context argument.
                if (!mResponse.getImageUrls().isEmpty()) {
                    for (int imgIndex = 0; imgIndex < list.size(); imgIndex++) {
                        Glide.with(PandaMediaManager.mContext).load(mResponse.getImageUrls().get(0)).into(list.get(imgIndex));
                    }
                }
            }

            @Override
            public void bindMediaView(Context context, ViewGroup viewGroup) {

            }

            @Override
            public List<String> getImageUrlList() {
                return mResponse.getImageUrls();
            }

            @Override
            public void bindViewForInteraction(Context context, View view, List<View> list, List<View> list1, View view1) {
                // view is cast to ViewGroup, so the host must pass a ViewGroup or a
                // ClassCastException is thrown. Clicks and exposures are each reported twice: to
                // the host's listener with getAdInFo() and to the framework against the first list
                // entry.
                mResponse.bindUnifiedView((ViewGroup) view, list, new NativeAdEventListener() {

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
                        if (!wmNativeAdDataList.isEmpty()) {
                            callNativeAdShow(wmNativeAdDataList.get(0));
                        }
                    }

                    @Override
                    public void onAdRenderFailed(int i) {
                        WMAdapterError adapterError = new WMAdapterError(i, "Octpus error");
                        // Render failures go to the framework only, not to the host's interaction
                        // listener.
                        callNativeAdShowError(wmNativeAdDataList.get(0), adapterError);
                    }

                    @Override
                    public void onAdClose() {

                    }
                });
                // view1 serves as the close control. A tap reports dislike option 0 with an empty
                // reason, and does nothing if no dislike callback is set. view1 must be non-null
                // when this is called.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDislikeInteractionCallback != null) {
                            mDislikeInteractionCallback.onSelected(0, "", true);
                        }
                    }
                });
            }

            @Override
            public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {
                // A null listener is ignored, so the last non-null one stays in place. The dislike
                // setter below works the same way.
                if (nativeAdInteractionListener != null) {
                    mNativeAdInteractionListener = nativeAdInteractionListener;
                }
            }

            @Override
            public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
                if (dislikeInteractionCallback != null) {
                    mDislikeInteractionCallback = dislikeInteractionCallback;
                }
            }

            @Override
            public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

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
            public void render() {

            }

            @Override
            public int getInteractionType() {
                return 0;
            }

            @Override
            public void destroy() {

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
        };
        wmNativeAdDataList.add(wmNativeAdData);
        callLoadSuccess(wmNativeAdDataList);
    }


    @Override
    public boolean isReady() {
        // Becomes true once a non-null response is stored and never returns to false, because
        // nothing in this class clears mResponse.
        if (mResponse != null) {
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
        // reason must hold a decimal integer; for example "120" becomes 120 for either notice.
        // Non-numeric text makes parseInt or valueOf throw NumberFormatException to the caller.
        // Loss notices always send the fixed texts "1002" and "OTHER". Before loadAd, nothing is
        // sent.
        if (mNativeAd != null) {
            if (isWin) {
                mNativeAd.sendWinNotice(Integer.parseInt(reason));
            } else {
                mNativeAd.sendLossNotice(Integer.valueOf(reason), "1002", "OTHER");
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns the live list rather than a copy, so a later load changes what a caller holding
        // it sees.
        return wmNativeAdDataList;
    }
}
