/*
 * Declares a native interstitial view that extends InnerNativeView with a boolean showDialog
 * taking an Activity, plus close-button, countdown, orientation-style and rain settings. Most
 * setters return the view, so configuration calls can be chained.
 */
package com.yd.saas.base.inner.interstitial.coustomView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yd.saas.base.inner.InnerNativeView;
import com.yd.saas.common.saas.bean.CloseButtonPosition;
import com.yd.saas.common.saas.bean.Orientation;

public interface NativeInterstitialView extends InnerNativeView {

    boolean showDialog(Activity activity);

    NativeInterstitialView setCloseViewSize(int size);

    NativeInterstitialView setClosePos(CloseButtonPosition pos);

    NativeInterstitialView startCountdown();

    NativeInterstitialView setDialogStyle(Orientation orientation);

    NativeInterstitialView setCountDown(boolean loading, int count);

    NativeInterstitialView setRainView(boolean hasRain);

    ViewGroup getActionContainer();

    void addActionView(View adView);
}
