// Stand-in for the Octopus ad SDK: native ad events.
package com.octopus.ad.internal.nativead;

public interface NativeAdEventListener {
    void onAdClick();

    void onADExposed();

    void onAdRenderFailed(int code);

    void onAdClose();
}
