package com.yd.saas.base.inner.interstitial.coustomView;

import android.content.Context;

import com.yd.saas.s2s.R;

/**
 * Vertical dialog with a horizontal image: image on top, texts below.
 */
public class InterstitialVMHView extends InterstitialMaterialView {
    public InterstitialVMHView(Context context) {
        super(context, R.layout.yd_saas_interstitial_v_material_h);
    }
}
