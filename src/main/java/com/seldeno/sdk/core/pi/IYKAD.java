package com.seldeno.sdk.core.pi;

/**
 * An own-DSP ad view that fetches its content.
 */
public interface IYKAD {
    void getAdContent();

    void loadNextAd();
}
