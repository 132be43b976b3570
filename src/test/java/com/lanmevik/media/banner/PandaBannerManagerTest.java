/*
 * Checks PandaBannerManager against PandaStandIn positions backed by a WindMill banner placement.
 * One manager serves three requests on APP: the first fails with FIRST INIT INFO, the second loads
 * a WMBannerView and reports show and then click, and the third, for a position with no WindMill
 * placement, fails with WindMill's no-fill error. The listener records each callback as a string
 * in events, and each phase starts from a cleared list.
 */
package com.lanmevik.media.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanmevik.media.AdStandIns;
import com.lanmevik.media.listener.PandaBannerListener;
import com.windmill.sdk.banner.WMBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.PandaStandIn;
import standin.WindMillStandIn;

@RunWith(RobolectricTestRunner.class)
public class PandaBannerManagerTest extends AdStandIns {
    private View banner;
    /**
     * Each callback adds one string; onAdLoadSuccess also keeps the view so the test can inspect
     * and click it.
     */
    private final PandaBannerListener listener = new PandaBannerListener() {
        @Override
        public void onAdLoadSuccess(View view) {
            banner = view;
            events.add("loaded");
        }

        @Override
        public void onAdLoadError(String s) {
            events.add("error:" + s);
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdRefreshed() {
            events.add("refreshed");
        }

        @Override
        public void onAdRefreshError(String s) {
            events.add("refreshError:" + s);
        }
    };

    @Test
    public void bannerLoadsOnSecondRequestAndFailsWhenUnserved() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "BANNER", "wm-banner", 0);
        PandaStandIn.addPosition(APP, "sigMob", "UNSERVED", "wm-none", 0);
        // Only wm-banner gets a WindMill placement; wm-none has none, which leads to the no-fill
        // error in the last phase.
        WindMillStandIn.placement("wm-banner", "banner");
        PandaBannerManager manager = new PandaBannerManager(activity);
        manager.requestBannerAd(activity, "BANNER", 0, 0, listener);
        await(() -> !events.isEmpty());
        // The first request from the freshly reset state must give only this error, with no load
        // or show.
        assertEquals(Collections.singletonList("error:FIRST INIT INFO"), events);

        events.clear();
        // The same manager and position are requested again, now at 300 by 50.
        manager.requestBannerAd(activity, "BANNER", 300, 50, listener);
        awaitEvent("show");
        assertEquals(Arrays.asList("loaded", "show"), events);
        // The loaded view must be a WMBannerView holding exactly one child, which is then clicked.
        assertTrue(banner instanceof WMBannerView && ((WMBannerView) banner).getChildCount() == 1);
        ((WMBannerView) banner).getChildAt(0).performClick();
        // performClick reports the click at once, so it is checked without waiting.
        assertEquals(Arrays.asList("loaded", "show", "click"), events);

        events.clear();
        manager.requestBannerAd(activity, "UNSERVED", 0, 0, listener);
        await(() -> !events.isEmpty());
        // The error text includes WindMill's code 600204 and the "no fill" message.
        assertEquals(Collections.singletonList("error:SIGMOBERROR:WindMillError{code=600204, message=no fill}"), events);
    }
}
