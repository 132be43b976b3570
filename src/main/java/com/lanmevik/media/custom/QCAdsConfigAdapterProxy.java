/*
 * Initializes the YD SDK for WindMill from the custom_info JSON string in params, reading its
 * appid field. It reports the outcome through callInitSuccess or callInitFail.
 */
package com.lanmevik.media.custom;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.yd.saas.ydsdk.manager.YdConfig;

import java.util.Map;

public class QCAdsConfigAdapterProxy extends WMCustomAdapterProxy {


    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "";
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> params) {
        try {
            // A missing or non-String custom_info, malformed JSON, or a failing init call all
            // throw inside the try block. Any of these is reported through callInitFail with the
            // adapter-load error code.
            String customInfo = (String) params.get("custom_info");
            JSONObject customJson = JSONObject.parseObject(customInfo);
            String appid = customJson.getString("appid");
            YdConfig.getInstance().init(context, appid);
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }

    }

    @Override
    public void notifyPrivacyStatusChange() {

    }


}
