/*
 * Collects the ad id, app key, merchant and terminal codes, plus device and app details, as query
 * parameters for the dispatcher config request. os_version, vendor and model are read from
 * android.os.Build when the object is created. App name, package, network and operator are looked
 * up on first read and then cached in their fields. imei and oaid are public fields left for other
 * code to assign. convertHashMap produces the map that YeahkaReqManager turns into a query string.
 */
package com.seldeno.sdk.core.model;

import android.os.Build;
import android.text.TextUtils;

import com.seldeno.sdk.core.ykutil.YKAppUtils;
import com.seldeno.sdk.core.ykutil.YKUtils;

import java.util.HashMap;
import java.util.Map;

public class YKAdConfig {


    private String adid;               //广告id
    private String app_key;             //申请key
    private String os = "0";         //操作系统
    public String sdk_version = "V1.0.3"; //版本号
    private String os_version = android.os.Build.VERSION.RELEASE;        //os_version, Android 系统版本
    private String vendor = Build.PRODUCT;           //android PRODUCT.
    private String model = Build.MODEL;           //android MODEL.
    public String imei;        //IMEI(国际移动用户识别码,是由15位数字组成)
    public String oaid;        //OAID(匿名设备标识符)
    private String network;             // 网络状态
    private String operator;            //移动协议运营商名称
    private String app_name;            //app name
    private String app_package;         //app package name
    private String i_merchant_code;          //商户编码
    private String i_service_id;               //终端 ID

    public YKAdConfig(String adId, String appKey, String merchantCode, String ServiceId) {
        this.adid = adId;
        this.app_key = appKey;
        i_merchant_code = merchantCode;
        i_service_id = ServiceId;
    }

    /**
     * Always puts all 15 keys, so some values may be null; those entries are dropped when
     * YeahkaReqManager builds the URL. Calling this triggers the lazy lookups of app name,
     * package, network and operator.
     */
    public Map<String, Object> convertHashMap() {
        Map<String, Object> params = new HashMap<>(15);
        params.put("adid", adid);
        params.put("app_key", app_key);
        params.put("os", getOs());
        params.put("sdk_version", sdk_version);
        params.put("os_version", getOsVersion());
        params.put("i_merchant_code", i_merchant_code);
        params.put("i_service_id", i_service_id);
        params.put("app_name", getAppName());
        params.put("app_package", getAppPackage());
        params.put("imei", imei);
        params.put("oaid", oaid);
        params.put("vendor", getVendor());
        params.put("model", getModel());
        params.put("network", getNetwork());
        params.put("operator", getOperator());
        return params;
    }


    /**
     * Looked up once and cached; a null or empty result is looked up again on the next call,
     * because TextUtils.isEmpty treats both the same.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(app_name)) {
            app_name = YKAppUtils.getAppName();
        }
        return app_name;
    }

    public String getAppPackage() {
        if (TextUtils.isEmpty(app_package)) {
            app_package = YKAppUtils.getAppPackageName();
        }
        return app_package;
    }


    public String getModel() {
        return model;
    }


    /**
     * Stores the network state number as a string; after the first non-empty value, it no longer
     * changes, even if connectivity does.
     */
    public String getNetwork() {
        if (TextUtils.isEmpty(network)) {
            network = String.valueOf(YKUtils.getNetworkState());
        }
        return network;
    }


    public String getOperator() {
        if (TextUtils.isEmpty(operator)) {
            operator = YKUtils.getNetworkOperatorName();
        }
        return operator;
    }


    public String getOs() {
        return os;
    }


    public String getOsVersion() {
        return os_version;
    }


    public String getVendor() {
        return vendor;
    }

    /**
     * Both adid and app_key must be non-empty; otherwise buildParamsUrl sends the config URL with
     * no parameters.
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(adid) || TextUtils.isEmpty(app_key));
    }

}
