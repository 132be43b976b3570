/*
 * Wraps a JADSplash ad as a WindMill custom splash adapter. loadAd moves to the UI thread, sizes
 * the slot from the measured container and starts the load. The listener stores the price, and on
 * render success keeps the view and reports load success, sending the bid first when bidding.
 * showAd puts the stored view into the given container. Exposure, click and close go to the
 * matching WindMill callbacks. destroyAd empties the container used by showAd and releases the SDK
 * object.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;
import com.lanmevik.media.utils.PandaUtils;

import java.util.Map;

public class JDTemplateSplashAdapter extends WMCustomSplashAdapter {
    private  String TAG = this.getClass().getSimpleName();
    private View mSplashView;
    /**
     * Filled in onLoadSuccess when the extra is present. Otherwise it stays 0 and is bid as "0".
     */
    private int price;
    /**
     * Remembers the container from showAd so that destroyAd can empty it.
     */
    private ViewGroup mViewGroup;

    private JADSplash mSpalshAd;

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        try {
            // With no activity, the load fails at once and no SDK object is created.
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
            } else {
                String codeId = (String) localInfo.get("placementId");
                // If loadAd is already on the UI thread, runOnUiThread runs the block at once,
                // inside this try. If not, the block is posted, and exceptions it throws are not
                // handled by the catch below.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The measured pixel sizes of the container are converted with
                        // PandaUtils.px2dip before building the slot. A container that has not
                        // been measured yet reports 0.
                        int viewWidth = PandaUtils.px2dip(activity, viewGroup.getMeasuredWidth());
                        int viewsHeigth = PandaUtils.px2dip(activity, viewGroup.getMeasuredHeight());
                   JADSlot slot = new JADSlot.Builder().setSlotID(codeId)
                           .setSize(viewWidth, viewsHeigth)
                 .setTolerateTime(3.5f)
                 .setSkipTime(5)
                 .setSkipButtonHidden(false)
                 .build();
                   mSpalshAd = new JADSplash(activity,
                           slot);
                          mSpalshAd.loadAd(new JADSplashListener() {
                              @Override
                              public void onLoadSuccess() {
                                  // The extra is checked for null, so a missing extra leaves the
                                  // price at its previous value.
                                  if(mSpalshAd.getJADExtra()!= null) {
                                      price = mSpalshAd.getJADExtra().getPrice();
                                  }
                              }

                              @Override
                              public void onLoadFailure(int i, String s) {
                                  callLoadFail(new WMAdapterError(i, s));
                              }

                              @Override
                              public void onRenderSuccess(View view) {
                                  // With bidding type 1, the bid is reported before load success.
                                  if(getBiddingType() == 1) {
                                      Log.e(TAG, "bidding: " );
                                      callLoadBiddingSuccess(new BidPrice(""+price));
                                  }
                                  // The rendered view is kept until showAd. isReady and showAd
                                  // both need it.
                                  mSplashView = view;
                                  callLoadSuccess();
                              }

                              @Override
                              public void onRenderFailure(int i, String s) {
                                  callLoadFail(new WMAdapterError(i, s));
                              }

                              @Override
                              public void onExposure() {
                                  callSplashAdShow();
                              }

                              @Override
                              public void onClick() {
                                  callSplashAdClick();
                              }

                              @Override
                              public void onClose() {
                                  callSplashAdClosed();
                              }
                              
                          });
                      }
                  });
            }
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    @Override
    public boolean isReady() {
        return (mSpalshAd != null) && (mSplashView != null);
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localInfo) {
        // Stored before the try, so destroyAd can clear this container even if adding the view
        // fails.
        mViewGroup = viewGroup;
        try {
            if (mSpalshAd != null && mSplashView != null) {
                // Emptying the container first leaves the splash view as its only child.
                viewGroup.removeAllViews();
                viewGroup.addView(mSplashView);
            } else {
                // If load has not finished rendering, or the ad has been destroyed, a show error
                // is reported and nothing is added.
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "mSplashAD is null"));
            }
        } catch (Exception ex) {
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), ex.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        // The container is emptied before the SDK object is destroyed and the references are
        // nulled. After this, isReady returns false.
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
        }
        if (mSpalshAd != null) {
            mSpalshAd.destroy();
            mSpalshAd = null;
        }
        if (mSplashView != null) {
            mSplashView = null;
        }
    }

}
