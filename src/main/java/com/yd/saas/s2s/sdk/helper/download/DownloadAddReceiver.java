/*
 * Reports an ad's app install when the matching package appears on the device.
 * registerPackageAdded subscribes this receiver to package-added broadcasts and keeps the context.
 * setPoJo stores the ad being tracked. onReceive takes the package name from the broadcast and
 * hands it to actionDownloadService, which reports install completion when the name matches the
 * stored ad's app_package and then unregisters.
 */
package com.yd.saas.s2s.sdk.helper.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CommClickHelper;
import com.yd.saas.s2s.sdk.util.CommConstant;

/**
 * 监听是否安装好应用成功
 */
public class DownloadAddReceiver extends BroadcastReceiver {

    private Context mContext;
    private AdInfoPoJo adInfoPoJo;

    public void actionDownloadService(Context context, String packageName) {
        try {
            // Unregistering below happens whether or not the name matches or an ad is set, so only
            // the first package-added broadcast after registration is checked.
            if (adInfoPoJo != null && adInfoPoJo.app_package.equals(packageName)) {
                //已安装上报->上报7接口
                CommClickHelper.getInstance().report(context, adInfoPoJo, CommConstant.REPORT_INSTALL_COMPLETE_NOTICE);
            }

            unRegisterX();
        } catch (Throwable e) {
        }
    }

    /**
     * 接收广播，当手机安装新的apk
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without a context, intent or action are ignored.
        if (null == context || null == intent || null == intent.getAction()) {
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            try {
                Uri uri = intent.getData();
                String packageName = null;
                if (uri != null) {
                    packageName = uri.getSchemeSpecificPart();
                }
                if (packageName != null) {
                    // Strips everything up to and including the first colon, so
                    // "package:com.example.app" becomes "com.example.app".
                    if (packageName.contains(":")) {
                        packageName = packageName.subSequence(packageName.indexOf(":") + 1, packageName.length()).toString();
                    }
                    actionDownloadService(context, packageName);
                }
            } catch (Throwable e) {
            }
        }
    }

    public void registerPackageAdded(Context ctx) {
        try {
            mContext = ctx;
            IntentFilter filter = new IntentFilter();
            // Highest priority, so this receiver is ordered ahead of lower-priority receivers of
            // the same broadcast.
            filter.setPriority(Integer.MAX_VALUE);
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // Package broadcasts carry a package: data URI, and a filter without this scheme would
            // not match them.
            filter.addDataScheme("package");
            ctx.registerReceiver(this, filter);
        } catch (Throwable e) {
        }
    }

    public void setPoJo(AdInfoPoJo adInfoPoJo) {
        this.adInfoPoJo = adInfoPoJo;
    }

    public void unRegisterX() {
        // mContext is set only by registerPackageAdded, so this does nothing before registration;
        // unregistering an unregistered receiver throws IllegalArgumentException, which is
        // swallowed.
        if (null != mContext) {
            try {
                mContext.unregisterReceiver(this);
            } catch (Throwable e) {
            }
        }
    }

}
