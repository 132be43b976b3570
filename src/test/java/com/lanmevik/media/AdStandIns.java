/*
 * A base class for Robolectric ad tests. Before each test it starts a StandInServer with
 * PandaStandIn and WindMillStandIn mounted, sets PandaMediaManager's static fields as a started
 * host app would, and clears the cached message data of the splash, interaction, banner and reward
 * managers. It then starts WindMillAd and builds a resumed activity. After each test the server
 * stops. Subclasses record listener callbacks as strings in events and wait on them with the await
 * helpers.
 */
package com.lanmevik.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanmevik.media.banner.PandaBannerManager;
import com.lanmevik.media.interaction.PandaInteractionManager;
import com.lanmevik.media.reward.PandaRewardManager;
import com.lanmevik.media.splash.PandaSplashManager;
import com.windmill.sdk.WindMillAd;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.PandaStandIn;
import standin.StandInServer;
import standin.WindMillStandIn;

/** Starts the Panda and WindMill stand-ins and sets up the ad layer as the host app does. */
public abstract class AdStandIns {
    protected static final String APP = "app-1";
    protected StandInServer server;
    protected Activity activity;
    /**
     * Filled by subclass listeners and read by awaitEvent and hasEventStarting.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void startStandIns() throws Exception {
        server = StandInServer.start(0);
        PandaStandIn.mount(server);
        WindMillStandIn.mount(server);
        // These are statics that outlive a single test in the same JVM, so each one is set again
        // before every test.
        PandaMediaManager.mContext = RuntimeEnvironment.getApplication();
        PandaMediaManager.appStatus = true;
        PandaMediaManager.isBlack = false;
        PandaMediaManager.AppAdId = APP;
        PandaMediaManager.AppSaasId = "";
        PandaMediaManager.versionName = "1.0.0";
        PandaMediaManager.DeviceId = "device-1";
        // Clearing this puts each manager back at its first request; PandaBannerManagerTest
        // expects that first request to fail with FIRST INIT INFO.
        PandaSplashManager.YTAdMessageData = null;
        PandaInteractionManager.YTAdMessageData = null;
        PandaBannerManager.YTAdMessageData = null;
        PandaRewardManager.YTAdMessageData = null;
        WindMillAd.start(RuntimeEnvironment.getApplication(), "wm-app");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopStandIns() {
        server.stop();
    }

    /** Runs posted work until the condition holds, for up to 5 s. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. Unlike a failing timeout, it just returns and
        // leaves the outcome to the caller's assertions.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs work posted by the callback that met the condition before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void awaitEvent(String event) throws InterruptedException {
        await(() -> events.contains(event));
    }

    /**
     * True if any recorded event starts with the prefix, such as "error:" whatever the message is.
     */
    protected boolean hasEventStarting(String prefix) {
        for (String e : events) if (e.startsWith(prefix)) return true;
        return false;
    }
}
