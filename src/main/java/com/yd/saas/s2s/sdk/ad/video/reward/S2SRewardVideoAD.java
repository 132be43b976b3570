/*
 * Requests a reward video ad through YDSDK and turns the native ad result into an
 * S2SRewardVideoADManager, which is handed the caller's listener. Only failures and native results
 * are acted on; the other SDK callbacks are empty. The manager created on a result is kept so
 * destroy can release it.
 */
package com.yd.saas.s2s.sdk.ad.video.reward;

import android.content.Context;
import android.view.View;

import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.s2s.sdk.comm.S2SADError;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.OnYqAdListener;
import com.yd.saas.s2s.sdk.helper.S2SYdError;
import com.yd.saas.s2s.sdk.helper.YDSDK;
import com.yd.saas.s2s.sdk.util.CommConstant;

import java.util.List;

public class S2SRewardVideoAD {
    private final Context mContext;
    private final String mediaId;
    private final OnS2SRewardVideoADListener mListener;
    private final CacheListener mCacheListener;
    private S2SRewardVideoADManager manager;

    public S2SRewardVideoAD(Context context, String mediaId, OnS2SRewardVideoADListener onS2SRewardVideoADListener, CacheListener cacheListener) {
        this.mContext = context;
        this.mediaId = mediaId;
        this.mListener = onS2SRewardVideoADListener;
        this.mCacheListener = cacheListener;
    }

    public void destroy() {
        if (manager != null) {
            manager.destroy();
        }
    }

    public void loadAd(AdSource adSource) {
        new YDSDK.Builder(mContext).setKey(mediaId).setOnAdListener(new OnYqAdListener() {

            @Override
            public void onADExposure() {
            }

            @Override
            public void onAdClick(String url) {

            }

            @Override
            public void onAdClose(View view) {

            }

            @Override
            public void onAdFailed(S2SYdError error) {
                if (mListener != null) {
                    // A null error or one with code 1001 is not forwarded; any other code is
                    // rewrapped as an S2SADError with the same code and message.
                    if(error != null && error.getCode() != 1001) {
                        mListener.onAdFailed(new S2SADError(error.getCode(), error.getMsg()));
                    }
                }
            }

            @Override
            public void onAdViewReceived(View view) {

            }

            @Override
            public void onNativeAdReceived(List<AdInfoPoJo> adInfoPoJoList) {
                // Unlike this price update, manager creation below is not guarded: an empty or
                // null list still yields a manager, but its init then stores nothing and calls no
                // listener method.
                if (adInfoPoJoList != null && adInfoPoJoList.size() > 0 && adInfoPoJoList.get(0) != null) {
                    adSource.price = adInfoPoJoList.get(0).price;
                    // bidfloor follows the price only for API bid ads with a price above 0.
                    if (adInfoPoJoList.get(0).price > 0 && adSource.isApiBidAd) {
                        adSource.bidfloor = adInfoPoJoList.get(0).price;
                    }
                }

                manager = new S2SRewardVideoADManager(mCacheListener);
                manager.init(adInfoPoJoList, mListener);
            }
        }).build().requestAd(CommConstant.AdType.REWARD_VIDEO,adSource);
    }
}
