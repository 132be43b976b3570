package com.yd.saas.base.inner.interstitial.coustomView;

import android.content.Context;

import com.yd.saas.s2s.R;

/**
 * Vertical dialog with a vertical image: the image fills the dialog, texts lie over its foot.
 */
public class InterstitialVMVView extends InterstitialMaterialView {
    public InterstitialVMVView(Context context) {
        super(context, R.layout.yd_saas_interstitial_v_material_v);
    }
}
