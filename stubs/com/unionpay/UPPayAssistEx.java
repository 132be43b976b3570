// Stand-in for the UnionPay payment control (UPPayAssistEx): no payment control is present here, so no order is paid.
package com.unionpay;

import android.content.Context;

/**
 * Starting a payment answers that the UnionPay control is not installed; nothing is started or paid.
 */
public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
