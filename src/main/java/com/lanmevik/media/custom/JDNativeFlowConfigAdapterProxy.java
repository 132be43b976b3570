/*
 * Initializes the JAD SDK for the aggregator and reports the result through callInitSuccess or
 * callInitFail. The app id comes from the "appid" field of the JSON string under "custom_info".
 * When the SDK already reports a successful init, success is reported at once without a second
 * init. The SDK is given a private controller that returns PandaMediaManager.DeviceId as the OAID.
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

/**
 * 自定义渠道网盟初始化sdk文件
 */
public class JDNativeFlowConfigAdapterProxy extends WMCustomAdapterProxy {

    private static final String TAG = "JDNativeFlowConfigAdapter";

    public JDNativeFlowConfigAdapterProxy() {
    }



    @Override
    public String getNetworkSdkVersion() {
        return JADYunSdk.getSDKVersion();

    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    /**
     * 隐私设置变更通知，当前不做处理
     */
    @Override
    public void notifyPrivacyStatusChange() {
    }



    /**
     * 自定义渠道网盟初始化sdk接口
     *
     * @param context
     * @param configs
     */
    @Override
    public void initializeADN(Context context, Map<String, Object> configs) {
        try {
            // custom_info must be a JSON string. If it is absent or not JSON, the parse or the
            // getString call throws and the catch reports an init failure.
            String customInfo = (String) configs.get("custom_info");
            JSONObject customOject = JSONObject.parseObject(customInfo);
            String customAppId = customOject.getString("appid");

            //是否需要初始化
            boolean requestSdk = !JADYunSdk.isInitSuccess();

            //调用初始化接口
            if (requestSdk) {

                // Builds the config with logging on and multi-process support.
                JADYunSdkConfig sdkConfig = new JADYunSdkConfig.Builder().setAppId(customAppId).setEnableLog(true)
                        .setPrivateController(createProvateController())
                        .setSupportMultiProcess(true)
                        .build();

                // The result arrives later through this callback, so initializeADN returns before
                // success or failure is reported.
                JADYunSdk.asyncInit(context,sdkConfig, new JADInitCallback() {
                    @Override
                    public void onInitSuccess() {
                        callInitSuccess();
                    }

                    @Override
                    public void onInitFailure(int code, String msg) {
                        callInitFail(code, msg);
                    }
                });


            } else {
                callInitSuccess();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage());
        }

    }

    private JADPrivateController createProvateController() {
        return new JADPrivateController() {

            @Override
            public String getOaid() {
                // Read on every call, so a device id assigned after init is still seen.
                return PandaMediaManager.DeviceId;
            }

        };
    }


}
