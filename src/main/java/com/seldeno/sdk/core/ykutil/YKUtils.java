package com.seldeno.sdk.core.ykutil;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * The device's network, without a Context.
 */
public class YKUtils {
    public static NetworkUtils.NetworkType getNetworkState() {
        return NetworkUtils.getNetworkType();
    }

    public static String getNetworkOperatorName() {
        return NetworkUtils.getNetworkOperatorName();
    }
}
