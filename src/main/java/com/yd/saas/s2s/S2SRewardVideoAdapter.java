/*
 * Bridges a server-to-server rewarded video into the host's video adapter. handle creates an
 * S2SRewardVideoAD with this adapter as its listener and loads it. onLoad stores the manager and
 * its ad data and signals loading, showRewardVideo plays through that manager, and onComplete
 * raises the reward before the completion event. Bidding reports use the ad data kept from onLoad.
 */
package com.yd.saas.s2s;

import android.app.Activity;
import android.text.TextUtils;

import com.yd.saas.base.adapter.AdViewVideoAdapter;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.s2s.sdk.ad.video.reward.OnS2SRewardVideoADListener;
import com.yd.saas.s2s.sdk.ad.video.reward.S2SRewardVideoAD;
import com.yd.saas.s2s.sdk.ad.video.reward.S2SRewardVideoADManager;
import com.yd.saas.s2s.sdk.comm.S2SADError;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;

@Advertiser(5)
public class S2SRewardVideoAdapter extends AdViewVideoAdapter implements OnS2SRewardVideoADListener, BiddingResult {
    private AdInfoPoJo adPoJo;
    private S2SRewardVideoAD s2SRewardVideoAD = null;
    private S2SRewardVideoADManager adManager;

    @Override
    public void biddingResult(boolean isWin, int price, int returnType, int code) {
        // Nothing is reported before onLoad has stored the ad.
        if (adPoJo == null) return;
        adPoJo.price = price;
        if (isWin) {

            CommReportHelper.getInstance().reportApiBidSuccess(adPoJo);
        } else {

            CommReportHelper.getInstance().reportApiBidFail(adPoJo);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached ad keeps its loader alive.
        if (s2SRewardVideoAD != null && !isCache()) {
            s2SRewardVideoAD.destroy();
        }
    }

    @Override
    public void handle(Activity activity) {
        // The isCache method reference lets the loader read the cache state whenever it needs it.
        s2SRewardVideoAD = new S2SRewardVideoAD(getContext(), getKey(), this,this::isCache);
        s2SRewardVideoAD.loadAd(getAdSource());
    }

    @Override
    public void onAdFailed(S2SADError error) {
        disposeError(new YdError(error.getCode(), error.getMsg()));
    }


    @Override
    public void onClick(String url) {
        LogcatUtil.d("YdSDK-S2S-Video", "onADClick");
        onClickedEvent();
    }

    @Override
    public void onClose() {
        LogcatUtil.d("YdSDK-S2S-Video", "onADClose");
        onClosedEvent();

    }


    @Override
    public void onComplete(double extra) {
        // The reward event is raised before the completion event.
        onRewardEvent();
        onVideoCompletedEvent();

    }

    @Override
    public void onError(S2SADError error) {
        // Converts the error into a YdError and passes it to the onAdFailed overload that takes
        // one.
        onAdFailed(new YdError(error.getCode(), error.getMsg()));
    }


    @Override
    public void onLoad(S2SRewardVideoADManager ad) {
        if (ad == null) {
            // A missing manager becomes an error with code 0 and no loaded event.
            onError(new S2SADError(0, "S2SRewardVideoADManager is null"));
            return;
        }
        adManager = ad;
        adPoJo = ad.getAdInfoPoJo();
        if (adPoJo != null && adPoJo.creative != null && !TextUtils.isEmpty(adPoJo.creative.cid)) {
            getAdSource().creative_id = adPoJo.creative.cid;
        }
        onLoadedEvent();

    }

    @Override
    protected void showRewardVideo() {
        getActivityValid().ifPresent(activity -> {
            // The show event fires before the readiness check, so a show with no ready ad reports
            // a show followed by a 400 failure.
            onShowEvent();
            if (adManager == null || !adManager.isReady()) {
                onAdFailed(new YdError(400, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
                return;
            }
            adManager.showAd(activity);
        });
    }
}
