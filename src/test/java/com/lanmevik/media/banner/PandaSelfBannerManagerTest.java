/*
 * Checks the self-hosted banner path from fetch to click. Banners registered with PandaStandIn
 * under a saas id and position are fetched by PandaSelfBannerManager and reported to the listener,
 * first as a count and then as a built view. A tap on a page starts the link's activity and also
 * reports the click back. The listener records each callback in events and keeps the view in
 * loaded, so the test can inspect it after the await.
 */
package com.lanmevik.media.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lanmevik.media.AdStandIns;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.data.SelfBannerParams;
import com.lanmevik.media.data.YTJsonSelfBannerResult;
import com.lanmevik.media.listener.PandaSelfBannerListener;
import com.lanmevik.media.view.banner.YTBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.PandaStandIn;

@RunWith(RobolectricTestRunner.class)
public class PandaSelfBannerManagerTest extends AdStandIns {
    /**
     * Set by onAdLoaded, and read only after the test has waited for the "loaded" event.
     */
    private View loaded;
    private final PandaSelfBannerListener listener = new PandaSelfBannerListener() {
        @Override
        public void onAdMsg(List<YTJsonSelfBannerResult.SelfBannerAd> ads) {
            events.add("msg:" + ads.size());
        }

        @Override
        public void onAdLoaded(View view) {
            loaded = view;
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String s) {
            events.add("failed:" + s);
        }
    };

    /** A banner of the server's images, as high as the first image's ratio; a tap reports the click and dials a tel: link. */
    @Test
    public void selfBannerLoadsAndReportsClicks() throws Exception {
        PandaMediaManager.AppSaasId = "saas-1";
        // The first banner's 600×150 size sets the banner's height; the second banner's 600×300
        // does not affect it.
        PandaStandIn.addBanner("saas-1", "home", "11", "tel:10086", 600, 150);
        PandaStandIn.addBanner("saas-1", "home", "12", "https://ad.example/b", 600, 300);
        PandaSelfBannerManager.get().getBanner(activity, "home", new SelfBannerParams(), listener);
        await(() -> events.contains("loaded"));
        assertEquals(Arrays.asList("msg:2", "loaded"), events);
        YTBanner banner = (YTBanner) loaded;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The height is the screen width scaled by 150/600, so a 1080 px wide screen gives 1080 *
        // 150 / 600 = 270 px, using integer division as the assertion does.
        assertEquals(screenWidth * 150 / 600, banner.getLayoutParams().height);

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner);
        idle();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // The click report is sent asynchronously, so the test waits for it rather than checking
        // right after the tap.
        await(() -> PandaStandIn.reports().contains("bannerClick:11"));
        assertTrue(PandaStandIn.reports().contains("bannerClick:11"));
    }

    @Test
    public void failsWithoutBannersOrServer() throws Exception {
        PandaMediaManager.AppSaasId = "saas-1";
        // A position with no banners and null params gives "NO AD", while the same call after the
        // server stops gives "DATA ERROR", so an empty result and a failed request are told apart.
        PandaSelfBannerManager.get().getBanner(activity, "none", null, listener);
        await(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("failed:NO AD"), events);

        events.clear();
        server.stop();
        PandaSelfBannerManager.get().getBanner(activity, "none", null, listener);
        await(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("failed:DATA ERROR"), events);
    }
}
