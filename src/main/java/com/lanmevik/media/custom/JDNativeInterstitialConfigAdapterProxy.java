/*
 * Initializes the JADYunSdk for the native interstitial adapter when mediation asks for the
 * network. initializeADN reads the app id from a JSON string in the server extras. It starts an
 * asynchronous init unless the SDK already reports success, and forwards the result through
 * callInitSuccess or callInitFail. The SDK gets its OAID through a private controller backed by
 * PandaMediaManager.DeviceId.
 */
package com.lanmevik.media.custom;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jd.ad.sdk.bl.initsdk.JADInitCallback;
import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.lanmevik.media.PandaMediaManager;

import java.util.Map;

public class JDNativeInterstitialConfigAdapterProxy extends WMCustomAdapterProxy {
    private static final String TAG = "JDNativeInterstitial";

    @Override
    public void initializeADN(Context context, Map<String, Object> serverExtra) {
        try {
            // custom_info must be a JSON string holding appid; a wrong type or bad JSON throws and
            // ends in the catch below.
            String customInfo = (String) serverExtra.get("custom_info");
            JSONObject jsonObject = JSONObject.parseObject(customInfo);
            String key = jsonObject.getString("appid");
            // Init runs only while the SDK does not report success. Otherwise this method reports
            // success right away through callInitSuccess.
            if (!JADYunSdk.isInitSuccess()) {
                // Logging and multi-process support are switched on, and the OAID comes from the
                // controller built below.
                JADYunSdkConfig config = new JADYunSdkConfig.Builder()
                        .setAppId(key)
                        .setEnableLog(true)
                        .setPrivateController(createProvateController())
                        .setSupportMultiProcess(true)
                        .build();
                JADYunSdk.asyncInit(context, config, new JADInitCallback() {
                    @Override
                    public void onInitSuccess() {
                        callInitSuccess();
                    }

                    @Override
                    public void onInitFailure(int errorCode, String errorMessage) {
                        callInitFail(errorCode, errorMessage);
                    }
                });
            } else {
                callInitSuccess();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable from parsing or starting init is reported as an init failure with the
            // adapter-load error code.
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage());
        }
    }

    /**
     * DeviceId is read each time the SDK asks, not when the controller is built.
     */
    private JADPrivateController createProvateController(){
        return new JADPrivateController() {
            @Override
            public String getOaid() {
                return PandaMediaManager.DeviceId;
            }
        };
    }

    @Override
    public String getNetworkSdkVersion() {
        return JADYunSdk.getSDKVersion();
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        //adapter 版本
        return 2;
    }
}
