/*
 * A custom mix-native network for tests, created from the config by class name. Its annotated load
 * reads the source's position id and fills, fails or stays silent. The ads it makes carry that id
 * as their native ad, so a test can tell which source won.
 */
package com.yd.saas.base.manager;

import android.content.Context;

import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.annotation.MixNativeLoad;
import com.yd.saas.base.innterNative.BaseNativeAd;

/**
 * A custom network for tests, created by class name from the config: a tagid starting with "fill"
 * loads an ad, "fail" fails, anything else never answers.
 */
public class TestNativeHandler extends MixNativeHandler {
    @Override
    public void init() {
    }

    @MixNativeLoad
    private void load() {
        String tagid = getPosId();
        // A prefix match: fill-high, fill-low and fill-bid all fill. An id such as "hang" matches
        // neither branch and produces no callback, which the timeout test relies on.
        if (tagid.startsWith("fill")) {
            handleAd(tagid, ad -> new TestAd(getContext(), ad));
        } else if (tagid.startsWith("fail")) {
            onLoadFailed("no fill for " + tagid);
        }
    }

    /**
     * Holds the tagid as its ad object. Its material is null and init and render do nothing, so
     * tests can check only which ad won and its eCPM.
     */
    public static class TestAd extends BaseNativeAd<String> {
        TestAd(Context context, String tagid) {
            super(context, tagid);
        }

        public String tagid() {
            return getNativeAd();
        }

        @Override
        protected NativeMaterial createNativeMaterial(String ad) {
            return null;
        }

        @Override
        protected void init(String nativeAd) {
        }

        @Override
        protected void render(String nativeAd, NativePrepareInfo prepareInfo) {
        }

        @Override
        public boolean isNativeExpress() {
            return false;
        }
    }
}
