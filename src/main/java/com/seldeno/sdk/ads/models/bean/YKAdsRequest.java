/*
 * Holds the parameters of one ad request: app identity, device identifiers, location, screen size,
 * user profile, merchant and ad-slot data. A caller fills an instance either through its own
 * setters or through the nested Builder, whose build() fills in missing location and screen size
 * from a Context if one is present. objectToMap() then turns every non-null instance field into a
 * HashMap entry keyed by the Gson @SerializedName value or the raw field name. Only a context
 * already on the instance when build() runs triggers the automatic fill; setting it later through
 * setContext does nothing by itself.
 */
package com.seldeno.sdk.ads.models.bean;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * AdsRequest 接口 {客户端->服务端}
 */
public class YKAdsRequest {

    /**
     * Labels for the gender field. Nothing checks them: setGender takes any int. Because gender is
     * a primitive int it is never null, so objectToMap always emits it, with 0 (GENDER_UNKNOWN)
     * when it was never set.
     */
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * 用于校验请求合法性，用于身份验证
     */
    @SerializedName("app_key")
    private String appKey;

    /**
     * Every new instance starts with this value, so objectToMap sends it under the key "mid"
     * unless the caller sets it to null.
     */
    private String mid = "0000000018";

    private String mcc = "10001";
    /**
     * API 版本号，用于适配
     */
    @SerializedName("api_version")
    private String apiVersion = "1.0.0";
    /**
     * 客户端IP地址
     *
     */
    private final String ip = null;
    /**
     * 应用版本,上报版本号信息非String.value(int)，应该是相应格式的版本号字符串,例如：1.2.0
     */
    @SerializedName("app_version")
    private String appVersion;
    /**
     * 客户端网络环境
     */
    private String network;

    /**
     * 公司编号
     */
    @SerializedName("agent_id")
    private String agentId;

    /**
     * Sent as "poi_name". Neither build() nor any other method here fills it automatically.
     */
    @SerializedName("poi_name")
    private String poiName;

    /**
     * The key "tagid" is all lower case and differs from the field name tagId.
     */
    @SerializedName("tagid")
    private String tagId;

    /**
     * 安卓Id
     */
    private String andorid_id;


    /**
     * Sent under the bare field name "imei". Only the instance setter writes it; the Builder has
     * no setter for it.
     */
    private String imei;

    /**
     * Only setTime writes this field, so it appears in the map only when that setter was called
     * with a non-null value.
     */
    private String time;
    /**
     * No Builder setter; set through setSerialno on the instance after build().
     */
    private String serialno;
    /**
     * Keyed by its field name "imei_enc"; nothing here derives it from imei.
     */
    private String imei_enc;
    // 位置信息
    private String geo_longitude;
    /**
     * Latitude and longitude are stored as strings. When build() fills them from a Location, they
     * hold the text of String.valueOf(double), for example "31.23".
     */
    private String geo_latitude;
    /**
     * Never filled by build(), even when build() reads a Location; only setGeo_timestamp writes
     * it.
     */
    private String geo_timestamp;
    /**
     * Sent as "phone_number". It is present in the map only when a caller supplied it.
     */
    @SerializedName("phone_number")
    private String phoneNumber;
    private String mac_address;
    /**
     * Only the instance setter writes operator and sim_operator; the Builder has neither.
     */
    private String operator;
    /**
     * Emitted as "sim_operator", separate from operator.
     */
    private String sim_operator;
    /**
     * Android Advertising ID，是由Google官方提供替代IMEI的方案，用于应用设备标识、用户行为分析和广告追踪
     */
    @SerializedName("device_id")
    private String deviceId;
    /**
     * OAID 是中国信通院（中国移动、中国联通、中国电信、华为、阿里、百度、腾讯、小米、OPPO、VIVO、奇虎、科大讯飞、京东、美团、Boss直聘等知名互联网公司）共同打造的安卓（Android）移动智能设备去标识化的设备识别防伪标识符体系
     */
    private String oaid;

