/*
 * A splash ad. Its Builder collects the container, the load listener and the display listener, and
 * it gives BaseBuilder the 5000 ms TIMEOUT. requestSpread starts the inherited request, and
 * build() is the only way to create the ad, since the constructor is private.
 */
package com.yd.saas.ydsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.yd.saas.base.annotation.API;
import com.yd.saas.base.base.BaseAPI;
import com.yd.saas.base.base.BaseBuilder;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.base.manager.manager.SpreadLoadManager;
import com.yd.saas.base.type.AdType;
import com.yd.saas.config.exception.YdError;

/**
 * A splash ad. With a SpreadLoadListener the app gets the loaded splash and shows it itself;
 * without one it goes straight into the container.
 */
@API(AdType.Spread)
public class YdSpread extends BaseAPI<YdSpread.Builder, SpreadLoadManager> {
    /** A splash that has not settled within this many ms shows the best ad so far. */
    private static final int TIMEOUT = 5000;

    private YdSpread(Builder builder) {
        super(builder);
    }

    public void requestSpread() {
        request();
    }

    public static class Builder extends BaseBuilder<Builder> {
        private ViewGroup container;
        private SpreadLoadListener spreadLoadListener;
        private AdViewSpreadListener spreadListener;

        public Builder(Activity activity) {
            // The splash passes its 5000 ms TIMEOUT here, while YdInterstitial passes 0.
            super(activity, TIMEOUT);
        }

        /**
         * Each setter returns the builder, so calls can be chained before build().
         */
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener spreadLoadListener) {
            this.spreadLoadListener = spreadLoadListener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener spreadListener) {
            this.spreadListener = spreadListener;
            return this;
        }

        public ViewGroup getContainer() {
            return container;
        }

        public SpreadLoadListener getSpreadLoadListener() {
            return spreadLoadListener;
        }

        public AdViewSpreadListener getSpreadListener() {
            return spreadListener;
        }

        @Override
        public void onAdFailed(YdError error) {
            // Failures raised here go only to spreadListener; when only a SpreadLoadListener is
            // set, they are dropped.
            if (spreadListener != null) spreadListener.onAdFailed(error);
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
