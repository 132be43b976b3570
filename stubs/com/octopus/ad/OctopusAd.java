// Stand-in for the Octopus ad SDK: what every loaded ad carries: its price and the auction result it was told.
package com.octopus.ad;

public abstract class OctopusAd {
    protected boolean openInNativeBrowser;
    private String auctionResult;

    public void openAdInNativeBrowser(boolean open) {
        openInNativeBrowser = open;
    }

    public int getPrice() {
        return 0;
    }

    public void sendWinNotice(int secondPrice) {
        auctionResult = "win:" + secondPrice;
    }

    public void sendLossNotice(int winPrice, String reason, String winner) {
        auctionResult = "loss:" + winPrice + ":" + reason + ":" + winner;
    }

    public String getAuctionResult() {
        return auctionResult;
    }

    public void destroy() {
    }
}
