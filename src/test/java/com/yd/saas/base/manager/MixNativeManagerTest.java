/*
 * Loads mix-native ads through YdSDK from configs served by YdStandIn. Every source is
 * TestNativeHandler, picked by class name, and its tagid decides whether it fills, fails or never
 * answers. load stores the outcome in two AtomicReferences that the tests poll with await. The
 * tests then check the chosen ad's tagid and eCPM and the reports the SDK sends, looked up by
 * report name. Cases cover the waterfall pick, a server-side bid, no fill, an unknown key, a
 * malformed config reply and a timeout.
 */
package com.yd.saas.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yd.saas.YdTestSupport;
import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.api.YdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.YdStandIn;

/** Mix-native loads: config from the stand-in, a custom network by class name, the waterfall's pick. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MixNativeManagerTest extends YdTestSupport {
    /**
     * Used as every source's class_name, so place marks each of these sources with adv_id 99.
     */
    private static final String NET = TestNativeHandler.class.getName();
    /**
     * The references make a value set by a callback visible to the test thread that polls it.
     */
    private final AtomicReference<NativeAd> loaded = new AtomicReference<>();
    private final AtomicReference<YdError> failed = new AtomicReference<>();

    private void load(String key) {
        YdSDK.loadMixNative(activity, new AdParams.Builder(key).build(), new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                loaded.set(ad);
            }

            @Override
            public void onAdFailed(YdError error) {
                failed.set(error);
            }
        });
    }

    /** The top source (first in the list) failed, so the tier waits for all and the highest floor wins. */
    @Test
    public void waterfallPicksTheHighestFloorAndReportsTheRequest() throws Exception {
        // All three sources sit in one tier because request_num is 3. fail-top (floor 300) fails,
        // fill-low (50) and fill-high (120) fill, and 120 wins.
        YdStandIn.place("k-win", place("p-win", 3, 3000, "fail-top:300:" + NET, "fill-low:50:" + NET, "fill-high:120:" + NET));
        load("k-win");
        assertTrue(await(() -> loaded.get() != null || failed.get() != null));
        assertNull(failed.get());
        assertEquals("fill-high", ((TestNativeHandler.TestAd) loaded.get()).tagid());
        // The winning ad's eCPM equals its source's bidfloor, 120.
        assertEquals(120, loaded.get().getECPM());
        // One adv_request per source in the tier gives three for p-win. These can arrive after the
        // load, so the count is polled too.
        assertTrue(await(() -> YdStandIn.reports("adv_request").stream()
                .filter(r -> r.contains("\"place_id\":\"p-win\"")).count() == 3));
    }

    /** A server-side bid above the waterfall's fill wins, and the win is reported. */
    @Test
    public void sdkBidBeatsTheWaterfall() throws Exception {
        String place = place("p-bid", 1, 3000, "fill-w:50:" + NET);
        // Cuts the closing brace off place's JSON, appends bid_ad_sources and closes it again, so
        // the bid source sits next to the waterfall's fill-w at floor 50.
        YdStandIn.place("k-bid", place.substring(0, place.length() - 1)
                + ",\"bid_ad_sources\":[{\"adv_id\":99,\"tagid\":\"fill-bid\",\"class_name\":\"" + NET + "\"}]}");
        // The bid for fill-bid is 150, above fill-w's 50, and it becomes the loaded ad's eCPM.
        YdStandIn.bid("fill-bid", 150);
        load("k-bid");
        assertTrue(await(() -> loaded.get() != null || failed.get() != null));
        assertEquals("fill-bid", ((TestNativeHandler.TestAd) loaded.get()).tagid());
        assertEquals(150, loaded.get().getECPM());
        // The win notice for the bid source carries is_win 1.
        assertTrue(await(() -> YdStandIn.reports("s2s_bidding_notice2").stream()
                .anyMatch(r -> r.contains("\"is_win\":1") && r.contains("fill-bid"))));
    }

    @Test
    public void noFillFailsOnceAndReportsTheErrors() throws Exception {
        // Both sources fail in a single tier of two, so nothing fills.
        YdStandIn.place("k-none", place("p-none", 2, 3000, "fail-a:50:" + NET, "fail-b:60:" + NET));
        load("k-none");
        assertTrue(await(() -> failed.get() != null));
        assertNull(loaded.get());
        // The error report names the failing tagid. Only fail-a is looked for.
        assertTrue(await(() -> YdStandIn.reports("error_response2").stream().anyMatch(r -> r.contains("fail-a"))));
    }

    @Test
    public void unknownPlaceFails() throws Exception {
        // k-missing was never placed, so the config request fails and the error message carries
        // the 404 status.
        load("k-missing");
        assertTrue(await(() -> failed.get() != null));
        assertTrue(failed.get().getMsg().contains("404"));
    }

    @Test
    public void badConfigReplyFails() throws Exception {
        // Unparsable config text must turn into an error whose message contains "bad reply".
        YdStandIn.place("k-bad", "[not json");
        load("k-bad");
        assertTrue(await(() -> failed.get() != null));
        assertTrue(failed.get().getMsg().contains("bad reply"));
    }

    @Test
    public void silentNetworkTimesOut() throws Exception {
        // "hang" starts with neither fill nor fail, so TestNativeHandler never calls back.
        YdStandIn.place("k-slow", place("p-slow", 1, 3000, "hang:50:" + NET));
        load("k-slow");
        // The traffic_request report shows the load has started. Because await never moves the
        // clock, failed is still null at this point.
        assertTrue(await(() -> YdStandIn.reports("traffic_request").stream().anyMatch(r -> r.contains("\"place_id\":\"p-slow\""))));
        assertNull(failed.get());
        // Moving the main looper 3100 ms, past the 3000 ms all_time, fires the timeout, which
        // fails the load with no ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNotNull(failed.get());
        assertNull(loaded.get());
    }
}
