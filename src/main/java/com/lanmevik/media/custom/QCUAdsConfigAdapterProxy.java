/*
 * Initializes the YdConfig SDK from the mediation layer's extras: initializeADN reads the
 * custom_info JSON string, takes its appid and passes it with the context to YdConfig, then
 * reports success. Any throwable from the cast, the parse or the init is printed and reported
 * through callInitFail with the adapter-load code.
 */
package com.lanmevik.media.custom;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.yd.saas.ydsdk.manager.YdConfig;

import java.util.Map;

public class QCUAdsConfigAdapterProxy extends WMCustomAdapterProxy {

    public QCUAdsConfigAdapterProxy() {
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> extra) {
        String appId;

        try {

            String customInfo = (String) extra.get("custom_info");
            JSONObject customJson = JSONObject.parseObject(customInfo);
            appId = customJson.getString("appid");
            YdConfig.getInstance().init(context, appId);
            // Reached only when init returned without throwing.
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "";
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }


}
