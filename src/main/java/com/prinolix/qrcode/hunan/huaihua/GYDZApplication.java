/*
 * When the process starts, fills PandaMediaManager's static fields, starts the Windmill and
 * AdvManager SDKs, and then creates the shared interstitial manager.
 */
package com.prinolix.qrcode.hunan.huaihua;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.galnobex.advapi.AdvManager;
import com.galnobex.advapi.Config;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.interaction.PandaInteractionManager;
import com.windmill.sdk.WindMillAd;

/**
 * 应用入口：初始化广告层，闪屏页通过 manager 请求插屏广告
 */
public class GYDZApplication extends Application {

    public PandaInteractionManager manager;
    public boolean adIsShow;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because PandaSharedPreference opens its preferences through this context.
        PandaMediaManager.mContext = this;
        PandaMediaManager.appStatus = true;
        PandaMediaManager.isBlack = false;
        PandaMediaManager.AppAdId = "YOUR_APP_AD_ID";
        PandaMediaManager.AppSaasId = "";
        try {
            PandaMediaManager.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The version name is stored as an empty string if the package lookup fails.
            PandaMediaManager.versionName = "";
        }
        // PandaServerUtil.upload sends this as the deviceId field.
        PandaMediaManager.DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        WindMillAd.start(this, "YOUR_WINDMILL_APP_ID");
        AdvManager.getInstance().init(this, new Config().setAppId("YOUR_FLOW_APP_ID"));
        // Created last, after both SDKs have been started.
        manager = new PandaInteractionManager(this);
    }
}
