/*
 * Initializes the HR AdSdk for the mediation layer. It reads an appid from the JSON string under
 * custom_info, builds an HRConfig with debug off, and calls AdSdk.init. It reports success only if
 * all of that runs without throwing; anything thrown, including parse errors, is reported as an
 * init failure.
 */
package com.lanmevik.media.custom;

import android.content.Context;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.HRConfig;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

/**
 * 美数SDK初始化
 */
public class MeiShuAdsConfigAdapterProxy extends WMCustomAdapterProxy {

    @Override
    public void initializeADN(Context context, Map<String, Object> params) {
        try {
            // A missing or malformed custom_info, or a JSON object without appid, ends in the
            // catch below.
            String customInfo = (String) params.get("custom_info");
            JSONObject jsonObject = JSONObject.parseObject(customInfo);
            String appid = jsonObject.getString("appid");
            HRConfig build = new HRConfig
                    .Builder()
                    .appId(appid)
                    .enableDebug(false)
                    .downloadConfirm(1)
                    .build();
            AdSdk.init(context, build);
            // Reached only after AdSdk.init returns normally.
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return AdSdk.getVersionName();
    }

    /**
     * 适配器版本
     */
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        // Declares the adapter version as 2 to the mediation layer.
        return 2;
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }

}
