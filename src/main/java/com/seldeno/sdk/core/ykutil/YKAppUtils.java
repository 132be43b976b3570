package com.seldeno.sdk.core.ykutil;

import com.blankj.utilcode.util.AppUtils;

/**
 * The host app's name and package, without a Context.
 */
public class YKAppUtils {
    public static String getAppName() {
        return AppUtils.getAppName();
    }

    public static String getAppPackageName() {
        return AppUtils.getAppPackageName();
    }
}
