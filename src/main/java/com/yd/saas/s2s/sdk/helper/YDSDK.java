/*
 * Caller-facing wrapper. Builder collects a weakly held context, key, size, ad count and listener;
 * build raises the count to at least 1, and requestAd forwards these values with an ad type and
 * AdSource to the shared S2sRequestHelper.
 */
package com.yd.saas.s2s.sdk.helper;

import android.content.Context;

import com.yd.saas.common.saas.bean.AdSource;

import java.lang.ref.WeakReference;

public class YDSDK {

    private final WeakReference<Context> mContextRef;
    private String mKey;
    private int mWidth;
    private int mHeight;
    private int mAdCount;
    private OnYqAdListener mOnAdListener;

    public YDSDK(WeakReference<Context> contextRef, String key, int width, int height, int adCount, OnYqAdListener onAdListener) {
        this.mContextRef = contextRef;
        this.mKey = key;
        this.mWidth = width;
        this.mHeight = height;
        this.mAdCount = adCount;
        this.mOnAdListener = onAdListener;
    }

    /**
     * @param adType        广告类型
     * @param adSource     接口入参 封装
     */
    public void requestAd(int adType, AdSource adSource) {
        // Set before the shared helper builds the request; the endpoint is still chosen by
        // isApiBidAd, not by this flag.
        adSource.isApiAd = true;
        S2sRequestHelper.getInstance().requestAd(mContextRef, adType, mWidth, mHeight, mAdCount, mOnAdListener,adSource);


    }

    public static class Builder {
        private String key;
        private int adCount;
        private int width;
        private int height;
        private OnYqAdListener onAdListener;
        private final WeakReference<Context> contextRef;

        /**
         * Only a weak reference is kept, so neither the builder nor the YDSDK it builds keeps the
         * context alive.
         */
        public Builder(Context context) {
            contextRef = new WeakReference<>(context);
        }


        public YDSDK build() {
            // Counts of zero or below, including an unset count, become 1: setAdCount(0), or no
            // call, sends adcount 1, while unset width and height stay 0.
            if (adCount < 1) adCount = 1;
            return new YDSDK(contextRef, key, width, height, adCount, onAdListener);
        }
        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setOnAdListener(OnYqAdListener onAdListener) {
            this.onAdListener = onAdListener;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
