/*
 * Base for the yd SDK tests. Before each test it starts a StandInServer, clears both YdStandIn and
 * YdAdStandIn, mounts YdStandIn, builds an activity whose content is a FrameLayout container and
 * initialises YdConfig with the app id. After each test it stops the server. Subclasses build
 * place configs with place, poll with await and log native-ad callbacks with recorder.
 */
package com.yd.saas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.manager.YdConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.YdAdStandIn;
import standin.YdStandIn;

/** Starts the config and ad server stand-ins and the SDK on an activity; waits for the SDK's pool threads and main-looper posts. */
public abstract class YdTestSupport {
    protected StandInServer server;
    protected Activity activity;
    protected FrameLayout container;

    @Before
    public void startStandIns() throws Exception {
        server = StandInServer.start(0);
        YdStandIn.reset();
        YdAdStandIn.reset();
        YdStandIn.mount(server);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        YdConfig.getInstance().init(activity, "yd-app");
    }

    @After
    public void stopStandIns() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for up to 5 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 10 ms sleep each. The looper is idled before each check so posted
        // callbacks are seen. idle() runs only tasks already due, so SDK timers never fire here.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        // After the last round it returns the final check instead of throwing, and the caller
        // asserts on it.
        return condition.getAsBoolean();
    }

    /** A place config: one tier per requestNum sources, each "tagid:bidfloor:class" (class may be empty). */
    public static String place(String placeId, int requestNum, int allTime, String... sources) {
        StringBuilder list = new StringBuilder();
        for (String s : sources) {
            // The limit of -1 keeps a trailing empty field, so "t:100:" gives three fields.
            // Without it the empty class would be dropped and f[2] would throw.
            String[] f = s.split(":", -1);
            if (list.length() > 0) list.append(',');
            // An empty class gives adv_id 5 and a class name gives 99. The floor is written
            // unquoted, so it must be numeric text. For example, "a:50:" becomes adv_id 5, tagid
            // a, bidfloor 50, class_name "".
            list.append("{\"adv_id\":").append(f[2].isEmpty() ? 5 : 99)
                    .append(",\"tagid\":\"").append(f[0]).append("\",\"bidfloor\":").append(f[1])
                    .append(",\"class_name\":\"").append(f[2]).append("\"}");
        }
        // allTime fills both timeout and all_time. The result is a single JSON object ending in
        // "}", which the bid test relies on when it splices in extra fields.
        return "{\"place_id\":\"" + placeId + "\",\"request_num\":" + requestNum + ",\"timeout\":" + allTime
                + ",\"all_time\":" + allTime + ",\"ad_sources\":[" + list + "]}";
    }

    /** A native ad's events, by name, into the list. */
    public static NativeEventListener recorder(List<String> events) {
        // Video progress is not logged, so the list holds only discrete events, in the order they
        // arrive.
        return new NativeEventListener() {
            @Override
            public void onAdClicked(NativeAdView view) {
                events.add("click");
            }

            @Override
            public void onAdClose(NativeAdView view) {
                events.add("close");
            }

            @Override
            public void onAdImpressed(NativeAdView view) {
                events.add("impression");
            }

            @Override
            public void onAdVideoStart(NativeAdView view) {
                events.add("videoStart");
            }

            @Override
            public void onAdVideoEnd(NativeAdView view) {
                events.add("videoEnd");
            }

            @Override
            public void onAdVideoProgress(NativeAdView view, long progress) {
            }

            @Override
            public void onAdFailed(NativeAdView view, YdError error) {
                events.add("failed");
            }
        };
    }
}
