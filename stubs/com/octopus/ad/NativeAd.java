// Stand-in for the Octopus ad SDK: a native ad request.
package com.octopus.ad;

import android.content.Context;

public class NativeAd extends OctopusAd {
    private final String slotId;
    private final NativeAdListener listener;
    private boolean destroyed;

    public NativeAd(Context context, String slotId, NativeAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    /**
     * In this stub an ad always arrives for a non-empty slot id, with a price of 0 and no images.
     */
    public void loadAd() {
        destroyed = false;
        OctopusAds.MAIN.post(() -> {
            if (destroyed) return;
            if (!OctopusAds.fills(slotId)) {
                listener.onAdFailed(OctopusAds.ERROR_NO_SLOT);
                return;
            }
            listener.onAdLoaded(new NativeAdResponse(slotId));
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
