// Stand-in for the WindMill mediation SDK: a bid a custom adapter reports.
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
