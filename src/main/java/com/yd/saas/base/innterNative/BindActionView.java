package com.yd.saas.base.innterNative;

import android.view.View;

/**
 * A custom view that places the ad's own action view (e.g. the shake hint) inside itself.
 */
public interface BindActionView {
    void bindActionView(View actionView);
}
