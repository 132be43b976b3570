// Stand-in for the JD ad SDK: the privacy values the app hands the SDK.
package com.jd.ad.sdk.bl.initsdk;

public abstract class JADPrivateController {
    public String getOaid() {
        return "";
    }
}
