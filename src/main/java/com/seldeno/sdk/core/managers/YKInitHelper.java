/*
 * Process-wide one-time SDK initializer. A lazily created singleton holds the application context.
 * init sets up the app utilities and touches the request manager, channel registry and thread
 * executor singletons.
 */
package com.seldeno.sdk.core.managers;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import com.seldeno.sdk.core.net.YeahkaThreadExecutor;
import com.seldeno.sdk.core.ykutil.YKAndroidUtil;
import com.seldeno.sdk.core.ykutil.YKAppUtils;

@SuppressLint("MissingPermission")
@Keep
public class YKInitHelper {

    private boolean isSimulator() {
        return YKAndroidUtil.isSimulator(mContext);
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile YKInitHelper instance = null;
    private Context mContext;

    private YKInitHelper(Context context) {
        mContext = context;
    }

    public static YKInitHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (YKInitHelper.class) {
                if (instance == null) {
                    // Only the application context is stored, so the first caller's activity is
                    // not kept.
                    instance = new YKInitHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private boolean inited = false;

    public void init() {
        // Later calls return at once. The flag is set only after all four steps, so an exception
        // leaves it false and the next call runs every step again.
        if(inited)
            return;
        YKAppUtils.init(mContext);
        YeahkaReqManager.getInstance();
        YeahkaChannelRegistryManager.getInstance(mContext);
        YeahkaThreadExecutor.getInstance();
        inited = true;
    }

}
