// Stand-in for the CSJ SDK's TTSplashAd: a placeholder splash view; shown when attached, clicked on tap, over after 5 s.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        // There is no skip button, so onAdSkip never fires, though the SDK's splash has one.
        view.setOnClickListener(v -> listener.onAdClicked(v, 2));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 2);
                TTAdNative.MAIN.postDelayed(listener::onAdTimeOver, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
