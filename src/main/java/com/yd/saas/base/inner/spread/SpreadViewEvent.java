/*
 * Callbacks from a native splash view: loaded with itself, failed, or dismissed.
 */
package com.yd.saas.base.inner.spread;

import com.yd.saas.base.inner.spread.coustomView.NativeSpreadView;
import com.yd.saas.config.exception.YdError;

public interface SpreadViewEvent {
    void onDismiss();

    void onLoaded(NativeSpreadView spreadView);

    void onAdFailed(YdError error);
}
