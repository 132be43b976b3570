/*
 * Renders and prepares an S2S native video ad under Robolectric, fires its player's prepared and
 * completion callbacks by hand, and checks that the app's listener hears videoStart and then
 * videoEnd.
 */
package com.yd.saas.s2s.mixNative;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yd.saas.YdTestSupport;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.util.S2SVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The playback events of a self-rendered S2S video ad. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class S2SNativeTest extends YdTestSupport {

    @Test
    public void videoStartAndCompletionReachTheApp() {
        AdInfoPoJo ad = new AdInfoPoJo();
        ad.creative = new AdInfoPoJo.Creative();
        // The cast of the media view below relies on this creative type and video_url giving an
        // S2SVideoView.
        ad.creative.ctype = 2;
        ad.video_url = "http://127.0.0.1:1/video.mp4";
        S2SNative nativeAd = new S2SNative(activity, ad, new AdSource(), () -> false);
        List<String> events = new ArrayList<>();
        nativeAd.setNativeEventListener(recorder(events));
        NativeAdView adView = new NativeAdView(activity);
        FrameLayout self = new FrameLayout(activity);
        adView.addView(self);
        nativeAd.renderAdContainer(adView, self);
        NativePrepareInfo info = new NativePrepareInfo();
        info.setActivity(activity);
        info.setClickView(self);
        nativeAd.prepare(info);

        S2SVideoView media = (S2SVideoView) nativeAd.getAdMaterial().getAdMediaView();
        VideoView player = (VideoView) media.getChildAt(0);
        // Robolectric's shadow keeps the listeners the ad set on the VideoView, so calling them
        // simulates start and finish without playing anything; passing null for the MediaPlayer
        // works only while those listeners don't touch it.
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        // The order is checked as well, and no other event may have been recorded.
        assertEquals(List.of("videoStart", "videoEnd"), events);
    }
}
