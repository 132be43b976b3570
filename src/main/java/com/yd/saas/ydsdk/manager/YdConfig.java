package com.yd.saas.ydsdk.manager;

import android.content.Context;

import com.yd.saas.base.rest.ReportHelper;
import com.yd.saas.config.utils.DeviceUtil;

/**
 * Starts the SDK: the app's context and id for every request, and the initialization report.
 */
public class YdConfig {
    private static final YdConfig INSTANCE = new YdConfig();

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        DeviceUtil.init(context);
        DeviceUtil.appId = appId == null ? "" : appId;
        ReportHelper.getInstance().reportSDKInit();
    }
}
