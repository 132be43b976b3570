// Stand-in for the JD ad SDK: the start-up result.
package com.jd.ad.sdk.bl.initsdk;

public interface JADInitCallback {
    void onInitSuccess();

    void onInitFailure(int code, String message);
}
