/*
 * Base for native adapters where the app draws the ad. A subclass passes its loaded items to
 * onLoadedEvent(list), which replaces the stored list and reports the load, or reports an error
 * when the list is empty. Per-index show and click are logged, then reported through the base
 * events. handleBindView moves the app's view into the network's NativeAdView at the same place in
 * the layout.
 */
package com.yd.saas.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.base.adapter.base.BaseAdAdapter;
import com.yd.saas.base.interfaces.AdViewListener;
import com.yd.saas.common.pojo.YdNativePojo;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the self-rendered native adapters: they deliver a list of YdNativePojo and report each
 * one's show and click by its index.
 */
public abstract class AdViewNativeAdapter extends BaseAdAdapter<AdViewListener> {
    private final List<YdNativePojo> mNativePojos = new ArrayList<>();
    private boolean isSoundEnable = false;

    @Override
    public String getKey() {
        return getAdSource().place_id;
    }

    public int getWidth() {
        return getAdSource().adSizeW;
    }

    public int getHeight() {
        return getAdSource().adSizeH;
    }

    public int getAdCount() {
        return 1;
    }

    public boolean isSoundEnable() {
        return isSoundEnable;
    }

    /** Whether the app reports shows itself; the SDK reports them. */
    public boolean isManualReport() {
        return false;
    }

    public void soundControl(boolean enableSound) {
        isSoundEnable = enableSound;
    }

    /** Puts the app's ad view inside the wrapper the network draws into. */
    protected void handleBindView(Context context, ViewGroup viewGroup, NativeAdView nativeAdView) {
        // With no parent there is no slot to swap into, so the view is left untouched.
        ViewGroup parent = (ViewGroup) viewGroup.getParent();
        if (parent == null) return;
        // Index and layout params are read before ViewHelper.removeParent runs, so the wrapper
        // takes the old slot and size. A view that was child 1 of a LinearLayout stays at index 1.
        int index = parent.indexOfChild(viewGroup);
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        ViewHelper.removeParent(viewGroup);
        nativeAdView.addView(viewGroup, ViewHelper.getMatchParent());
        parent.addView(nativeAdView, index, params);
    }

    protected void onLoadedEvent(List<YdNativePojo> pojos) {
        // Cleared first, so a second load keeps none of the first load's items.
        mNativePojos.clear();
        if (pojos != null) mNativePojos.addAll(pojos);
        if (mNativePojos.isEmpty()) {
            disposeError(YdError.create("native ad list is empty"));
            return;
        }
        onLoadedEvent();
    }

    protected void onShowEvent(int index) {
        LogcatUtil.d("YdSDK-Native", "show " + index);
        onShowEvent();
    }

    protected void onClickedEvent(int index) {
        LogcatUtil.d("YdSDK-Native", "click " + index);
        onClickedEvent();
    }

    @Override
    public void onAdFailed(YdError error) {
        LogcatUtil.e("YdSDK-Native", "onAdFailed: " + error);
    }
}
