/*
 * Adapts a MixNativeAPI handler to the base adapter lifecycle. The constructor registers this
 * object as the handler's load listener, handle() starts loading, and the handler calls back
 * onNativeAdLoaded or onAdFailed. A loaded ad is kept and tied to C2S eCPM and report events, but
 * reaches the consumer given to setLoadListener only when showAd runs. Bidding results, validity,
 * cache state and teardown are passed on to the ad or the handler.
 */
package com.yd.saas.base.adapter;

import android.app.Activity;

import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.base.adapter.base.BaseAdAdapter;
import com.yd.saas.base.adapter.base.ReportEventListener;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.bidding.C2SBiddingECPM;
import com.yd.saas.base.innterNative.BaseNativeAd;
import com.yd.saas.base.interfaces.AdValid;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;

public class AdViewMixNativeAdapter extends BaseAdAdapter<NativeLoadListener> implements NativeLoadListener, BiddingResult, AdValid {
    private final String TAG = CommConstant.getObjTag(this);
    private String key;
    private Consumer<NativeAd> mLoadListener;
    private NativeAd mNativeAd;
    private final MixNativeAPI mHandler;

    public AdViewMixNativeAdapter(MixNativeAPI handler) {
        mHandler = handler;
        mHandler.setLoadListener(this);

    }

    @Override
    public void biddingResult(boolean b, int i, int i1, int i2) {
        BiddingResult result = null;
        // The loaded ad takes precedence: the handler gets the result only when the ad does not
        // implement BiddingResult, and if neither does, the call does nothing.
        if (mNativeAd instanceof BiddingResult) {
            result = (BiddingResult)mNativeAd;
        }else if(mHandler instanceof BiddingResult) {
            result = (BiddingResult)mHandler;
        }

        if(result != null) {
            result.biddingResult(b, i, i1, i2);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached adapter keeps its ad and handler alive. Otherwise both are destroyed, but only
        // when an ad has been loaded.
        if (!isCache()) {
            if(mNativeAd != null) {
                mLoadListener = null;
                mNativeAd.destroy();
                mHandler.destroy();
            }
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    protected void handle(Activity activity) {
        mHandler.load(activity);
    }

    @Override
    public boolean isValid() {
        // With no ad yet the adapter is invalid; an ad that does not implement AdValid counts as
        // valid.
        if (mNativeAd == null) {
            return false;
        }

        if (mNativeAd instanceof AdValid) {
            return ((AdValid)mNativeAd).isValid();
        }

        return true;
    }

    @Override
    public void onAdFailed(YdError error) {
        disposeError(error);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // bindC2SBidECPM is given a lambda over this ad and the handler rather than a computed
        // eCPM.
        bindC2SBidECPM(() -> C2SBiddingECPM.getC2SBiddingECPM(ad, mHandler));
        mNativeAd = ad;
        if (ad instanceof BaseNativeAd) {
            ((BaseNativeAd)ad).setReportEventListener(new ReportEventListener() {
                @Override
                public void onClickedEvent() {
                    AdViewMixNativeAdapter.this.onClickedEvent();
                }

                @Override
                public void onLoadedEvent() {
                    AdViewMixNativeAdapter.this.onLoadedEvent();
                }

                @Override
                public void onShowEvent() {
                    AdViewMixNativeAdapter.this.onShowEvent();
                }

                @Override
                public void reportRequestShow() {
                    AdViewMixNativeAdapter.this.reportRequestShow();
                }
            });
            ((BaseNativeAd)ad).setEcpmMapper(() -> getAdSource().getECPM());
        }
        onLoadedEvent();
    }

    @Override
    public void setCache() {
        super.setCache();
        mHandler.setCache();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public AdViewMixNativeAdapter setLoadListener(Consumer<NativeAd> loadListener) {
        mLoadListener = loadListener;
        return this;
    }

    @Override
    public void showAd() {
        super.showAd();
        // The handler's cache is cleared before delivery. If the ad is present but no listener was
        // set, nothing is delivered; a missing ad is reported through onAdFailed.
        mHandler.clearCache();
                Optional.ofNullable(mNativeAd)
                .ifPresentOrElse(nAd -> Optional.ofNullable(mLoadListener).ifPresent(listener -> listener.accept(nAd))
                    ,() -> onAdFailed(YdError.create("showAd but mNativeAd is null")));
    }

}
