package com.seldeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.seldeno.sdk.ads.activity.YkWebViewActivity;
import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.ads.view.YeahkaBanner;
import com.seldeno.sdk.ads.view.YeahkaInterstitialAd;
import com.seldeno.sdk.ads.view.YeahkaSplash;
import com.seldeno.sdk.core.ads.banner.YeahkaBannerView;
import com.seldeno.sdk.core.ads.interstitial.YeahkaInterstitialView;
import com.seldeno.sdk.core.ads.splash.IYKSplashAdListener;
import com.seldeno.sdk.core.ads.splash.YeahkaSplashView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaADManager;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.SeldenoStandIn;
import standin.SeldenoStandIn.Source;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SeldenoAdsTest {
    private StandInServer server;
    private Activity activity;
    private FrameLayout container;
    private final Recorder rec = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        SeldenoStandIn.mount(server);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        YeahkaADManager.getInstance(activity).init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerLoadsItsOwnAd() {
        // Source takes a name, a GDT position id and a daily cap (0 here, 1 in the cap test). The
        // slot's second argument follows the view kind: 1 for banners, 6 for the interstitial and
        // 3 for the splash.
        SeldenoStandIn.setSlot("1001", 1, new Source("yk", "", 0));
        YeahkaBanner banner = loadBanner("1001", rec);
        assertNotNull(((ImageView) banner.findViewById(R.id.ivContent)).getDrawable());
        waitFor(() -> hasReport("imp", "1001", null) && hasReport("source_imp", "1001", "yk"));
    }

    @Test
    public void clickOpensLandingPage() {
        SeldenoStandIn.setSlot("1002", 1, new Source("yk", "", 0));
        YeahkaBanner banner = loadBanner("1002", rec);
        banner.findViewById(R.id.ivContent).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YkWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The landing URL reaches YkWebViewActivity inside a serialized AdsBean under
        // ADS_BEAN_DATA. It is built on server.url(), so it points back at the test server.
        YKAdResponse.AdsBean bean = (YKAdResponse.AdsBean) intent.getSerializableExtra("ADS_BEAN_DATA");
        assertEquals(server.url() + "/seldeno/landing?adid=1002", bean.getLanding_page());
        WebView web = Robolectric.buildActivity(YkWebViewActivity.class, intent).setup().get().findViewById(R.id.webview);
        assertEquals(bean.getLanding_page(), shadowOf(web).getLastLoadedUrl());
        assertTrue(rec.events.contains("click"));
        // the click report carries the click's macros filled in
        waitFor(() -> hasReport("click", "1002", null));
        // A value still holding a double underscore would be an unreplaced macro. The check covers
        // every report received so far, not only the click.
        assertTrue(SeldenoStandIn.reports().stream().noneMatch(r -> r.values().stream().anyMatch(v -> v.contains("__"))));
    }

    @Test
    public void interstitialLoadsItsOwnAd() {
        SeldenoStandIn.setSlot("1003", 6, new Source("yk", "", 0));
        YeahkaInterstitialView view = YeahkaADManager.getInstance(activity).getInterstitialView(activity, "key", "1003", rec);
        container.addView(view);
        waitFor(() -> rec.events.contains("present"));
        // The interstitial view holds the YeahkaInterstitialAd as its first child.
        YeahkaInterstitialAd ad = (YeahkaInterstitialAd) view.getChildAt(0);
        assertNotNull(((ImageView) ad.findViewById(R.id.content_image)).getDrawable());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.dialog_close_btn).getVisibility());
    }

    @Test
    public void splashLoadsItsOwnAdAndShowsSkip() {
        SeldenoStandIn.setSlot("1004", 3, new Source("yk", "", 0));
        SplashRecorder splash = new SplashRecorder();
        YeahkaSplashView view = YeahkaADManager.getInstance(activity).getSplashAdView(activity, "key", "1004", splash);
        container.addView(view);
        waitFor(() -> splash.events.contains("present"));
        // The splash ad is placed in flContent. Clicking skip must dismiss it before the test
        // ends, as the last assertion checks.
        assertTrue(view.flContent.getChildAt(0) instanceof YeahkaSplash);
        assertEquals(View.VISIBLE, view.skipView.getVisibility());
        view.skipView.performClick();
        assertTrue(splash.events.contains("dismissed"));
    }

    @Test
    public void noAdFromGdtRotatesToTheNextSource() {
        // an empty GDT position id gets no ad; the SDK's own ads come next
        SeldenoStandIn.setSlot("1005", 1, new Source("ylh", "", 0), new Source("yk", "", 0));
        loadBanner("1005", rec);
        waitFor(() -> hasReport("source_req", "1005", "ylh"));
        // Only the listener is checked: the GDT attempt shows up as a source_req report, and
        // loadBanner's wait for receive has already proved that some ad arrived.
        assertTrue(rec.events.stream().noneMatch(e -> e.startsWith("noad")));
    }

    @Test
    public void dailyCapMovesToTheNextSource() {
        // "yk" is capped at one impression a day and comes first, so it serves the first view.
        // "ylh" has position pos-2 and no cap.
        SeldenoStandIn.setSlot("1007", 1, new Source("yk", "", 1), new Source("ylh", "pos-2", 0));
        loadBanner("1007", rec);
        waitFor(() -> hasReport("source_imp", "1007", "yk"));
        // the own source has had its one impression today: the next view gets GDT's ad
        Recorder second = new Recorder();
        YeahkaBannerView view = YeahkaADManager.getInstance(activity).getBannerView(activity, "key", "1007", 320, 50, second);
        container.addView(view);
        waitFor(() -> second.events.contains("receive"));
        assertTrue(view.getChildAt(0) instanceof UnifiedBannerView);
        // the GDT banner, shown once, counts one impression
        waitFor(() -> hasReport("source_imp", "1007", "ylh"));
        // Exactly one present and exactly one ylh source_imp for 1007. A count of two would mean
        // the GDT banner's impression was counted twice.
        assertEquals(1, second.events.stream().filter("present"::equals).count());
        assertEquals(1, SeldenoStandIn.reports().stream().filter(r -> "source_imp".equals(r.get("event")) && "1007".equals(r.get("adid")) && "ylh".equals(r.get("source"))).count());
    }

    @Test
    public void apkLinkOnLandingPageIsDownloaded() {
        Intent intent = new Intent(activity, YkWebViewActivity.class);
        WebView web = Robolectric.buildActivity(YkWebViewActivity.class, intent).setup().get().findViewById(R.id.webview);
        Uri apk = Uri.parse(server.url() + "/seldeno/app.apk");
        // WebResourceRequest is an interface, so the request is hand-built as a main-frame GET
        // with a gesture, and only getUrl matters to the client.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return apk; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // the page does not load the APK itself: the SDK downloads it
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request));
    }

    /**
     * Requests a 320x50 banner for the slot, attaches it through the container, waits for receive
     * and returns the view's first child. The cast fails if that child is not a YeahkaBanner, for
     * example a UnifiedBannerView, and a slot with no ad fails on waitFor's 8 s timeout.
     */
    private YeahkaBanner loadBanner(String adid, Recorder listener) {
        YeahkaBannerView view = YeahkaADManager.getInstance(activity).getBannerView(activity, "key", adid, 320, 50, listener);
        container.addView(view);
        waitFor(() -> listener.events.contains("receive"));
        return (YeahkaBanner) view.getChildAt(0);
    }

    /**
     * Scans every report received so far. Event and adid must be equal, and a null source accepts
     * any source: hasReport("imp", "1001", null) is true for any imp report on 1001.
     */
    private boolean hasReport(String event, String adid, String source) {
        for (Map<String, String> r : SeldenoStandIn.reports()) {
            if (event.equals(r.get("event")) && adid.equals(r.get("adid")) && (source == null || source.equals(r.get("source")))) return true;
        }
        return false;
    }

    /**
     * Polls until the condition holds. Each round idles the main looper so posted callbacks run,
     * then sleeps 10 ms so work on other threads can move on. After 8000 ms it throws an
     * AssertionError.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of being swallowed, so the wait
                // cannot end early without notice.
                throw new AssertionError(e);
            }
        }
        // One more idle after success runs whatever was posted together with the awaited event,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs each callback by name and appends the code to noad, as in "noad:" followed by the code.
     * Ticks are ignored. The copy-on-write list lets a polling test read it while callbacks add to
     * it.
     */
    static class Recorder implements IYeahkaAdListener {
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onADReceive() { events.add("receive"); }
        public void onADPresent() { events.add("present"); }
        public void onADClicked() { events.add("click"); }
        public void onADDismissed() { events.add("dismissed"); }
        public void onADClose() { events.add("close"); }
        public void onADLeftApplication() { events.add("left"); }
        public void onNoAD(YKAdMessage m) { events.add("noad:" + m.getCode()); }
        public void onTick(long ms) { }
    }

    /**
     * The splash listener's counterpart to Recorder: same names and noad format, ticks ignored.
     */
    static class SplashRecorder implements IYKSplashAdListener {
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onADPresent() { events.add("present"); }
        public void onADClicked() { events.add("click"); }
        public void onNoAD(YKAdMessage m) { events.add("noad:" + m.getCode()); }
        public void onADDismissed() { events.add("dismissed"); }
        public void onADTick(long time) { }
    }
}
