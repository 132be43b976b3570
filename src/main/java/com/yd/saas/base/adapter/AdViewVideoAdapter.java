/*
 * Links a reward-video network to AdViewVideoListener. showAd sets isReady and fires
 * onVideoPrepared. showVideoAd clears the flag and has the subclass play the video through
 * showRewardVideo. Show, click, reward, completion, close and failure events reach the listener
 * when one is set.
 */
package com.yd.saas.base.adapter;

import com.yd.saas.base.adapter.base.BaseAdAdapter;
import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.base.manager.manager.BuilderLoadManager;
import com.yd.saas.config.exception.YdError;

/**
 * Base of the reward-video adapters: ready once the waterfall picks it, played on the app's call.
 */
public abstract class AdViewVideoAdapter extends BaseAdAdapter<AdViewVideoListener>
        implements BuilderLoadManager.ListenerBindable<AdViewVideoListener> {
    private AdViewVideoListener mListener;
    private boolean isReady = false;

    @Override
    public void setAdViewListener(AdViewVideoListener listener) {
        mListener = listener;
    }

    @Override
    public String getKey() {
        return getAdSource().place_id;
    }

    protected abstract void showRewardVideo();

    @Override
    public void showAd() {
        super.showAd();
        isReady = true;
        if (mListener != null) mListener.onVideoPrepared();
    }

    public boolean isVideoReady() {
        return isReady;
    }

    public void showVideoAd() {
        // The flag is cleared whether or not it was set, so isVideoReady reads false from here
        // until the next showAd.
        isReady = false;
        showRewardVideo();
    }

    @Override
    public void onShowEvent() {
        super.onShowEvent();
        if (mListener != null) mListener.onAdShow();
    }

    @Override
    public void onClickedEvent() {
        super.onClickedEvent();
        if (mListener != null) mListener.onAdClick("");
    }

    protected void onRewardEvent() {
        // The reward callback carries the ad source's eCPM value.
        if (mListener != null) mListener.onVideoReward(getAdSource().getECPM());
    }

    protected void onVideoCompletedEvent() {
        if (mListener != null) mListener.onVideoCompleted();
    }

    protected void onClosedEvent() {
        if (mListener != null) mListener.onAdClose();
    }

    @Override
    public void onAdFailed(YdError error) {
        if (mListener != null) mListener.onAdFailed(error);
    }
}
