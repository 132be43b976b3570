/*
 * Base for adapters that deliver ready-made ad views. onLoadedEvent(list) replaces the stored
 * views and reports the load, or reports an error when none came. Per-index show and click are
 * logged, then reported. onClosedEvent detaches a closed view and drops it from the list. Failures
 * are only logged.
 */
package com.yd.saas.base.adapter;

import android.view.View;

import com.yd.saas.base.adapter.base.BaseAdAdapter;
import com.yd.saas.base.interfaces.AdViewListener;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the template (express) adapters: they deliver ready-made ad views.
 */
public abstract class AdViewTemplateAdapter extends BaseAdAdapter<AdViewListener> {
    private final List<View> mViews = new ArrayList<>();

    @Override
    public String getKey() {
        return getAdSource().place_id;
    }

    /** Width in dp the template is drawn at; -1 for the screen width. */
    public int getWidth() {
        // A source size of 0 or less becomes -1: adSizeW 0 gives -1, and 300 gives 300.
        return getAdSource().adSizeW > 0 ? getAdSource().adSizeW : -1;
    }

    public int getHeight() {
        return getAdSource().adSizeH;
    }

    protected void onLoadedEvent(List<View> views) {
        mViews.clear();
        if (views != null) mViews.addAll(views);
        if (mViews.isEmpty()) {
            disposeError(YdError.create("template ad list is empty"));
            return;
        }
        onLoadedEvent();
    }

    protected void onShowEvent(int index) {
        LogcatUtil.d("YdSDK-Template", "show " + index);
        onShowEvent();
    }

    protected void onClickedEvent(int index) {
        LogcatUtil.d("YdSDK-Template", "click " + index);
        onClickedEvent();
    }

    /** The user closed the view: it leaves the screen. */
    protected void onClosedEvent(View view) {
        ViewHelper.removeParent(view);
        // View uses identity for equals, so only that exact view leaves the list.
        mViews.remove(view);
    }

    @Override
    public void onAdFailed(YdError error) {
        LogcatUtil.e("YdSDK-Template", "onAdFailed: " + error);
    }
}
