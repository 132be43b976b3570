// Stand-in for the JD ad SDK: start-up; ads load only once it has started with an app id.
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JADYunSdk {
    private static boolean initSuccess;
    private static JADYunSdkConfig config;

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static JADYunSdkConfig getConfig() {
        return config;
    }

    /** Starts with the config's app id; an empty one fails. The result comes on the main thread. */
    public static void asyncInit(Context context, JADYunSdkConfig sdkConfig, JADInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sdkConfig == null || TextUtils.isEmpty(sdkConfig.getAppId())) {
                callback.onInitFailure(10001, "app id is empty");
                return;
            }
            config = sdkConfig;
            initSuccess = true;
            callback.onInitSuccess();
        });
    }

    public static String getSDKVersion() {
        return "standin-1.0";
    }
}
