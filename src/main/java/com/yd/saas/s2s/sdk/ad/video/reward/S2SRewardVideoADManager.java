/*
 * Holds the first ad item of a reward video result together with the caller's listener, and
 * forwards playback events to that listener. init stores both and calls onLoad with this manager.
 * showAd then passes the manager to S2SRewardVideoActivity through a static setter and starts that
 * activity. The event methods do nothing once destroy has cleared the listener.
 */
package com.yd.saas.s2s.sdk.ad.video.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yd.saas.s2s.sdk.comm.S2SADError;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.CommJumpHelper;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.helper.S2sRequestHelper;
import com.yd.saas.s2s.sdk.util.CommonUtil;

import java.util.List;

public class S2SRewardVideoADManager {
    private final CacheListener mCacheListener;
    public S2SRewardVideoADManager(CacheListener cacheListener){
        mCacheListener = cacheListener;
    }
    private String mediaId = "";
    private OnS2SRewardVideoADListener mListener;
    private AdInfoPoJo mAdInfoPoJo;

    public void destroy() {
        mAdInfoPoJo = null;
        mListener = null;
    }

    public AdInfoPoJo getAdInfoPoJo() {
        return mAdInfoPoJo;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Nothing happens for an empty or null list or a null listener. A null first item reports an
     * error with code 0 instead of calling onLoad; the listener is stored before that check so the
     * error reaches it.
     */
    public S2SRewardVideoADManager init(List<AdInfoPoJo> adInfoPoJoList, OnS2SRewardVideoADListener onS2SRewardVideoADListener) {
        if (adInfoPoJoList != null && adInfoPoJoList.size() > 0) {
            AdInfoPoJo adInfoPoJo = adInfoPoJoList.get(0);
            if (onS2SRewardVideoADListener != null) {
                this.mListener = onS2SRewardVideoADListener;
                if (adInfoPoJo != null) {
                    mAdInfoPoJo = adInfoPoJo;
                    onS2SRewardVideoADListener.onLoad(this);
                } else {
                    onError("视频地址为空");
                }
            }
        }
        return this;
    }
    public boolean isCache(){
        return mCacheListener != null && mCacheListener.isCache();
    }

    public boolean isReady() {
        // Ready needs both a stored ad item and a non-empty video_url.
        return getAdInfoPoJo() != null && !TextUtils.isEmpty(getAdInfoPoJo().video_url);
    }

    public void onClick(Context ctx) {
        // When the shared commLayoutHelper is set, it handles the click. Otherwise the click is
        // rate-limited, reported and followed by a jump, and a rejected click returns before the
        // listener hears of it.
        if (S2sRequestHelper.getInstance().commLayoutHelper != null) {
            S2sRequestHelper.getInstance().commLayoutHelper.onClick(mAdInfoPoJo);
        } else {
            //防止快速点击多个地址
            if (!CommonUtil.isValidClick()) {
                return;
            }
            CommReportHelper.getInstance().reportClick(mAdInfoPoJo);
            CommJumpHelper.getInstance().jump(ctx, mAdInfoPoJo);
        }
        if (mListener != null) {
            mListener.onClick("");
        }
    }

    public void onClose() {
        if (mListener != null) {
            mListener.onClose();
        }
    }

    public void onComplete() {
        if (mListener != null) {
            // Reports the ad price on completion, or 0 if no ad item is held.
            mListener.onComplete(mAdInfoPoJo != null ? mAdInfoPoJo.price : 0);
        }
    }

    public void onError(int code, String message) {
        if (mListener != null) {
            mListener.onError(new S2SADError(code, message));
        }
    }

    public void onError(String message) {
        onError(0, message);
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void showAd(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, S2SRewardVideoActivity.class);
            // The manager is set before startActivity so it is in place when the activity starts;
            // a null activity is ignored.
            S2SRewardVideoActivity.setAdInfo(this);
            activity.startActivity(intent);
        }
    }
}
