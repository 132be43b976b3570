package com.seldeno.sdk.core.pi;

import androidx.annotation.Keep;

import com.seldeno.sdk.core.constants.YKAdMessage;

/**
 * Banner and interstitial ad callbacks; the own-DSP views also report to their adapter through it.
 */
@Keep
public interface IYeahkaAdListener {
    void onADReceive();

    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onADClose();

    void onADLeftApplication();

    void onNoAD(YKAdMessage adMessage);

    void onTick(long millisUntilFinished);
}
