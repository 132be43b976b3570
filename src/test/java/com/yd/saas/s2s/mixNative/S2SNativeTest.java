package com.yd.saas.s2s.mixNative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.util.S2SVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The playback events of a self-rendered S2S video ad. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class S2SNativeTest {

    @Test
    public void videoStartAndCompletionReachTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfoPoJo ad = new AdInfoPoJo();
        ad.creative = new AdInfoPoJo.Creative();
        ad.creative.ctype = 2;
        ad.video_url = "http://127.0.0.1:1/video.mp4";
        S2SNative nativeAd = new S2SNative(activity, ad, new AdSource(), () -> false);
        List<String> events = new ArrayList<>();
        nativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdClicked(NativeAdView view) {
            }

            @Override
            public void onAdClose(NativeAdView view) {
            }

            @Override
            public void onAdImpressed(NativeAdView view) {
            }

            @Override
            public void onAdVideoStart(NativeAdView view) {
                events.add("start");
            }

            @Override
            public void onAdVideoEnd(NativeAdView view) {
                events.add("end");
            }

            @Override
            public void onAdVideoProgress(NativeAdView view, long progress) {
            }

            @Override
            public void onAdFailed(NativeAdView view, YdError error) {
            }
        });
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
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertEquals(List.of("start", "end"), events);
        assertTrue(media.getProgress() >= 0);
    }
}
