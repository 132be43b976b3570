/*
 * Runs PandaRewardManager through a whole cycle on one manager. The first request only fetches the
 * position config and fails. The second loads a reward placement and plays it straight away. A
 * request for a position whose placement WindMillStandIn does not serve then fails with the SDK's
 * error text. Because each callback is recorded as an event name, the order of the cycle is
 * checked as one list.
 */
package com.lanmevik.media.reward;

import static org.junit.Assert.assertEquals;

import com.lanmevik.media.AdStandIns;
import com.lanmevik.media.listener.PandaRewardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import standin.PandaStandIn;
import standin.WindMillStandIn;

@RunWith(RobolectricTestRunner.class)
public class PandaRewardManagerTest extends AdStandIns {
    private final PandaRewardListener listener = new PandaRewardListener() {
        @Override
        public void onVideoLoadSuccess() {
            events.add("loaded");
        }

        @Override
        public void onVideoLoadFailed(String s) {
            events.add("failed:" + s);
        }

        @Override
        public void onPlayStart() {
            events.add("start");
        }

        @Override
        public void onPlayCompletion() {
            events.add("complete");
        }

        @Override
        public void onPlayFailed(String s) {
            events.add("playFailed:" + s);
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
        public void onRewardVerify() {
            events.add("reward");
        }
    };

    /** A loaded video shows at once, earns the reward and closes; an unserved placement fails. */
    @Test
    public void rewardPlaysOnLoadAndUnservedFails() throws Exception {
        PandaStandIn.addPosition(APP, "sigMob", "REWARD", "wm-reward", 0);
        PandaStandIn.addPosition(APP, "sigMob", "UNSERVED", "wm-none", 0);
        WindMillStandIn.placement("wm-reward", "reward");
        PandaRewardManager manager = new PandaRewardManager(activity);
        manager.requestRewardAd(activity, "REWARD", listener);
        await(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("failed:FIRST INIT INFO"), events);

        events.clear();
        manager.requestRewardAd(activity, "REWARD", listener);
        // Loading, playing, completion and reward all follow from one request with no show call,
        // so the test waits for the last of them.
        awaitEvent("reward");
        assertEquals(Arrays.asList("loaded", "start", "complete", "reward"), events);
        // Closing the player dialog reports "close" once idling has run the main looper.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Arrays.asList("loaded", "start", "complete", "reward", "close"), events);

        // After destroy, the same manager still takes a request and reports through the listener.
        manager.destroy();
        events.clear();
        manager.requestRewardAd(activity, "UNSERVED", listener);
        await(() -> !events.isEmpty());
        // The failure text is "Reword Error=" followed by the SDK error's own text, here code
        // 600204 for no fill.
        assertEquals(Collections.singletonList("failed:Reword Error=WindMillError{code=600204, message=no fill}"), events);
    }
}
