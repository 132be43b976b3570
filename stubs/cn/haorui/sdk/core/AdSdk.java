// Stand-in for the haorui (MeiShu) ad SDK: start-up; ads load only after it started with an app id, for a non-empty ad id.
package cn.haorui.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import standin.AdPlaceholder;

public class AdSdk {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static HRConfig config;

    public static void init(Context context, HRConfig hrConfig) {
        config = hrConfig;
    }

    public static String getVersionName() {
        return "standin-1.0";
    }

    public static boolean fills(String adId) {
        return config != null && !TextUtils.isEmpty(config.getAppId()) && !TextUtils.isEmpty(adId);
    }

    public static TextView placeholder(Context context, String adId) {
        return AdPlaceholder.view(context, "MeiShu " + adId, Color.rgb(0x6A, 0x1B, 0x9A), Color.WHITE);
    }
}
