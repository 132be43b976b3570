// Stand-in for the JD ad SDK: what a loaded ad is worth.
package com.jd.ad.sdk.dl.model;

public class JADExtra {
    public int getPrice() {
        return 0;
    }
}
