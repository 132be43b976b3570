/*
 * Robolectric tests that drive splash, banner, insert, native and flow ads against a StandInServer
 * with GalnobexAdStandIn mounted on it. setSlot picks how a slot is answered before its ad loads.
 * Each ad's events go both to one shared Recorder and to the server as reports, which the tests
 * look up by slot_id and event. await runs main-looper work until a condition holds, or fails
 * after 5 s. Every test starts from an initialized AdvManager and a resumed activity whose content
 * is a FrameLayout container.
 */
package com.galnobex.advapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galnobex.advapi.views.DetailShowPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.GalnobexAdStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GalnobexAdsTest {
    /**
     * Started fresh in setUp and stopped in tearDown; its url() is the prefix of the expected
     * landing URLs.
     */
    private StandInServer server;
    private Application app;
    private Activity activity;
    private FrameLayout container;
    /**
     * A single Recorder listens to every ad in a test; JUnit creates a new test instance per
     * method, so events don't carry over.
     */
    private final Recorder rec = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        GalnobexAdStandIn.mount(server);
        app = RuntimeEnvironment.getApplication();
        // Every ad is constructed after this init; failureCodesComeBack re-inits with nulls to
        // reach the not-initialized failures.
        AdvManager.getInstance().init(app, new Config().setAppId("test-app"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Setting the container as content puts ad views added to it into the activity's window.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashBannerAndInsertLoadShowAndReportTheirShow() {
        new SplashAd(activity, container, "splash", rec).loadAd();
        // Both the listener's show and the server's report are awaited, because the report reaches
        // the server separately from the callback.
        await(() -> rec.has("show") && reported("splash", "show"));
        assertTrue(container.getChildCount() > 0);

        FrameLayout bannerBox = new FrameLayout(activity);
        new BannerAd(activity, bannerBox, "banner", rec).loadAd();
        await(() -> reported("banner", "show"));
        assertTrue(bannerBox.getChildCount() > 0);

        InsertAd insert = new InsertAd(activity, "insert", rec);
        insert.loadAd();
        // showAd is called only after onAdReady is recorded.
        await(() -> rec.has("ready"));
        insert.showAd();
        await(() -> reported("insert", "show"));
    }

    @Test
    public void nativeItemsRenderAndFlowLoadsItsPageIntoTheContainer() {
        NativeAd nativeAd = new NativeAd(activity, "native", rec);
        // Two items are requested, and exactly two are expected back.
        nativeAd.setLoadCount(2);
        nativeAd.loadAd();
        await(() -> rec.items != null);
        assertEquals(2, rec.items.size());
        // The listener is set before render(), so onRenderSuccess fills rec.rendered.
        rec.items.get(0).setInteractionListener(rec);
        rec.items.get(0).render();
        await(() -> rec.rendered != null && reported("native", "show"));

        new FlowAd(activity, container, "flow", rec).loadAd();
        await(() -> rec.has("loaded") && reported("flow", "show"));
        WebView web = find(container, WebView.class);
        // The flow ad must load the landing URL for slot flow into a WebView somewhere inside the
        // container.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/advapi/landing?slot=flow"));
    }

    @Test
    public void clicksTakeTheDeeplinkLandingAndDownloadPaths() {
        // deeplink (banner): the click's touch point fills the link's macros, then click and deeplink are reported
        GalnobexAdStandIn.setSlot("b-deep", 1);
        new BannerAd(activity, container, "b-deep", rec).loadAd();
        await(() -> reported("b-deep", "show"));
        // click sends down at (10, 20) and up at (11, 22), so the expected link carries down_x=10
        // from the down event and up_y=22 from the up event.
        click(find(container, ImageView.class));
        // The deeplink opens as an activity started from the test activity, and its data string is
        // checked.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("galnobexdemo://open?slot=b-deep&down_x=10&up_y=22", view.getDataString());
        await(() -> reported("b-deep", "click") && reported("b-deep", "deeplink"));

        // landing page (splash): the detail page opens on the page URL, and its close tells the splash
        container.removeAllViews();
        // The banner's views were removed first, so find() reaches the splash's ImageView and not
        // the old one.
        new SplashAd(activity, container, "s-land", rec).loadAd();
        await(() -> reported("s-land", "show"));
        click(find(container, ImageView.class));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailShowPageActivity.class.getName(), detail.getComponent().getClassName());
        String page = detail.getStringExtra("pageUrl");
        // The URL is the failure message, and the page must have no "__" left in it.
        assertTrue(page, page.startsWith(server.url() + "/advapi/landing?slot=s-land&w=") && !page.contains("__"));
        // The detail activity is built from the intent the click produced, to check that its
        // WebView loads exactly that URL.
        DetailShowPageActivity shown = Robolectric.buildActivity(DetailShowPageActivity.class, detail).setup().get();
        assertEquals(page, shadowOf(find((ViewGroup) shown.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        // download (native): on mobile data the user confirms; click id from the click URL goes with each report
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        // With the network set to mobile data, this native slot goes through the confirm dialog
        // before downloading.
        GalnobexAdStandIn.setSlot("n-down", 3);
        new NativeAd(activity, "n-down", rec).loadAd();
        await(() -> rec.items != null);
        rec.items.get(0).setInteractionListener(rec);
        rec.items.get(0).render();
        await(() -> reported("n-down", "show"));
        // The click lands on the image view inside the rendered native view, found by its id.
        click(rec.rendered.findViewById(R.id.native_image));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // install_start is reported only after the dialog's positive button was pressed.
        await(() -> reported("n-down", "install_start"));
        // The install intent is started from the application, not the activity, so it is read from
        // the application's shadow.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // download_start must carry a click_id beginning with "ck", and download_finish must carry
        // the same one.
        String clickId = report("n-down", "download_start").get("click_id");
        assertTrue(clickId, clickId.startsWith("ck"));
        assertEquals(clickId, report("n-down", "download_finish").get("click_id"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GalnobexAdStandIn.APP_PACKAGE)));
        await(() -> reported("n-down", "install_finish"));
    }

    @Test
    public void failureCodesComeBack() {
        // With no context or config, each constructor fails at once. The expected codes are 1001
        // to 5001 in the order the ads are built, splash through flow, and loadAd is never needed.
        AdvManager.getInstance().init(null, null);
        new SplashAd(activity, container, "x", rec);
        new BannerAd(activity, container, "x", rec);
        new InsertAd(activity, "x", rec);
        new NativeAd(activity, "x", rec);
        new FlowAd(activity, container, "x", rec);
        // drain() clears the events, so each stage checks only its own codes.
        assertEquals(List.of("failed:1001", "failed:2001", "failed:3001", "failed:4001", "failed:5001"), rec.drain());

        AdvManager.getInstance().init(app, new Config().setAppId("test-app"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored once the offline stage ends.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network means offline. NativeAd isn't built in this stage, so four codes
        // are expected.
        shadowOf(cm).setActiveNetworkInfo(null);
        new SplashAd(activity, container, "x", rec);
        new BannerAd(activity, container, "x", rec);
        new InsertAd(activity, "x", rec);
        new FlowAd(activity, container, "x", rec);
        assertEquals(List.of("failed:1002", "failed:2002", "failed:3002", "failed:5002"), rec.drain());
        shadowOf(cm).setActiveNetworkInfo(online);

        GalnobexAdStandIn.setSlot("empty", 0);
        new SplashAd(activity, container, "empty", rec).loadAd();
        new BannerAd(activity, container, "empty", rec).loadAd();
        new InsertAd(activity, "empty", rec).loadAd();
        new NativeAd(activity, "empty", rec).loadAd();
        new FlowAd(activity, container, "empty", rec).loadAd();
        // These failures come from loadAd and arrive asynchronously, so the test waits for all
        // five.
        await(() -> rec.events.size() >= 5);
        // They can arrive in any order, so both lists are compared sorted; the shared "failed:"
        // prefix makes the string order the same as the ad-type order.
        assertEquals(List.of("failed:1005", "failed:2005", "failed:3005", "failed:4005", "failed:5005"), sorted(rec.drain()));

        // With the server gone, a banner load is expected to fail with 2003.
        server.stop();
        new BannerAd(activity, container, "gone", rec).loadAd();
        await(() -> rec.has("failed:2003"));
    }

    @Test
    public void loadAdAfterAFailedConstructorDoesNothing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop();
        new SplashAd(activity, container, "x", rec).loadAd();
        new BannerAd(activity, container, "x", rec).loadAd();
        new InsertAd(activity, "x", rec).loadAd();
        shadowOf(cm).setActiveNetworkInfo(online);
        AdvManager.getInstance().init(null, null);
        new NativeAd(activity, "x", rec).loadAd();
        // Nothing more is expected, so the test waits a fixed 500 ms while running looper work,
        // giving any stray event time to appear.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(List.of("failed:1002", "failed:2002", "failed:3002", "failed:4001"), rec.drain());
    }

    /**
     * Sorts a copy in natural order (sort(null)), leaving the Recorder's list unchanged.
     */
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }

    /**
     * The view must have an OnTouchListener. The down event at time 0 and the up event at time 1
     * are sent straight to it, then performClick fires the click listener.
     */
    private static void click(View v) {
        View.OnTouchListener touch = shadowOf(v).getOnTouchListener();
        touch.onTouch(v, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        touch.onTouch(v, MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 11, 22, 0));
        v.performClick();
    }

    /**
     * Depth-first in child order; a matching child wins before its own children, and null comes
     * back when nothing matches.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first report with this slot_id and event, or null if there is none.
     */
    private static Map<String, String> report(String slot, String event) {
        for (Map<String, String> r : GalnobexAdStandIn.reports()) {
            if (slot.equals(r.get("slot_id")) && event.equals(r.get("event"))) {
                return r;
            }
        }
        return null;
    }

    private static boolean reported(String slot, String event) {
        return report(slot, event) != null;
    }

    /**
     * Posted main-thread work runs only when the shadow main looper idles, so it is idled every 5
     * ms until the condition holds; after 5 s the test fails.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** One listener for all five ad types; records what each call tells. */
    static class Recorder implements SplashAdListener, BannerAdListener, InterstitialAdListener, NativeAdListener,
            FlowAdListener, NativeAd.NativeAdItemListener {
        /**
         * A copy-on-write list, so the test thread can read it while callbacks add to it.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Set only by onNativeLoad and read by polling loops, so it is volatile; rendered works
         * the same way.
         */
        volatile List<NativeAd.NativeAdItem> items;
        volatile View rendered;

        boolean has(String event) {
            return events.contains(event);
        }

        /**
         * Returns what was recorded so far and empties the list for the next stage.
         */
        List<String> drain() {
            List<String> copy = new ArrayList<>(events);
            events.clear();
            return copy;
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdReady() { events.add("ready"); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public void onToTopClick() { events.add("top"); }
        /**
         * Only the code is kept; the message is dropped.
         */
        @Override public void onAdFailed(int code, String msg) { events.add("failed:" + code); }
        /**
         * Native results are stored in fields rather than as events, so tests wait on items and
         * rendered instead.
         */
        @Override public void onNativeLoad(List<NativeAd.NativeAdItem> ads) { items = ads; }
        @Override public void onRenderSuccess(View view) { rendered = view; }
        @Override public void onRenderFail(int errorCode, String msg) { events.add("renderFail:" + errorCode); }
    }
}
