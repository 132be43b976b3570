/*
 * Requests splash (YdSpread) and interstitial (YdInterstitial) ads from S2S sources configured
 * through YdStandIn and stocked in YdAdStandIn, recording callbacks in two event holders. Most
 * tests poll with await, which never moves the main looper's clock, so any result they see comes
 * from a reply, not a timer. The slow-server test uses awaitWithClock so the all_time timeout can
 * fire. Splash tests cover showing with one impression, showing straight into the container, a
 * price below the floor and a broken reply. Interstitial tests cover the dialog with click and
 * close, the countdown, a timeout and a reply without a creative.
 */
package com.yd.saas.s2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yd.saas.YdTestSupport;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdInterstitial;
import com.yd.saas.ydsdk.YdSpread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.YdAdStandIn;
import standin.YdStandIn;

/** Splash and interstitial loads of the S2S demand through the config and ad server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class S2SSpreadInterstitialTest extends YdTestSupport {
    /** Like await, but the main looper's clock runs along with real time, so the SDK's timers fire. */
    private static boolean awaitWithClock(BooleanSupplier condition) throws InterruptedException {
        // Checks before each round and stops at 500 rounds. Each round moves the clock 10 ms and
        // sleeps 10 ms, so the 1000 ms interstitial timeout is reached after about 100 rounds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * Acts as both the load listener, which receives the SpreadAd to show later, and the display
     * listener. Clicks are ignored.
     */
    private static class SpreadEvents implements AdViewSpreadListener, SpreadLoadListener {
        SpreadAd loaded;
        YdError failed;
        boolean displayed;
        boolean closed;

        @Override
        public void onADLoaded(SpreadAd spreadAd) {
            loaded = spreadAd;
        }

        @Override
        public void onAdDisplay() {
            displayed = true;
        }

        @Override
        public void onAdClose() {
            closed = true;
        }

        @Override
        public void onAdClick(String url) {
        }

        @Override
        public void onAdFailed(YdError error) {
            failed = error;
        }
    }

    /**
     * With a load listener set, the ad comes back to the test and is shown only when the test
     * calls show.
     */
    private SpreadEvents requestSpread(String key) {
        SpreadEvents events = new SpreadEvents();
        new YdSpread.Builder(activity).setKey(key).setContainer(container)
                .setSpreadLoadListener(events).setSpreadListener(events).build().requestSpread();
        return events;
    }

    @Test
    public void spreadLoadsShowsAndSendsOneImpression() throws Exception {
        YdStandIn.place("spread", place("p-spread", 1, 4000, "t-spread:100:"));
        YdAdStandIn.stock("t-spread", 150);
        SpreadEvents events = requestSpread("spread");

        assertTrue(await(() -> events.loaded != null || events.failed != null));
        assertNull(events.failed);
        // Showing into the container is what triggers onAdDisplay and the impression hit awaited
        // below.
        events.loaded.show(container);
        assertTrue(await(() -> events.displayed));
        assertTrue(container.getChildCount() > 0);
        assertTrue(await(() -> YdAdStandIn.hits("imp").size() == 1));
        // The hit URL doubles as the assertion message, so a failure prints it.
        String impression = YdAdStandIn.hits("imp").get(0);
        // The width macro carries the shown view's real width.
        assertFalse(impression, impression.contains("__WIDTH__") || impression.contains("w=0&"));
    }

    @Test
    public void spreadWithoutLoadListenerGoesIntoTheContainer() throws Exception {
        YdStandIn.place("spread", place("p-spread", 1, 4000, "t-spread:100:"));
        YdAdStandIn.stock("t-spread", 150);
        SpreadEvents events = new SpreadEvents();
        new YdSpread.Builder(activity).setKey("spread").setContainer(container).setSpreadListener(events).build().requestSpread();

        // There is no load listener, so the ad goes into the container by itself, and display or
        // failure is the only signal.
        assertTrue(await(() -> events.displayed || events.failed != null));
        assertNull(events.failed);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void spreadBelowFloorIsNoFill() throws Exception {
        // The floor of 200 is above the stocked price of 150, so the reply counts as no fill and
        // nothing is shown or tracked.
        YdStandIn.place("spread", place("p-spread", 1, 4000, "t-spread:200:"));
        YdAdStandIn.stock("t-spread", 150);
        SpreadEvents events = requestSpread("spread");

        assertTrue(await(() -> events.failed != null));
        assertNull(events.loaded);
        assertTrue(YdAdStandIn.hits("imp").isEmpty());
    }

    @Test
    public void spreadBadReplyFailsWithoutWaitingForTheWaterfall() throws Exception {
        // The 1500 ms all_time is short, yet the clock never reaches it, so the failure awaited
        // below comes from the broken reply.
        YdStandIn.place("spread", place("p-spread", 1, 1500, "t-spread:100:"));
        YdAdStandIn.stock("t-spread", 150).broken();
        SpreadEvents events = requestSpread("spread");

        assertTrue(await(() -> events.failed != null)); // the clock stands still: no timeout fires
        assertNull(events.loaded);
    }

    private static class InterstitialEvents implements AdViewInterstitialListener {
        boolean ready;
        boolean displayed;
        String clicked;
        boolean closed;
        YdError failed;

        @Override
        public void onAdReady() {
            ready = true;
        }

        @Override
        public void onAdDisplay() {
            displayed = true;
        }

        @Override
        public void onAdClick(String url) {
            // String.valueOf turns a null url into "null", so a click with no url still counts as
            // a click.
            clicked = String.valueOf(url);
        }

        @Override
        public void onAdClosed() {
            closed = true;
        }

        @Override
        public void onAdFailed(YdError error) {
            failed = error;
        }
    }

    /**
     * Returns the interstitial, because the tests ask it for readiness and eCPM and call show on
     * it after the ready callback.
     */
    private YdInterstitial requestInterstitial(String key, InterstitialEvents events) {
        YdInterstitial interstitial = new YdInterstitial.Builder(activity).setKey(key).setInterstitialListener(events).build();
        interstitial.requestInterstitial();
        return interstitial;
    }

    @Test
    public void interstitialShowsAsDialogAndReportsClick() throws Exception {
        YdStandIn.place("inter", place("p-inter", 1, 4000, "t-inter:100:"));
        YdAdStandIn.stock("t-inter", 300);
        InterstitialEvents events = new InterstitialEvents();
        YdInterstitial interstitial = requestInterstitial("inter", events);

        assertTrue(await(() -> events.ready || events.failed != null));
        assertNull(events.failed);
        assertTrue(interstitial.isReady());
        // The eCPM is the stocked price of 300, not the source's floor of 100.
        assertEquals(300, interstitial.getECPM());
        interstitial.show(activity);
        // show opens a Dialog, and the shadow returns the latest one opened, from which the ad and
        // close views are found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(await(() -> events.displayed));

        View ad = dialog.findViewById(R.id.yd_saas_interstitial_ad_container);
        assertTrue(ad.performClick());
        // Clicking the ad container must reach the listener and produce exactly one click hit.
        assertTrue(await(() -> events.clicked != null && YdAdStandIn.hits("click").size() == 1));
        // The close icon dismisses the dialog, which the listener reports through onAdClosed.
        dialog.findViewById(R.id.iv_close).performClick();
        assertTrue(await(() -> events.closed));
    }

    @Test
    public void interstitialCountsDownFromTheSourcesCount() throws Exception {
        // Adds close_button_type B and count_down 3 after the empty class_name by string replace.
        // The countdown comes from this source's settings.
        YdStandIn.place("inter", place("p-inter", 1, 4000, "t-inter:100:")
                .replace("\"class_name\":\"\"", "\"class_name\":\"\",\"close_button_type\":\"B\",\"count_down\":3"));
        YdAdStandIn.stock("t-inter", 300);
        InterstitialEvents events = new InterstitialEvents();
        YdInterstitial interstitial = requestInterstitial("inter", events);

        assertTrue(await(() -> events.ready || events.failed != null));
        interstitial.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(await(() -> events.displayed));
        TextView skip = dialog.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // await never moves the clock, so the countdown is still at its start, 3 s, and the close
        // icon stays invisible until it ends.
        assertEquals("3s", skip.getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void interstitialTimesOutWhenTheServerIsSlow() throws Exception {
        // The all_time is 1000 ms and the reply is delayed 3000 ms, so the timeout fires first and
        // the ad never becomes ready.
        YdStandIn.place("inter", place("p-inter", 1, 1000, "t-inter:100:"));
        YdAdStandIn.stock("t-inter", 300).delay(3000);
        InterstitialEvents events = new InterstitialEvents();
        YdInterstitial interstitial = requestInterstitial("inter", events);

        assertTrue(awaitWithClock(() -> events.failed != null));
        assertFalse(events.ready);
        assertFalse(interstitial.isReady());
    }

    @Test
    public void interstitialReplyWithoutCreativeFailsBeforeTheTimeout() throws Exception {
        // A long waterfall timeout: the failure must come from the reply itself.
        YdStandIn.place("inter", place("p-inter", 1, 30000, "t-inter:100:"));
        YdAdStandIn.stock("t-inter", 300).noCreative();
        InterstitialEvents events = new InterstitialEvents();
        requestInterstitial("inter", events);

        // await holds the clock still, so the 30000 ms timeout cannot fire here, whatever its
        // length.
        assertTrue(await(() -> events.failed != null));
        assertFalse(events.ready);
    }
}