    /**
     * apk包名：仅 ANDROID_MOBILE/ANDROID_TABLET 生效,表示app which
     * this request shall be displayed on，如果app_name和app_package都存在，以app_package为准
     */
    @SerializedName("app_package")
    private String appPackage;
    /**
     * app名称
     */
    @SerializedName("app_name")
    private String appName;

    /**
     * 订单id,media自定义
     */
    @SerializedName("order_id")
    private String orderId = "01234519022";

    @SerializedName("wx_app_id")
    private final String wxAppId = null;

    @SerializedName("wx_open_id")
    private final String wxOpenId = null;

    @SerializedName("ali_app_id")
    private final String aliAppId = null;

    @SerializedName("ali_user_id")
    private final String aliUserId = null;


    /**
     * Sent as "goods_name"; set through either the Builder or the instance setter.
     */
    @SerializedName("goods_name")
    private String goodsName;

    /**
     * 推广参数
     */
    @SerializedName("qr_scene")
    private String qrScene;

    /**
     * 字符串类型的二维码参数
     */
    @SerializedName("qr_scene_str")
    private String qrSceneStr;

    /**
     * The Builder has no setter for ua, so a user-agent string must be set on the built instance
     * with setUa.
     */
    private String ua;

    private final String idfa = null;

    /**
     * 手机屏幕宽度,单位像素
     */
    @SerializedName("screen_width")
    private Integer screenWidth;
    /**
     * 手机屏幕高度,单位像素
     */
    @SerializedName("screen_height")
    private Integer screenHeight;
    /**
     * 手机屏幕尺寸
     */
    @SerializedName("screen_size")
    private String screenSize;
    /**
     * 手机屏幕dpi像素
     */
    @SerializedName("screen_dpi")
    private Integer screenDpi;
    /**
     * 每英寸像素
     */
    private String ppi;

    /*
     * 手机屏幕方向：竖屏、横屏
     */
    private String orientation;
    /**
     * 用于获取位置和屏幕信息
     */
    private transient Context context;

    // 设备信息
    /**
     * 操作系统类型
     */
    public Integer os_type = 1;
    /**
     * 操作系统版本
     */
    public Integer os_version = YKAggUtil.getOSVersion();
    /**
     * 厂商
     */
    private String vendor = Build.BRAND;
    /**
     * 机型
     */
    private String model = Build.MODEL;

    /**
     * 语言zh_CN
     */
    private String language = "zh_CN";

    /**
     * Free text sent under "remark" whenever it is non-null.
     */
    private String remark;

    /**
     * 时区
     */
    private String time_zone = "GMT+08:00";

    /**
     * Keyed "apps", which is a different map entry from appsActiveList ("apps_active_list"). Both
     * can be sent at once.
     */
    private String apps;

    /**
     * 应用列表 (多个应用用逗号隔开)
     */
    @SerializedName("apps_active_list")
    private String appsActiveList;


    // 用户性别、年龄、婚育状况、子女、职业、受教育程度
    private int gender;
    /**
     * The profile fields from here on are boxed Integer/Long, so leaving them unset means null and
     * objectToMap omits them. Gender differs: it is always sent.
     */
    private Integer age;
    /**
     * Like age, a null here keeps "married" out of the map.
     */
    private Integer married;
    /**
     * Set through the Builder or through setChildren; null leaves the key out.
     */
    private Integer children;
    /**
     * Only integer codes are stored; nothing here maps them to names.
     */
    private Integer occupation;
    /**
     * Emitted as "education" when non-null.
     */
    private Integer education;
    // 家庭收入、个人收入
    @SerializedName("household_income")
    private Long householdIncome;
    /**
     * Stored as Long, and the boxed value goes into the map unchanged, not as text.
     */
    @SerializedName("personal_income")
    private Long personalIncome;
    // 商户信息
    @SerializedName("merchant_name")
    private String merchantName;
    /**
     * The merchant location fields are plain strings sent under "merchant_*" keys. Nothing here
     * checks that they agree with each other.
     */
    @SerializedName("merchant_province")
    private String merchantProvince;
    /**
     * Sent as "merchant_city".
     */
    @SerializedName("merchant_city")
    private String merchantCity;
    /**
     * Sent as "merchant_district".
     */
    @SerializedName("merchant_district")
    private String merchantDistrict;
    /**
     * Sent as "merchant_address".
     */
    @SerializedName("merchant_address")
    private String merchantAddress;

