package com.yd.saas.base.inner.interstitial.coustomView;

import android.content.Context;

import com.yd.saas.s2s.R;

/**
 * Horizontal dialog with a vertical image: image on the left, texts on the right.
 */
public class InterstitialHMVView extends InterstitialMaterialView {
    public InterstitialHMVView(Context context) {
        super(context, R.layout.yd_saas_interstitial_h_material_v);
    }
}
