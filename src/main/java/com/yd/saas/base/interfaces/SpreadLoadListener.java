package com.yd.saas.base.interfaces;

import android.view.ViewGroup;

/**
 * Told when a splash has loaded; the app shows it when it wants.
 */
public interface SpreadLoadListener {
    void onADLoaded(SpreadAd spreadAd);

    interface SpreadAd {
        void show(ViewGroup container);
    }
}
