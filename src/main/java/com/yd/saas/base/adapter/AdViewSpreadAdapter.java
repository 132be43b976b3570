package com.yd.saas.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.yd.saas.base.adapter.base.BaseAdAdapter;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.base.manager.manager.BuilderLoadManager;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;

/**
 * Base of the splash adapters. Once the network's splash is ready the subclass hands over how to
 * put it on screen (onSpreadLoadedEvent); when the waterfall picks it, the listener gets a
 * SpreadAd that does so.
 */
public abstract class AdViewSpreadAdapter extends BaseAdAdapter<AdViewSpreadListener>
        implements BuilderLoadManager.ListenerBindable<AdViewSpreadListener> {
    private AdViewSpreadListener mListener;
    private Consumer<ViewGroup> mShowAction;

    @Override
    public void setAdViewListener(AdViewSpreadListener listener) {
        mListener = listener;
    }

    @Override
    public String getKey() {
        return getAdSource().place_id;
    }

    public int getWidthPX() {
        return getAdSource() != null && getAdSource().adSizeW > 0 ? getAdSource().adSizeW : DeviceUtil.getMobileWidth();
    }

    public int getHeightPX() {
        return getAdSource() != null && getAdSource().adSizeH > 0 ? getAdSource().adSizeH : DeviceUtil.getMobileHeight();
    }

    /**
     * The splash is ready.
     *
     * @param view       the network's own splash view, added to the container on show; may be null
     * @param showAction puts the splash into the container on show; may be null
     */
    protected void onSpreadLoadedEvent(View view, Consumer<ViewGroup> showAction) {
        mShowAction = container -> {
            if (view != null) container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            if (showAction != null) showAction.accept(container);
        };
        onLoadedEvent();
    }

    @Override
    public void showAd() {
        super.showAd();
        if (mShowAction == null) {
            onAdFailed(YdError.create("spread showAd but nothing is loaded"));
            return;
        }
        if (mListener instanceof SpreadLoadListener) {
            ((SpreadLoadListener) mListener).onADLoaded(container -> {
                Consumer<ViewGroup> action = mShowAction;
                mShowAction = null;
                if (action != null && container != null) action.accept(container);
            });
        }
    }

    @Override
    public void onShowEvent() {
        super.onShowEvent();
        if (mListener != null) mListener.onAdDisplay();
    }

    @Override
    public void onClickedEvent() {
        super.onClickedEvent();
        if (mListener != null) mListener.onAdClick("");
    }

    protected void onClosedEvent() {
        if (mListener != null) mListener.onAdClose();
    }

    @Override
    public void onAdFailed(YdError error) {
        if (mListener != null) mListener.onAdFailed(error);
    }
}
