// Stand-in for the Octopus ad SDK: what every loaded ad shares: its price and the auction notices it takes.
package com.octopus.ad;

public abstract class OctopusAd {
    protected boolean openInNativeBrowser;

    public void openAdInNativeBrowser(boolean open) {
        openInNativeBrowser = open;
    }

    public int getPrice() {
        return 0;
    }

    public void sendWinNotice(int secondPrice) {
    }

    public void sendLossNotice(int winPrice, String reason, String winner) {
    }

    public void destroy() {
    }
}
