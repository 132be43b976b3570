package com.prinolix.qrcode.hunan.huaihua.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prinolix.qrcode.hunan.huaihua.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.huaihua.activity.realtimebus.ActivityRealTimeBusHome;
import com.prinolix.qrcode.hunan.huaihua.activity.realtimebus.ActivityRealTimeBusShowBusInfo;

/**
 * Opens the screens that several places start.
 */
public class IntentUtils {

    public static void toActivityLogin(Context context) {
        context.startActivity(new Intent(context, ActivityLogin.class));
    }

    public static void toActivityRealTimeBusHome(Context context) {
        context.startActivity(new Intent(context, ActivityRealTimeBusHome.class));
    }

    /**
     * bundle: lineId, direction, lng, lat, sn (station name) and, when the stop is known, targetOrder.
     */
    public static void toActivityRealTimeBusShowBusInfo(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ActivityRealTimeBusShowBusInfo.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
