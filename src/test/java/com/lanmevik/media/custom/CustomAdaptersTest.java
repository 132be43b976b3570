/*
 * Drives the custom mediation adapters as a host would. Each config proxy and ad adapter is built
 * by reflection from its class name and attached with a callback that records event names in a
 * list. start initializes a network through its proxy and returns the events heard. load builds
 * one adapter, calls the loadAd overload for its kind, and waits for "load" or "fail". The tests
 * check that each listed adapter fills a named slot, and that an empty slot yields a single
 * "fail".
 */
package com.lanmevik.media.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.lanmevik.media.AdStandIns;
import com.windmill.sdk.custom.WMAdBaseAdapter;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.YdAdStandIn;
import standin.YdStandIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The mediation host's part: each adapter is made by its class name, handed a placement, and heard through its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdaptersTest extends AdStandIns {

    /**
     * Returns once the proxy has reported at least one event; callers expect that list to be
     * exactly "[init]".
     */
    private List<String> start(String proxyClass, String appId) throws Exception {
        WMCustomAdapterProxy proxy = (WMCustomAdapterProxy) Class.forName(proxyClass).getDeclaredConstructor().newInstance();
        List<String> heard = new ArrayList<>();
        // Only the event name is recorded; the argument passed with it is dropped.
        proxy.attach((event, arg) -> heard.add(event), 0, 0, new AdInfo("init"));
        Map<String, Object> server = new HashMap<>();
        // The network's app id travels as a JSON string under custom_info, for example
        // {"appid":"jd-app"}.
        server.put("custom_info", "{\"appid\":\"" + appId + "\"}");
        proxy.initializeADN(activity, server);
        await(() -> !heard.isEmpty());
        return heard;
    }

    private WMAdBaseAdapter load(String adapterClass, String slot, List<String> heard) throws Exception {
        // The bare class name is resolved inside com.lanmevik.media.custom and built with its
        // no-argument constructor.
        WMAdBaseAdapter adapter = (WMAdBaseAdapter) Class.forName("com.lanmevik.media.custom." + adapterClass).getDeclaredConstructor().newInstance();
        adapter.attach((event, arg) -> heard.add(event), 0, 9, new AdInfo("wm-1"));
        Map<String, Object> local = new HashMap<>();
        // The requested size, 360 by 80, goes in the local options; the slot id goes in the server
        // options under placementId.
        local.put("ad_key_width", 360);
        local.put("ad_key_height", 80);
        Map<String, Object> server = new HashMap<>();
        server.put("placementId", slot);
        // Splash adapters also get a container to draw into. Any adapter that is neither splash
        // nor interstitial is cast to the native kind, so any other kind would fail with
        // ClassCastException.
        if (adapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) adapter).loadAd(activity, new FrameLayout(activity), local, server);
        } else if (adapter instanceof WMCustomInterstitialAdapter) {
            ((WMCustomInterstitialAdapter) adapter).loadAd(activity, local, server);
        } else {
            ((WMCustomNativeAdapter) adapter).loadAd(activity, local, server);
        }
        // Either outcome ends the wait, so callers read heard to learn which one happened.
        await(() -> heard.contains("load") || heard.contains("fail"));
        return adapter;
    }

    @Test
    public void adaptersLoadForASlotAndFailWithoutOne() throws Exception {
        // The host starts a network once; a JD proxy reports init also when JD has already started.
        assertEquals("[init]", start("com.lanmevik.media.custom.JDNativeFlowConfigAdapterProxy", "jd-app").toString());
        assertEquals("[init]", start("com.lanmevik.media.custom.JDTemplateConfigAdapterProxy", "jd-app").toString());
        assertEquals("[init]", start("com.lanmevik.media.custom.MeiShuAdsConfigAdapterProxy", "ms-app").toString());
        String[] adapters = {"JDTemplateSplashAdapter", "JDTemplateFlowAdapter", "JDNativeFlowAdapter", "JDNativeInterstitialAdapter",
                "MeiShuAdsSplashAdapter", "MeiShuAdsInterstitialAdapter", "OctpusAdsSplashAdapter", "OctpusAdsInterstitialAdapter",
                "OctpusAdsFlowAdapter", "OctpusUAdsFlowAdapter", "OctopusNativeInterstitialAdapter"};
        for (String name : adapters) {
            List<String> heard = new ArrayList<>();
            WMAdBaseAdapter adapter = load(name, "slot-1", heard);
            // The message names the adapter and what it heard, so a failure points to the adapter
            // at fault.
            assertTrue(name + " " + heard, heard.contains("load") && adapter.isReady());
            if (adapter instanceof WMCustomNativeAdapter) {
                WMCustomNativeAdapter nativeAdapter = (WMCustomNativeAdapter) adapter;
                assertEquals(name, 1, nativeAdapter.getNativeAdDataList().size());
                // Express ads carry a prebuilt view, which must be present; other native data is
                // checked only for its count of one.
                if (nativeAdapter.getNativeAdDataList().get(0).isExpressAd()) {
                    assertNotNull(name, nativeAdapter.getNativeAdDataList().get(0).getExpressAdView());
                }
            }
        }
        for (String name : new String[]{"JDTemplateSplashAdapter", "JDNativeFlowAdapter", "MeiShuAdsSplashAdapter",
                "MeiShuAdsInterstitialAdapter", "OctpusAdsSplashAdapter", "OctpusAdsInterstitialAdapter", "OctpusUAdsFlowAdapter",
                "OctpusAdsFlowAdapter", "OctopusNativeInterstitialAdapter"}) {
            List<String> heard = new ArrayList<>();
            // With an empty slot, the adapter must report fail and nothing else, not a load
            // followed by a fail.
            load(name, "", heard);
            assertEquals(name, "[fail]", heard.toString());
        }
    }

    @Test
    public void qcAdaptersLoadThroughTheYdSdk() throws Exception {
        // YdStandIn is mounted on the shared server and given a placement with a single ad source,
        // tag t1, which the next line stocks.
        YdStandIn.mount(server);
        YdStandIn.place("qc-slot", "{\"place_id\":\"p1\",\"request_num\":1,\"timeout\":3000,\"all_time\":5000,"
                + "\"ad_sources\":[{\"adv_id\":5,\"tagid\":\"t1\",\"bidfloor\":50}]}");
        YdAdStandIn.stock("t1", 80);
        assertEquals("[init]", start("com.lanmevik.media.custom.QCAdsConfigAdapterProxy", "qc-app").toString());
        for (String name : new String[]{"QCAdsSplashAdapter", "QCAdsInterstitialAdapter", "QCAdsFlowAdapter", "QCUAdsFlowAdapter"}) {
            List<String> heard = new ArrayList<>();
            WMAdBaseAdapter adapter = load(name, "qc-slot", heard);
            assertTrue(name + " " + heard, heard.contains("load") && adapter.isReady());
        }
    }
}
