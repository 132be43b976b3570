// Stand-in for the CSJ SDK's TTAdNative: loads placeholder express and splash ads on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /**
     * The timeout is ignored and onTimeout is never called, while the SDK gives up after that many
     * milliseconds and reports it through onTimeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        MAIN.post(() -> {
            String error = noAdReason(slot);
            if (error != null) listener.onError(20001, error);
            else listener.onSplashAdLoad(new TTSplashAd(placeholder(context, slot.codeId)));
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        MAIN.post(() -> {
            String error = noAdReason(slot);
            if (error != null) {
                listener.onError(20001, error);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // Every requested ad is filled with a placeholder, while the SDK may return fewer ads
            // than asked for.
            for (int i = 0; i < slot.count; i++) ads.add(new TTNativeExpressAd(placeholder(context, slot.codeId)));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private static String noAdReason(AdSlot slot) {
        if (TTAdSdk.appId == null) return "SDK not initialized";
        if (slot.codeId == null || slot.codeId.isEmpty()) return "no ad for this code id";
        return null;
    }

    /** The plain view an ad that loads shows. */
    static View placeholder(Context context, String codeId) {
        return AdPlaceholder.view(context, "CSJ ad " + codeId, 0xFFFFB300, Color.BLACK);
    }
}
