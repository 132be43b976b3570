/*
 * Declares what a spread native view adds to the shared native view contract: click-area
 * visibility, countdown start and cancel, a rain-view flag and show.
 */
package com.yd.saas.base.inner.spread.coustomView;

import android.view.View;

import com.yd.saas.base.inner.InnerNativeView;

public interface NativeSpreadView extends InnerNativeView {
    void setClickAreaVisibility(boolean visibility,View self);
    void startCountdown();
    void cancelCountdown();
    void setRainView(boolean b);
    void show();
}
