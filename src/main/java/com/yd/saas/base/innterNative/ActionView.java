/*
 * Contract for building an action view into a container, chosen by spread or interstitial type.
 */
package com.yd.saas.base.innterNative;

import android.view.View;
import android.view.ViewGroup;

public interface ActionView {

    enum Type {
        Spread,
        Interstitial
    }

    View bindActionView(Type type, ViewGroup container);
}
