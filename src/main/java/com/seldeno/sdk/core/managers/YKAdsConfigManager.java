/*
 * Base class for per-type ad managers. It loads a slot's configuration, taking it from a
 * SharedPreferences file named by adid while still fresh and otherwise from the server. The
 * configuration is parsed into size, timeout, version data and an ad-source list, and sources are
 * then handed out one at a time in sorted order. Subclasses register per type and are built by
 * reflection. All failures reach subclasses through onErrorRation. adSourceList is created only in
 * parseConfig, so a successful fetchConfig has to come before getRollover.
 */
package com.seldeno.sdk.core.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.model.ConfigResBean;
import com.seldeno.sdk.core.model.YKAdConfigResBean;
import com.seldeno.sdk.core.model.YKRation;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.ykutil.YKStringUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.YKAdsLayout;
import com.google.gson.Gson;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class YKAdsConfigManager {
    public static final String TAG = "YKAdsConfigManager";
    private static final String PREFS_STRING_CONFIG = "config";
    /**
     * Static registry keyed by ad type and shared by all managers; registering the same type again
     * replaces the earlier class.
     */
    private static final SparseArray<Class<? extends YKAdsConfigManager>> subManagerClass = new SparseArray<>();

    public String key;
    public String adid;
    public Context context;
    private static final Gson gson = new Gson();
    /**
     * Default of 5000, replaced by the config's global_timeout on every accepted parse.
     */
    private long countDownTimer = 5000;
    private int width;
    private int height;

    protected List<YeahkaAdSourceData> adSourceList;//原始配置数据
    /**
     * Null means the next getRollover call sorts the list and starts a fresh pass.
     */
    protected Iterator<YeahkaAdSourceData> rollover;//轮询条件

    private YKAdsLayout.ParseListener listener;

    /**
     * 服务端返回的配置
     */
    public ConfigResBean.YeahkaAdVersion yeahkaAdVersion;

    protected SoftReference<Context> contextReference;

    public YKAdsConfigManager(SoftReference<Context> contextReference, String key, String adid) {
        this.contextReference = contextReference;
        this.key = key;
        this.adid = adid;
        // The context is read once here; if the soft reference is already cleared, this field is
        // null.
        this.context = contextReference.get();
    }

    /**
     * @param contextReference context
     * @param key              key
     */
    private void initManager(SoftReference<Context> contextReference, String key) {
        // Only the reference and key are set here; adid and the context field keep their previous
        // values.
        this.contextReference = contextReference;
        this.key = key;
    }

    /**
     * 按广告类型注册 YKAdsConfigManager 的子类
     *
     * @param type         广告类型
     * @param managerClass YKAdsConfigManager 的子类
     */
    public static void addManagerClassByType(int type, Class<? extends YKAdsConfigManager> managerClass) {
        subManagerClass.put(type, managerClass);
    }

    /**
     * 实例化子类的YKAdsConfigManager
     *
     * @param type    广告类型
     * @param key     key
     * @param context context
     * @return 子类的YKAdsConfigManager
     */
    public static YKAdsConfigManager getManagerByType(int type, Context context, String key) {
        // Needs a public no-argument constructor on the registered class. The four reflection
        // exceptions caught here are logged, and the method then returns null.
        Exception exception = null;
        YKAdsConfigManager adsConfigManager = null;
        try {
            Class<? extends YKAdsConfigManager> aClass = getManagerClassByType(type);
            adsConfigManager = aClass.getConstructor().newInstance();
            adsConfigManager.initManager(new SoftReference<Context>(context), key);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
            exception = e;
        }
        if (exception != null) {
            YeahkaLogUtil.e("getManagerByType" + exception.toString());
        }

        return adsConfigManager;
    }

    /**
     * 根据广告类型获取子类manager Class
     *
     * @param type 广告类型
     * @return Class<? extends YKAdsConfigManager>
     */
    private static Class<? extends YKAdsConfigManager> getManagerClassByType(int type) {
        return subManagerClass.get(type);//返回的class对象
    }


    /**
     * Hooks for subclasses; within this class only onErrorRation is called, always with code
     * 10000.
     */
    protected abstract void onNoRation();

    protected abstract void onErrorRation(YKAdMessage msg);

    protected abstract boolean isSupportedRation(YKRation ration);

    private void getConfigFromServer() {
        YeahkaLogUtil.d("ADID : " + adid + "\tkey: " + key);
        // The result is expected to be the JSON of YKAdConfigResBean; an empty result is reported
        // as an error without parsing.
        String result = YeahkaReqManager.getInstance().pullAdConfig(key, adid, context);
        if (!YKStringUtil.isEmpty(result)) {
            try {
                YKAdConfigResBean config = gson.fromJson(result, YKAdConfigResBean.class);
                // Only code 0 counts as success; any other code is reported together with the raw
                // result.
                if (config != null && config.getCode() == 0) {
                    ConfigResBean configResBean = config.getConfigResBean();
                    //准备数据
                    parseConfig(configResBean);

                    // The cache and timestamp are written even when parseConfig reported an error,
                    // so that same config is reused until the pull interval passes.
                    SharedPreferences preferences = context.getSharedPreferences(adid, Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString(PREFS_STRING_CONFIG, gson.toJson(configResBean));
                    edit.putLong(PREF_LAST_CONFIG_TIME, System.currentTimeMillis());
                    edit.apply();
                } else {
                    onErrorRation(new YKAdMessage(10000, ",请检查参数配置：服务器返回结果" + result));
                    YeahkaLogUtil.d("请检查参数配置：服务器返回结果" + result);
                }
            } catch (Exception e) {
                YeahkaLogUtil.d("解析配置信息出错：" + e.getLocalizedMessage());
                onErrorRation(new YKAdMessage(10000, ",解析配置信息出错 : " + result));
            }

        } else {
            YeahkaLogUtil.e("请检查参数配置：服务器返回结果" + result);
            onErrorRation(new YKAdMessage(10000, "请检查参数配置：服务器返回结果" + result));
        }
    }

    /**
     * Stored in the same per-adid preferences file as the cached config.
     */
    private static final String PREF_LAST_CONFIG_TIME = "last_config_time"; // 上一次配置的获取时间

    public void fetchConfig() {
        Context context = contextReference.get();
        // When the context has been cleared, this returns without any callback.
        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(adid, Context.MODE_PRIVATE);
        String configStr = sp.getString(PREFS_STRING_CONFIG, null);
        // Without a stored timestamp the default 0 makes the elapsed time huge, so the server is
        // always asked.
        long lastConfigTime = sp.getLong(PREF_LAST_CONFIG_TIME, 0);
        long currentTime = System.currentTimeMillis();
        //如果缓存存在
        if (!YKStringUtil.isEmpty(configStr)) {
            ConfigResBean localConfigBean = gson.fromJson(configStr, ConfigResBean.class);
            if (localConfigBean != null) {
                //如果未超过配置更新间隔时间
                if (currentTime - lastConfigTime < localConfigBean.getPull_internal()) {
                    //准备数据
                    parseConfig(localConfigBean);
                    return;
                }
            }
        }
        //如果本地缓存不存在，或者超过更新间隔时间
        YeahkaLogUtil.d("从服务端获取广告位配置...");
        getConfigFromServer();
    }

    /**
     * 解析配置，准备轮询的广告源数据
     *
     * @param configResBean bean
     */
    private void parseConfig(ConfigResBean configResBean) {
        // A null config is ignored with no error callback.
        if (configResBean == null) {
            return;
        }
        // An os value of 1 is rejected before any field is taken over.
        if (configResBean.getOs() == 1) {
            onErrorRation(new YKAdMessage(10000, ",配置为ios,请联系运营处理！"));
            return;
        }
        countDownTimer = configResBean.getGlobal_timeout();
        ConfigResBean.YeahkaAdSize supportAdSize = configResBean.getSupportAdSize();
        // Without a size block, width and height keep their previous values.
        if (supportAdSize != null) {
            width = supportAdSize.getWidth();
            height = supportAdSize.getHeight();
        }

        yeahkaAdVersion = configResBean.getVersion_control();
        // Without version_control, the source list and iterator are left as they were and no error
        // is raised.
        if (yeahkaAdVersion != null) {
            // The version must match the string "V1.0.3" exactly, including case.
            if (!"V1.0.3".equals(yeahkaAdVersion.getVersion())) {
                onErrorRation(new YKAdMessage(10000, ",配置版本不一致,请联系运营处理！"));
                return;
            }
            yeahkaAdVersion.setWidth(width);
            yeahkaAdVersion.setHeight(height);
            yeahkaAdVersion.setShowType(configResBean.getShowType());
            // The list object is reused, so sources from an earlier config are cleared before the
            // new ones are added.
            if (this.adSourceList == null) {
                this.adSourceList = new ArrayList<>();
            }
            this.adSourceList.clear();
            List<YeahkaAdSourceData> allSourceList = yeahkaAdVersion.getAdSources(key, adid);
            this.adSourceList.addAll(allSourceList);
            // Forces the next getRollover to re-sort the new sources and start from the first one.
            rollover = null;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public long getCountDownTimer() {
        return countDownTimer;
    }

    public void setListener(YKAdsLayout.ParseListener listener) {
        this.listener = listener;
    }

    //按排序后的顺序获取下一个广告源
    public YeahkaAdSourceData getRollover() {
        YeahkaAdSourceData yeahkaAdSourceData = null;

        // Locking on this keeps the sort and the iterator steps from interleaving across threads.
        // For example, sorted sources A, B and C come back as A, B, C, then null on every later
        // call until a new parse resets the iterator.
        synchronized (this) {
            if (adSourceList.size() <= 0) {
                return null;
            }
            if (rollover == null) {
                Collections.sort(adSourceList);
                rollover = adSourceList.iterator();
            }
            if (rollover.hasNext()) {
                yeahkaAdSourceData = rollover.next();
            }
        }
        return yeahkaAdSourceData;
    }

    /**
     * Not synchronized, and false before the first getRollover because the iterator is still null.
     */
    public boolean hasNext() {
        return rollover != null && rollover.hasNext();
    }
}