    /**
     * Sent as "third_merchant_id"; independent of merchantName.
     */
    @SerializedName("third_merchant_id")
    private String thirdMerchantId;

    /**
     * 交易金额
     */
    @SerializedName("transaction_amount")
    private Long transactionAmount;

    /**
     * Sent as "adid" and carried as a Long.
     */
    @SerializedName("adid")
    private Long adId;

    /**
     * 素材支持的尺寸（宽度）
     */
    @SerializedName("ad_width")
    private Integer adWidth;

    /**
     * 素材支持的尺寸（高度）
     */
    @SerializedName("ad_height")
    private Integer adHeight;


    /**
     * Sent as "ad_size"; not derived from adWidth or adHeight.
     */
    @SerializedName("ad_size")
    private Integer adSize;

    private Integer quantity;

    // 广告时长
    @SerializedName("ad_time")
    private Integer adTime;

    public HashMap<String, Object> objectToMap() {
        Field[] declaredFields = YKAdsRequest.class.getDeclaredFields();
        // Sized to the number of declared fields, which is an upper bound on the entries, since
        // skipped and null fields add none.
        HashMap<String, Object> map = new HashMap<>(declaredFields.length);
        for (Field field : declaredFields) {
            // Needed because almost every field is private; without it field.get would throw
            // IllegalAccessException.
            field.setAccessible(true);
            // Leaves out the Context, which would otherwise end up in the map as a live object,
            // and the class constants, which are not per-request data.
            if (Modifier.isTransient(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Follows Gson's @Expose(serialize = false) rule. No field here carries @Expose, so
            // this only matters for fields that do.
            Expose exposeAnnotation = field.getAnnotation(Expose.class);
            if (exposeAnnotation != null && !exposeAnnotation.serialize()) {
                continue;
            }
            String name = field.getName();
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            // An @SerializedName with an empty value falls back to the Java field name instead of
            // producing an empty key.
            if (serializedName != null && !TextUtils.isEmpty(serializedName.value())) {
                name = serializedName.value();
            }
            Object value = null;
            try {
                // If access fails, the stack trace is printed and value stays null, so that one
                // field is dropped and the rest of the map is still built.
                value = field.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Only null is filtered out. Zero, empty strings and the preset defaults are all kept,
            // so "gender" -> 0 and "mid" always appear unless set to null.
            if (value != null) {
                map.put(name, value);
            }
        }
        return map;
    }


    public String getAgentId() {
        return agentId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getSerialno() {
        return serialno;
    }

    /**
     * The getter keeps the field's spelling "andorid_id", which is also the map key.
     */
    public String getAndorid_id() {
        return andorid_id;
    }

    public String getImei_enc() {
        return imei_enc;
    }

    public void setImei_enc(String imei_enc) {
        this.imei_enc = imei_enc;
    }

    public String getGeo_timestamp() {
        return geo_timestamp;
    }

    public void setGeo_timestamp(String geo_timestamp) {
        this.geo_timestamp = geo_timestamp;
    }

    /**
     * Reads geo_latitude, whose map key is "geo_latitude", not "latitude".
     */
    public String getLatitude() {
        return geo_latitude;
    }

    public String getLongitude() {
        return geo_longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSim_operator() {
        return sim_operator;
    }

    public void setSim_operator(String sim_operator) {
        this.sim_operator = sim_operator;
    }

    public String getVendor() {
        return vendor;
    }

    public String getModel() {
        return model;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOaid() {
        return oaid;
    }


    public String getOrderId() {
        return orderId;
    }

    public String getUa() {
        return ua;
    }

    public Integer getScreenWidth() {
        return screenWidth;
    }

    public Integer getScreenHeight() {
        return screenHeight;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public Integer getScreenDpi() {
        return screenDpi;
    }

    public String getPpi() {
        return ppi;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getRemark() {
        return remark;
    }

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Returns the context used by Builder.build(); objectToMap never includes it.
     */
    public Context getContext() {
        return context;
    }

    public int getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getMarried() {
        return married;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public Integer getOccupation() {
        return occupation;
    }

    public Integer getEducation() {
        return education;
    }

    public Long getHouseholdIncome() {
        return householdIncome;
    }

    public Long getPersonalIncome() {
        return personalIncome;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantProvince() {
        return merchantProvince;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMerchantDistrict() {
        return merchantDistrict;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getAppName() {
        return appName;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setAndorid_id(String andorid_id) {
        this.andorid_id = andorid_id;
    }

    /**
     * Writes geo_longitude directly. This bypasses Builder.build(), so calling it on a built
     * instance triggers no location lookup.
     */
    public void setLongitude(String geo_longitude) {
        this.geo_longitude = geo_longitude;
    }

    public void setLatitude(String geo_latitude) {
        this.geo_latitude = geo_latitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setQrScene(String qrScene) {
        this.qrScene = qrScene;
    }

    public void setQrSceneStr(String qrSceneStr) {
        this.qrSceneStr = qrSceneStr;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(Integer screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenDpi(Integer screenDpi) {
        this.screenDpi = screenDpi;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    /**
     * Only stores the context; location and screen fill-in happen solely inside Builder.build().
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setMarried(Integer married) {
        this.married = married;
    }

    public void setOccupation(Integer occupation) {
        this.occupation = occupation;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public void setHouseholdIncome(Long householdIncome) {
        this.householdIncome = householdIncome;
    }

    public void setPersonalIncome(Long personalIncome) {
        this.personalIncome = personalIncome;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantProvince(String merchantProvince) {
        this.merchantProvince = merchantProvince;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public void setMerchantDistrict(String merchantDistrict) {
        this.merchantDistrict = merchantDistrict;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setAppsActiveList(String appsActiveList) {
        this.appsActiveList = appsActiveList;
    }

    public String getApps() {
        return apps;
    }

    public void setApps(String apps) {
        this.apps = apps;
    }

    public void setThirdMerchantId(String thirdMerchantId) {
        this.thirdMerchantId = thirdMerchantId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public void setAdWidth(Integer adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdHeight(Integer adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdSize(Integer adSize) {
        this.adSize = adSize;
    }

    public Integer getAdSize() {
        return adSize;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Long getAdId() {
        return adId;
    }

    public Integer getAdWidth() {
        return adWidth;
    }

    public Integer getAdHeight() {
        return adHeight;
    }

    /**
     * Field initialisers run here, so each instance starts with os_version read through
     * YKAggUtil.getOSVersion() and vendor/model taken from Build at construction time.
     */
    public YKAdsRequest() {

    }

    public String getTime() {
        return time;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getAppsActiveList() {
        return appsActiveList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getQrScene() {
        return qrScene;
    }

    public String getQrSceneStr() {
        return qrSceneStr;
    }

    /**
     * Returns the preset "GMT+08:00" unless setTime_zone changed it; it is not read from the
     * device.
     */
    public String getTime_zone() {
        return time_zone;
    }

    public String getThirdMerchantId() {
        return thirdMerchantId;
    }

    public Integer getAdTime() {
        return adTime;
    }

    public void setAdTime(Integer adTime) {
        this.adTime = adTime;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Defaults to "zh_CN" and is not read from the device locale.
     */
    public String getLanguage() {
        return language;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    /**
     * Wraps exactly one YKAdsRequest, created in the constructor. Each setter writes straight into
     * it and returns this for chaining. Fields without a Builder setter, such as ua, network, time
     * or language, must be set on the instance that build() returns.
     */
    public static class Builder {

        /**
         * The instance every setter writes to and that build() hands out.
         */
        private YKAdsRequest config;

        public Builder() {
            config = new YKAdsRequest();
        }


        /**
         * Returns the same instance on every call, not a copy. Setter calls after build()
         * therefore change a request that has already been handed out, and a second build() call
         * repeats the fill-in checks on it.
         */
        public YKAdsRequest build() {
            // If either coordinate is missing and a context is present, both are replaced. For
            // example, latitude "31.2" with longitude null becomes the last known fix for both. If
            // no Location is found, both stay as they were.
            if ((config.geo_latitude == null || config.geo_longitude == null) && config.context != null) {
                Location location = getLocation(config.context);
                if (location != null) {
                    config.geo_longitude = String.valueOf(location.getLongitude());
                    config.geo_latitude = String.valueOf(location.getLatitude());
                }
            }

            // Width and height are filled as a pair from the context's DisplayMetrics in pixels.
            // Width 1080 with height null makes both come from the display. Setting both first
            // skips this step.
            if ((config.screenWidth == null || config.screenHeight == null) && config.context != null) {
                config.screenWidth = config.context.getResources().getDisplayMetrics().widthPixels;
                config.screenHeight = config.context.getResources().getDisplayMetrics().heightPixels;
            }
            return config;
        }


        /**
         * The lint check is suppressed because the grant is checked at runtime just below, before
         * any location call.
         */
        @SuppressLint("MissingPermission")
        private Location getLocation(Context mContext) {
            // Continues if either the fine or the coarse location permission is granted, and
            // returns null only when both are missing.
            if (ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            // Uses the application context, so the lookup does not depend on the caller's context
            // type.
            LocationManager locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // If the GPS provider is enabled, its last known fix is returned as is, which can be
            // null, and the network provider is not tried.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            // GPS不可用时，采用网络定位方式
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }


        /**
         * Each setter from here on writes one field of config and returns this so calls can be
         * chained before build().
         */
        public Builder setAdId(Long adId) {
            config.adId = adId;
            return this;
        }

        public Builder setAdHeight(Integer adHeight) {
            config.adHeight = adHeight;
            return this;
        }

        public Builder setAdWidth(Integer adWidth) {
            config.adWidth = adWidth;
            return this;

        }

        public Builder setAdSize(Integer adSize) {
            config.adSize = adSize;
            return this;
        }

        public Builder setAdTime(Integer adTime) {
            config.adTime = adTime;
            return this;
        }


        /**
         * Sent as "agent_id". Like the other Builder setters, it overwrites any earlier value.
         */
        public Builder setAgentId(String agentId) {
            config.agentId = agentId;
            return this;
        }

        public Builder setPoiName(String poiName) {
            config.poiName = poiName;
            return this;
        }

        /**
         * Overrides the preset mid; passing null removes it from objectToMap.
         */
        public Builder setMid(String mid) {
            config.mid = mid;
            return this;
        }

        public Builder setMcc(String mcc) {
            config.mcc = mcc;
            return this;
        }


        public Builder setApiVersion(String apiVersion) {
            config.apiVersion = apiVersion;
            return this;
        }

        /**
         * Sets the value sent under "app_key".
         */
        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setQrScene(String qrScene) {
            config.qrScene = qrScene;
            return this;
        }

        public Builder setQrSceneStr(String qrSceneStr) {
            config.qrSceneStr = qrSceneStr;
            return this;
        }

        public Builder setMerchantName(String merchantName) {
            config.merchantName = merchantName;
            return this;
        }

        public Builder setMerchantProvince(String merchantProvince) {
            config.merchantProvince = merchantProvince;
            return this;
        }

        public Builder setMerchantCity(String merchantCity) {
            config.merchantCity = merchantCity;
            return this;
        }

        public Builder setMerchantDistrict(String merchantDistrict) {
            config.merchantDistrict = merchantDistrict;
            return this;
        }

        public Builder setMerchantAddress(String merchantAddress) {
            config.merchantAddress = merchantAddress;
            return this;
        }

        public Builder setTagId(String tagId) {
            config.tagId = tagId;
            return this;
        }

        /**
         * Stores any int unchecked; pass one of the GENDER_* constants to stay within 0..2.
         */
        public Builder setGender(int gender) {
            config.gender = gender;
            return this;
        }

        /**
         * Setting both width and height here keeps build() from replacing them with the display's
         * values.
         */
        public Builder setScreenWidth(Integer screenWidth) {
            config.screenWidth = screenWidth;
            return this;
        }

        public Builder setScreenHeight(Integer screenHeight) {
            config.screenHeight = screenHeight;
            return this;
        }

        public Builder setScreenSize(String screenSize) {
            config.screenSize = screenSize;
            return this;
        }

        public Builder setScreenDpi(Integer screenDpi) {
            config.screenDpi = screenDpi;
            return this;
        }

        public Builder setGoodsName(String goodsName) {
            config.goodsName = goodsName;
            return this;
        }

        /**
         * Sent as "transaction_amount"; the Long is passed through unchanged.
         */
        public Builder setTransactionAmount(Long transactionAmount) {
            config.transactionAmount = transactionAmount;
            return this;
        }

        public Builder setQuantity(Integer quantity) {
            config.quantity = quantity;
            return this;
        }

        public Builder setRemark(String remark) {
            config.remark = remark;
            return this;
        }

        public Builder setAge(Integer age) {
            config.age = age;
            return this;
        }

        public Builder setMarried(Integer married) {
            config.married = married;
            return this;
        }

        public Builder setChildren(Integer children) {
            config.children = children;
            return this;
        }

        public Builder setOccupation(Integer occupation) {
            config.occupation = occupation;
            return this;
        }

        public Builder setEducation(Integer education) {
            config.education = education;
            return this;
        }

        public Builder setHouseholdIncome(Long householdIncome) {
            config.householdIncome = householdIncome;
            return this;
        }

        public Builder setPersonalIncome(Long personalIncome) {
            config.personalIncome = personalIncome;
            return this;
        }


        public Builder setPhoneNumber(String phoneNumber) {
            config.phoneNumber = phoneNumber;
            return this;
        }


        public Builder setThirdMerchantId(String thirdMerchantId) {
            config.thirdMerchantId = thirdMerchantId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }


        /**
         * Replaces the preset order id that every new instance starts with.
         */
        public Builder setOrderId(String orderId) {
            config.orderId = orderId;
            return this;
        }


        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * Setting both latitude and longitude here stops build() from querying the
         * LocationManager.
         */
        public Builder setLatitude(String latitude) {
            config.geo_latitude = latitude;
            return this;
        }

        /**
         * With longitude set but latitude missing, build() still replaces both when a context is
         * present.
         */
        public Builder setLongitude(String longitude) {
            config.geo_longitude = longitude;
            return this;
        }

        public Builder setAppPackage(String appPackage) {
            config.appPackage = appPackage;
            return this;
        }

        public Builder setOaid(String oaid) {
            config.oaid = oaid;
            return this;
        }

        /**
         * Fills "apps"; the active list goes through setAppsActiveList as a separate key.
         */
        public Builder setApps(String apps) {
            config.apps = apps;
            return this;
        }

        /**
         * Per the field's comment, several apps go in one comma-separated string. It is stored
         * unparsed.
         */
        public Builder setAppsActiveList(String appsActiveList) {
            config.appsActiveList = appsActiveList;
            return this;
        }

        /**
         * Per the field's comment, this should be a dotted version string such as "1.2.0", not an
         * int converted to text.
         */
        public Builder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

    }
}
