/*
 * Tests PandaSplashManager, which puts a splash ad into a container view and reports loaded,
 * display, click, close or a failure to the listener. Each test first makes the container the
 * activity's content and lets one request fetch the position config, then requests again. request
 * clears the events and waits for the first callback. The cases cover a mediation SDK splash, a
 * custom network's splash, the failure messages, and the self-hosted splash started through
 * requestWithSelfSplashAd.
 */
package com.lanmevik.media.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanmevik.media.AdStandIns;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.interaction.YtAdWebviewActivity;
import com.lanmevik.media.listener.PandaSplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.PandaStandIn;
import standin.WindMillStandIn;

@RunWith(RobolectricTestRunner.class)
public class PandaSplashManagerTest extends AdStandIns {
    private FrameLayout container;
    private PandaSplashManager manager;
    private final PandaSplashListener listener = new PandaSplashListener() {
        @Override
        public void onSplashLoaded() {
            events.add("loaded");
        }

        @Override
        public void onSplashDisplay() {
            events.add("display");
        }

        @Override
        public void onSplashClick() {
            events.add("click");
        }

        @Override
        public void onSplashClose() {
            events.add("close");
        }

        @Override
        public void onSplashFailed(String s) {
            events.add("failed:" + s);
        }
    };

    /**
     * Waits for the first callback only; later events are checked after further steps or waits.
     */
    private void request(String slot) throws InterruptedException {
        events.clear();
        manager.requestSplashAd(activity, container, slot, listener);
        await(() -> !events.isEmpty());
    }

    /**
     * The container becomes the content view before the manager draws into it, and the first
     * request is expected to fail with "FIRST INIT INFO".
     */
    private void setUpManager() throws InterruptedException {
        container = new FrameLayout(activity);
        activity.setContentView(container);
        manager = new PandaSplashManager(activity);
        request("SPLASH");
        assertEquals(Collections.singletonList("failed:FIRST INIT INFO"), events);
    }

    @Test
    public void sdkSplashShowsInContainerAndCloses() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "SPLASH", "wm-splash", 0);
        WindMillStandIn.placement("wm-splash", "splash");
        setUpManager();
        request("SPLASH");
        assertEquals(Arrays.asList("loaded", "display"), events);
        // The ad's view is added as the container's only child.
        assertEquals(1, container.getChildCount());
        // Advancing the main looper's clock by five seconds lets the splash run out and report
        // close without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("loaded", "display", "close"), events);
    }

    /** A custom network's splash adapter, made by class name after its init proxy. */
    @Test
    public void customNetworkSplashShowsAndEmptySlotFails() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "SPLASH", "wm-jd", 0);
        PandaStandIn.addPosition(APP, "sigMob", "EMPTY", "wm-ms", 0);
        WindMillStandIn.customNetwork("JD", "com.lanmevik.media.custom.JDTemplateConfigAdapterProxy", "{\"appid\":\"jd-app\"}");
        WindMillStandIn.customNetwork("MeiShu", "com.lanmevik.media.custom.MeiShuAdsConfigAdapterProxy", "{\"appid\":\"ms-app\"}");
        WindMillStandIn.customPlacement("wm-jd", "splash", "JD", "com.lanmevik.media.custom.JDTemplateSplashAdapter", "jd-splash");
        // This placement has an empty slot id, which makes its adapter fail; position "EMPTY" uses
        // it.
        WindMillStandIn.customPlacement("wm-ms", "splash", "MeiShu", "com.lanmevik.media.custom.MeiShuAdsSplashAdapter", "");
        setUpManager();
        request("SPLASH");
        // The custom adapter reports display after loaded, so the test waits for it.
        awaitEvent("display");
        assertEquals(Arrays.asList("loaded", "display"), events);
        // Tapping the ad view reports "click" and no "close".
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "display", "click"), events);

        request("EMPTY");
        // The adapter's error is passed on after a SIGMOB_SPLASH_ERROR prefix, with its code and
        // message.
        assertEquals(Collections.singletonList("failed:SIGMOB_SPLASH_ERROR: WindMillError{code=100001, message=MS ERROR}"), events);
    }

    @Test
    public void failures() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "SPLASH", "wm-unserved", 0);
        setUpManager();
        request("SPLASH");
        assertEquals(Collections.singletonList("failed:SIGMOB_SPLASH_ERROR: WindMillError{code=600204, message=no fill}"), events);
        // An empty position name fails with "ERROR NO PLCID".
        request("");
        assertEquals(Collections.singletonList("failed:ERROR NO PLCID"), events);
        // appStatus is static and stays off for the rest of this test.
        PandaMediaManager.appStatus = false;
        request("SPLASH");
        assertEquals(Collections.singletonList("failed:Error= 广告不可用"), events);
    }

    /** The self-hosted splash: counts down, and its hot area reports the click and opens the link. */
    @Test
    public void selfSplashShowsAndReportsClick() throws Exception {
        PandaMediaManager.AppSaasId = "saas-1";
        PandaStandIn.setSelfAd("saas-1", "https://ad.example/landing", 7, 3);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        manager = new PandaSplashManager(activity);
        // The self-hosted path is requested directly, so no failing config-fetch request comes
        // before it.
        manager.requestWithSelfSplashAd(activity, container, "SPLASH", listener);
        // The test waits for the splash view to appear, not for a listener event.
        await(() -> container.getChildCount() > 0);
        RelativeLayout self = (RelativeLayout) container.getChildAt(0);
        // Child 2 of the splash layout is the hot area. Its click reports "close" rather than
        // "click" and opens YtAdWebviewActivity.
        self.getChildAt(2).performClick();
        assertEquals(Collections.singletonList("close"), events);
        assertEquals(YtAdWebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The click report reaches the server asynchronously.
        await(() -> PandaStandIn.reports().contains("splashClick:7"));
        assertTrue(PandaStandIn.reports().contains("splashClick:7"));
    }
}
