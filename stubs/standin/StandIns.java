// Starts every stand-in server on one loopback port, with the ad configuration of this app (the README's start command uses it).
package standin;

import java.io.IOException;

public final class StandIns {
    /** GYDZApplication's app id on the Panda ad-config server, and the splash's interstitial position. */
    public static final String APP_AD_ID = "YOUR_APP_AD_ID";
    public static final String INTERACTION_POSITION = "YOUR_INTERACTION_AD_ID";

    private StandIns() {
    }

    /** All stand-ins on 127.0.0.1:port (0 takes a free port); the splash's interstitial is served when adFills. */
    public static StandInServer startAll(int port, boolean adFills) throws IOException {
        StandInServer server = StandInServer.start(port);
        BackendStandIn.mount(server);
        GalnobexAdStandIn.mount(server);
        PandaStandIn.mount(server);
        WindMillStandIn.mount(server);
        YdStandIn.mount(server);
        SeldenoStandIn.mount(server);
        PandaStandIn.addPosition(APP_AD_ID, "sigMob", INTERACTION_POSITION, "wm-interaction", 0);
        if (adFills) {
            WindMillStandIn.placement("wm-interaction", "interstitial");
        }
        return server;
    }
}
