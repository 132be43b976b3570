// Stand-in for the CSJ SDK's TTAdSdk: started with an app id; ads load only after it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static volatile String appId;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        if (config.appId != null && !config.appId.isEmpty()) appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
