/*
 * Bridges one splash placement of the YdSpread network into the WindMill custom splash adapter
 * contract. loadAd builds a YdSpread for the placement id taken from the server extras. Its load
 * listener caches the returned SpreadAd and reports success, plus a bid price under real-time
 * bidding. Its display listener forwards show, failure, close and click events. showAd renders the
 * cached SpreadAd, isReady reports whether one is cached, and destroyAd releases the YdSpread, so
 * loadAd must come before the other calls.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdSpread;

import java.util.Map;

public class QCAdsSplashAdapter extends WMCustomSplashAdapter {
    /**
     * Built anew on each loadAd; the load callback reads its eCPM and destroyAd releases whichever
     * instance is current.
     */
    private YdSpread ydSpread;

    /**
     * Set only from a non-null onADLoaded result; its presence is what isReady and showAd check.
     */
    private SpreadLoadListener.SpreadAd spreadAd;
    private ViewGroup viewGroup;
    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // A null activity is reported as a load failure before anything is built.
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            this.viewGroup = viewGroup;
            // A non-String value throws ClassCastException and a null serverExtras throws
            // NullPointerException; both reach the outer catch and become load failures.
            final String placementId = (String) serverExtras.get("placementId");
            ydSpread =new YdSpread.Builder(activity)
                    .setKey(placementId)
                    .setContainer(this.viewGroup)
                    .setSpreadLoadListener(new SpreadLoadListener() {
                        @Override
                        public void onADLoaded(SpreadAd spreadAd) {
                            // A null ad is reported as a failure instead of being cached, so
                            // isReady stays false.
                            if(spreadAd == null) {
                                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "MeiShuSplashAd is null"));
                                return;
                            }
                            QCAdsSplashAdapter.this.spreadAd = spreadAd;
                            // 1 = real-time bidding
                            if(getBiddingType() == 1){
                                // The eCPM reaches BidPrice in its string form, and the bid is
                                // reported before the plain load success.
                                callLoadBiddingSuccess(new BidPrice(""+ydSpread.getECPM()));
                            }
                            callLoadSuccess();
                        }
                    })
                    .setSpreadListener(new AdViewSpreadListener() {
                        @Override
                        public void onAdDisplay() {
                            callSplashAdShow();
                        }

                        @Override
                        public void onAdFailed(YdError ydError) {
                            callLoadFail(new WMAdapterError(ydError.getCode(), ydError.getMsg()));
                        }

                        @Override
                        public void onAdClose() {
                            callSplashAdClosed();
                        }

                        @Override
                        public void onAdClick(String s) {
                            callSplashAdClick();
                        }

                    })
                    .build()
            ;
            // Exceptions thrown synchronously by build or requestSpread are caught below and
            // reported as load failures.
            ydSpread.requestSpread();
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> extra) {
        try {
            // Without a cached SpreadAd a show error is reported.
            if(spreadAd != null){
                // Renders into the container passed to showAd, not the one stored during loadAd.
                spreadAd.show(viewGroup);
            } else {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ad not loaded"));
            }
        }catch (Exception e){
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }

    }

    @Override
    public boolean isReady() {

        return spreadAd != null;
    }
    @Override
    public void destroyAd() {
        if(ydSpread != null){
            ydSpread.destroy();
        }
    }

}
