/*
 * Exercises PandaInteractionManager's interstitial flow against positions registered with
 * PandaStandIn and placements in WindMillStandIn. Each load clears events and waits for the first
 * listener callback. A manager's first load only fetches the position config and fails with "FIRST
 * INIT INFO", so the tests load twice before an ad is ready. After a successful load,
 * showInteractionAd puts the ad in a dialog, and closing that dialog reports "closed".
 */
package com.lanmevik.media.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.lanmevik.media.AdStandIns;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.listener.PandaInterActionListener;
import com.lanmevik.media.utils.PandaSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import standin.PandaStandIn;
import standin.WindMillStandIn;

@RunWith(RobolectricTestRunner.class)
public class PandaInteractionManagerTest extends AdStandIns {
    /**
     * Built inside each test, after that test's positions are registered.
     */
    private PandaInteractionManager manager;
    private final PandaInterActionListener listener = new PandaInterActionListener() {
        @Override
        public void onFailed(String s) {
            events.add("failed:" + s);
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onRenderSuccess() {
            events.add("render");
        }
    };

    /**
     * Waits only for the first event, so later callbacks such as show or closed are checked by
     * separate asserts after further steps.
     */
    private void load(String slot) throws InterruptedException {
        events.clear();
        manager.loadInteractionAd(activity, slot, listener);
        await(() -> !events.isEmpty());
    }

    /** The first load only fetches the config; the next loads the SDK interstitial, which shows and closes. */
    @Test
    public void sdkInterstitialLoadsOnSecondCallAndShows() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "INTER", "wm-inter", 0);
        WindMillStandIn.placement("wm-inter", "interstitial");
        manager = new PandaInteractionManager(activity);
        load("INTER");
        assertEquals(Collections.singletonList("failed:FIRST INIT INFO"), events);
        load("INTER");
        assertEquals(Collections.singletonList("render"), events);

        manager.showInteractionAd(activity);
        assertEquals(Arrays.asList("render", "show"), events);
        // Idling lets the dismissal's callbacks run before "closed" is checked.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Arrays.asList("render", "show", "closed"), events);
    }

    /** The upload starts at most every two hours: the service records when it last reported. */
    @Test
    public void uploadServiceReportsAndThrottles() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "INTER", "wm-inter", 0);
        WindMillStandIn.placement("wm-inter", "interstitial");
        manager = new PandaInteractionManager(activity);
        load("INTER");
        load("INTER");
        Application app = RuntimeEnvironment.getApplication();
        // The second load, which is the first one with config, starts the upload service; its
        // intent names the position's network string in the "from" extra.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals("sigMob", upload.getStringExtra("from"));
        // The service is run by hand on that intent and synchronously, so its report and saved
        // time can be checked right after.
        Robolectric.buildIntentService(com.lanmevik.media.utils.PandaUploadService.class, upload).create().handleIntent();
        assertEquals(Collections.singletonList("upload:app-1:sigMob:1.11.0"), PandaStandIn.reports());
        // This saved last-report time is what keeps the third load below from starting the service
        // again.
        assertTrue((long) PandaSharedPreference.getData("LASTREQUESTTIME", 0L) > 0);

        load("INTER");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        manager = new PandaInteractionManager(activity);
        // With no position registered for the app, the first load fails with an app info error
        // rather than the config-fetch message.
        load("INTER");
        assertEquals(Collections.singletonList("failed:AD_ERROR: APPINFOERROR"), events);

        PandaStandIn.addPosition(APP, "sigMob", "INTER", "wm-unserved", 0);
        // This is a position under a different network string; loading it reports "AD CLOSE".
        PandaStandIn.addPosition(APP, "\u98ce\u884c", "OTHER", "fx-1", 0);
        load("INTER");
        assertEquals(Collections.singletonList("failed:FIRST INIT INFO"), events);
        // The wm-unserved placement is not configured in WindMillStandIn, so the SDK's error is
        // passed on after a "SIGMOB ERROR=" prefix; only that prefix is checked.
        load("INTER");
        assertTrue(events.toString(), events.size() == 1 && events.get(0).startsWith("failed:SIGMOB ERROR="));
        load("OTHER");
        assertEquals(Collections.singletonList("failed:AD CLOSE"), events);
        load("MISSING");
        assertEquals(Collections.singletonList("failed:ERROR DATA ERROR"), events);
        // isBlack and appStatus are static, so they stay set for the rest of this test; with both
        // set, the appStatus message is the one expected.
        PandaMediaManager.isBlack = true;
        load("INTER");
        assertEquals(Collections.singletonList("failed:Error= BLACK"), events);
        PandaMediaManager.appStatus = false;
        load("INTER");
        assertEquals(Collections.singletonList("failed:Error= 广告不可用"), events);
    }

    /** isChaping 1: a native ad from a custom network (made by class name) is drawn by NaviInterAdRender in a dialog. */
    @Test
    public void nativeInterstitialFromCustomNetworkShowsInDialogAndCloses() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "INTER", "wm-native", 1);
        // Registers the network's proxy and the placement's adapter by class name, with jd-slot as
        // the adapter's slot.
        WindMillStandIn.customNetwork("JD", "com.lanmevik.media.custom.JDNativeInterstitialConfigAdapterProxy", "{\"appid\":\"jd-app\"}");
        WindMillStandIn.customPlacement("wm-native", "native", "JD", "com.lanmevik.media.custom.JDNativeInterstitialAdapter", "jd-slot");
        manager = new PandaInteractionManager(activity);
        load("INTER");
        load("INTER");
        assertEquals(Collections.singletonList("render"), events);

        manager.showInteractionAd(activity);
        // Show is reported asynchronously on this path, so the test waits for it before reading
        // the dialog.
        awaitEvent("show");
        PandaNativeInterDialog dialog = (PandaNativeInterDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's ad view is reached through the manager's mInteractionAd, and its first
        // child is the ad's root view.
        ViewGroup root = (ViewGroup) ((ViewGroup) manager.mInteractionAd.getmFlowInterView()).getChildAt(0);
        // The last child of that root is the control whose click closes the ad, as the "closed"
        // event and the hidden dialog confirm.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals(Arrays.asList("render", "show", "closed"), events);
        assertTrue(!dialog.isShowing());
    }

    /** With a saas id, a self-hosted image that arrives within a second wins; clicking it opens the link in the web view. */
    @Test
    public void selfHostedAdWinsWhenSaasIdIsSet() throws Exception {
        PandaMediaManager.AppSaasId = "saas-1";
        PandaStandIn.setSelfAd("saas-1", "https://ad.example/landing", 7, 3);
        PandaStandIn.addPosition(APP, "sigMob", "INTER", "wm-inter", 0);
        WindMillStandIn.placement("wm-inter", "interstitial");
        manager = new PandaInteractionManager(activity);
        load("INTER");
        load("INTER");
        assertEquals(Collections.singletonList("render"), events);

        manager.showInteractionAd(activity);
        // The test waits until the latest dialog is a PandaSelfAdDialog, since another dialog may
        // be the latest one before that.
        await(() -> ShadowDialog.getLatestDialog() instanceof PandaSelfAdDialog);
        PandaSelfAdDialog dialog = (PandaSelfAdDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("render", "clicked"), events);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(YtAdWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://ad.example/landing", opened.getStringExtra("url"));
        // Showing the interstitial self ad leaves the saved splash image URL empty.
        assertEquals("", PandaSharedPreference.getData("SELF_SPLASH_IMAGE_URL", ""));
    }
}
