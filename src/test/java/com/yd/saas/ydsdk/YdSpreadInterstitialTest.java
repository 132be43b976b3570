package com.yd.saas.ydsdk;

import static com.yd.saas.YdTestSupport.await;
import static com.yd.saas.YdTestSupport.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.manager.YdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;
import standin.YdStandIn;

/** Splash and interstitial loads through the builders, the config stand-in and custom networks. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class YdSpreadInterstitialTest {
    private StandInServer server;
    private Activity activity;
    private final AtomicReference<YdError> failed = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        YdStandIn.mount(server);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdConfig.getInstance().init(activity, "app-1");
    }

    @After
    public void tearDown() {
        YdStandIn.reset();
        server.stop();
    }

    private YdSpread spread(String key, FrameLayout container, SpreadLoadListener loadListener) {
        return new YdSpread.Builder(activity).setKey(key).setContainer(container).setSpreadLoadListener(loadListener)
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdDisplay() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onAdClick(String url) {
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        failed.set(error);
                    }
                }).build();
    }

    @Test
    public void spreadLoadsAndShowsWhereTheAppSays() throws Exception {
        YdStandIn.place("k-s", place("p-s", 1, 3000, "fill-s:80:" + TestSpreadAdapter.class.getName()));
        AtomicReference<SpreadLoadListener.SpreadAd> ad = new AtomicReference<>();
        YdSpread ydSpread = spread("k-s", new FrameLayout(activity), ad::set);
        ydSpread.requestSpread();
        assertTrue(await(() -> ad.get() != null || failed.get() != null));
        assertNull(failed.get());
        assertEquals(80, ydSpread.getECPM());
        FrameLayout target = new FrameLayout(activity);
        ad.get().show(target);
        assertEquals("fill-s", target.getChildAt(0).getTag());
    }

    @Test
    public void spreadWithoutLoadListenerGoesIntoTheContainer() throws Exception {
        YdStandIn.place("k-c", place("p-c", 1, 3000, "fill-c:80:" + TestSpreadAdapter.class.getName()));
        FrameLayout container = new FrameLayout(activity);
        spread("k-c", container, null).requestSpread();
        assertTrue(await(() -> container.getChildCount() > 0 || failed.get() != null));
        assertEquals("fill-c", container.getChildAt(0).getTag());
    }

    @Test
    public void spreadNoFillFails() throws Exception {
        YdStandIn.place("k-n", place("p-n", 1, 3000, "none:80:" + TestSpreadAdapter.class.getName()));
        spread("k-n", new FrameLayout(activity), ad -> { }).requestSpread();
        assertTrue(await(() -> failed.get() != null));
    }

    private YdInterstitial interstitial(String key, AtomicBoolean ready, AtomicBoolean displayed) {
        return new YdInterstitial.Builder(activity).setKey(key).setInterstitialListener(new AdViewInterstitialListener() {
            @Override
            public void onAdReady() {
                ready.set(true);
            }

            @Override
            public void onAdDisplay() {
                displayed.set(true);
            }

            @Override
            public void onAdClick(String url) {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(YdError error) {
                failed.set(error);
            }
        }).build();
    }

    @Test
    public void interstitialIsReadyThenShows() throws Exception {
        YdStandIn.place("k-i", place("p-i", 1, 3000, "fill-i:90:" + TestInterstitialAdapter.class.getName()));
        AtomicBoolean ready = new AtomicBoolean(), displayed = new AtomicBoolean();
        YdInterstitial ydInterstitial = interstitial("k-i", ready, displayed);
        assertFalse(ydInterstitial.isReady());
        ydInterstitial.requestInterstitial();
        assertTrue(await(() -> ready.get() || failed.get() != null));
        assertTrue(ydInterstitial.isReady());
        assertEquals(90, ydInterstitial.getECPM());
        ydInterstitial.show(activity);
        assertSame(activity, TestInterstitialAdapter.shownOn);
        assertTrue(displayed.get());
        assertFalse(ydInterstitial.isReady());
        assertTrue(await(() -> YdStandIn.reports("impress").stream().anyMatch(r -> r.contains("\"place_id\":\"p-i\""))));
    }

    @Test
    public void interstitialNoFillFails() throws Exception {
        YdStandIn.place("k-in", place("p-in", 1, 3000, "none:90:" + TestInterstitialAdapter.class.getName()));
        AtomicBoolean ready = new AtomicBoolean();
        YdInterstitial ydInterstitial = interstitial("k-in", ready, new AtomicBoolean());
        ydInterstitial.requestInterstitial();
        assertTrue(await(() -> failed.get() != null));
        assertFalse(ready.get());
        assertFalse(ydInterstitial.isReady());
    }
}
