/*
 * Loads mix-native S2S ads from configs whose sources have an empty class name, which place marks
 * with adv_id 5, and whose creatives are stocked in YdAdStandIn. load returns only after a
 * listener call has landed, so each test's assertions follow a finished load. render then binds a
 * self-rendered ad to a view in the container and attaches the event recorder. Tests cover a
 * self-rendered ad with impression and click tracking, an express template view, and a tagid with
 * nothing stocked.
 */
package com.yd.saas.s2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yd.saas.YdTestSupport;
import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.common.widget.h5.YdH5Activity;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.api.YdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.YdAdStandIn;
import standin.YdStandIn;

/** Mixed-native loads of the S2S demand as the QC flow adapters make them, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class S2SMixNativeTest extends YdTestSupport {
    private NativeAd loaded;
    private YdError failed;
    /**
     * Callbacks are logged in arrival order and compared as an exact list.
     */
    private final List<String> events = new ArrayList<>();

    private void load(String key, float expressWidth) throws InterruptedException {
        // The express width is passed through AdParams. The await assertion fails the test here if
        // neither callback arrives within its window.
        YdSDK.loadMixNative(activity, new AdParams.Builder(key).setExpressWidth(expressWidth).build(), new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                loaded = nativeAd;
            }

            @Override
            public void onAdFailed(YdError error) {
                failed = error;
            }
        });
        assertTrue(await(() -> loaded != null || failed != null));
    }

    /** Binds a self-rendered ad the way QCAdsFlowAdapter does; returns the view that takes clicks. */
    private View render(NativeAd ad) {
        NativeAdView adView = new NativeAdView(activity);
        TextView self = new TextView(activity);
        self.setText("ad");
        adView.addView(self, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The recorder is attached before the ad is bound and prepared. The TextView is both the
        // content and the click view, which is why the test clicks it.
        ad.setNativeEventListener(recorder(events));
        ad.renderAdContainer(adView, self);
        NativePrepareInfo info = new NativePrepareInfo();
        info.setActivity(activity);
        info.setClickView(self);
        ad.prepare(info);
        return self;
    }

    @Test
    public void selfRenderAdShowsAndReportsImpressionAndClick() throws Exception {
        // The trailing colon leaves the class empty. The stocked price of 250 is above the floor
        // of 100, and the loaded ad's eCPM is that price, not the floor.
        YdStandIn.place("flow", place("p-flow", 1, 4000, "t-flow:100:"));
        YdAdStandIn.stock("t-flow", 250).title("Flow ad");
        load("flow", 340);

        assertNull(failed);
        assertFalse(loaded.isNativeExpress());
        assertEquals(250, loaded.getECPM());
        NativeMaterial material = loaded.getAdMaterial();
        assertEquals("Flow ad", material.getTitle());
        // startsWith allows the image URL to carry a query string after the path.
        assertTrue(material.getMainImageUrl().startsWith(server.url() + "/yd/creative.png"));

        View self = render(loaded);
        // The impression must reach the listener and produce exactly one imp hit on the ad server.
        assertTrue(await(() -> events.contains("impression") && YdAdStandIn.hits("imp").size() == 1));

        assertTrue(self.performClick());
        assertTrue(await(() -> YdAdStandIn.hits("click").size() == 1));
        // An exact list: a second impression, or a click logged before it, would fail here.
        assertEquals(List.of("impression", "click"), events);
        // The ad's landing page opens in the SDK's own browser.
        assertEquals(YdH5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expressAdBuildsItsTemplateView() throws Exception {
        // Inserts ad_style 1 ahead of tagid in the source JSON by string replace, since place has
        // no parameter for it. That setting makes this source load as express.
        YdStandIn.place("express", place("p-express", 1, 4000, "t-express:100:").replace("\"tagid\"", "\"ad_style\":1,\"tagid\""));
        YdAdStandIn.stock("t-express", 120).title("Express ad").template(3);
        load("express", 340);

        assertNull(failed);
        assertTrue(loaded.isNativeExpress());
        View template = loaded.getAdMaterial().getAdMediaView();
        assertNotNull(template);
        // The template's title view shows the stocked title.
        TextView title = template.findViewById(R.id.s2s_template_view_top_img_bottom_word_with_btn_title_textview);
        assertEquals("Express ad", title.getText().toString());
    }

    @Test
    public void noFillFails() throws Exception {
        // Nothing is stocked for t-none, because setup cleared YdAdStandIn.
        YdStandIn.place("flow", place("p-flow", 1, 4000, "t-none:100:"));
        load("flow", 340);
        assertNull(loaded);
        assertNotNull(failed);
    }
}
