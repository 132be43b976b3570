/*
 * Base for public ad APIs: it looks up a load manager through an @API annotation on the class
 * hierarchy and starts a request with the builder. request() reports SDK init, schedules a
 * fallback selectBottomAd on the main thread shortly before the builder's timeout, fails fast when
 * there is no network, then creates the manager and passes it the builder. Failures go to the
 * builder's onLoadFailed when it implements AdLoadEvent, and to onAdFailed otherwise. getAdInfo,
 * getECPM and destroy return null, 0 or do nothing until a manager exists.
 */
package com.yd.saas.base.base;

import android.os.Handler;
import android.os.Looper;

import com.yd.saas.base.annotation.API;
import com.yd.saas.base.interfaces.AdLoadEvent;
import com.yd.saas.base.manager.manager.BuilderLoadManager;
import com.yd.saas.base.rest.ReportHelper;
import com.yd.saas.base.widget.AdInfo;
import com.yd.saas.common.util.ReflectHelper;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.ydsdk.api.MediaExtraInfo;

public abstract class BaseAPI<T extends BaseBuilder<?>, S extends BuilderLoadManager<T, ?, ?>> implements MediaExtraInfo {

    protected final T builder;
    protected S manager;

    public BaseAPI(T builder) {
        this.builder = builder;
    }

    private S createManager() {
        // Returns null when no @API annotation is found, which makes request() fail with code 1.
        API api = ReflectHelper.getSupperAnnotations(API.class, this.getClass());
        return null == api ? null : (S) api.value().createManager();
    }

    private void loadFailed(YdError error) {
        if (builder instanceof AdLoadEvent) {
            ((AdLoadEvent) builder).onLoadFailed(error);
        } else {
            builder.onAdFailed(error);
        }
    }

    public void destroy() {
        if (manager != null) {
            manager.destroy();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        if(manager == null){
            return null;
        }
        return manager.getAdInfo();
    }

    @Override
    public int getECPM() {
        return manager != null ? manager.getEcpm() : 0;
    }

    protected void request() {
        try {
            ReportHelper.getInstance().reportSDKInit();
            // The timer is scheduled only for timeouts of at least 1000 and fires 20 earlier, for
            // example at 2980 for 3000. The lambda reads manager when it fires, so it sees the
            // manager created further down, and it does nothing if that manager was destroyed.
            if (builder != null && builder.isValid() && builder.getTimeout() >= 1000) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (manager != null && !manager.isDestroy()) {
                        manager.selectBottomAd();
                    }
                }, builder.getTimeout() - 20);
            }
            // A network type of "0" counts as no connection, and the request fails with code 0
            // before any manager is created.
            if("0".equals(DeviceUtil.getNetworkType())){
                loadFailed(YdError.create(0, "无网络连接"));
                return;
            }
            // Code 1 means the manager could not be created; code 2 means the builder is invalid.
            int code = 1;
            String error = "manager create error: " + getClass().getSimpleName();
            manager = createManager();
            if (manager != null) {
                if (builder.isValid()) {
                    manager.request(builder);
                    return;
                } else {
                    code = 2;
                    error = "builder is invalid";
                }
            }
            loadFailed(YdError.create(code, error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
