/*
 * Sends ad SDK GET requests through one shared executor created with the singleton. pullAdConfig
 * asks YeahkaEntityGenerator for a YKAdConfig, appends its parameters to YKConfig.CONFIG_URL and
 * returns the raw response body. loadAdContent turns a request object into a query string, fetches
 * it with the same executor and parses the body into a YKAdResponse with Gson.
 */
package com.seldeno.sdk.core.managers;

import android.content.Context;

import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.ads.models.bean.YKAdsRequest;
import com.seldeno.sdk.ads.util.YeahkaEntityGenerator;
import com.seldeno.sdk.core.model.YKAdConfig;
import com.seldeno.sdk.core.model.YKConfig;
import com.seldeno.sdk.core.net.YeahkaOkHttpRequestManager;
import com.seldeno.sdk.core.pi.IYKRequestExecutor;
import com.seldeno.sdk.core.ykutil.YKTransFormUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.google.gson.Gson;

import java.util.Map;

public class YeahkaReqManager {

    private final IYKRequestExecutor executor;
    private static YeahkaReqManager instance;


    private YeahkaReqManager() {
        executor = new YeahkaOkHttpRequestManager();
    }


    /**
     * Falls back to the bare config URL when config is null or lacks adid or app_key. Otherwise,
     * entries with a null key or value are skipped, the first kept entry is preceded by "?" and
     * later ones by "&". For example, {adid=5, app_key=k, imei=null} gives
     * CONFIG_URL?adid=5&app_key=k, in the map's iteration order.
     */
    private String buildParamsUrl(YKAdConfig config) {
        String url;
        if (config == null || !(config.isValid())) {
            return YKConfig.CONFIG_URL;
        }
        Map<String, Object> params = config.convertHashMap();
        StringBuilder builder = new StringBuilder(YKConfig.CONFIG_URL);
        boolean isFirst = true;
        for (String key : params.keySet()) {
            if (key == null || params.get(key) == null) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append(key).append("=").append(params.get(key));
        }
        url = builder.toString();
        return url;
    }

    /**
     * Lazily creates the single instance, so the executor is built once and shared by every call.
     */
    public static YeahkaReqManager getInstance() {
        if (instance == null) {
            synchronized (YeahkaReqManager.class) {
                if (instance == null) {
                    instance = new YeahkaReqManager();
                }
            }
        }
        return instance;
    }

    /**
     * The config built from context, appKey and adid decides whether any query parameters are
     * added, via buildParamsUrl.
     */
    public String pullAdConfig(String adid, String appKey, Context context) {
        YeahkaEntityGenerator generator = YeahkaEntityGenerator.getInstance(context);
        YKAdConfig config = generator.getAdConfig(context, appKey, adid);
        String url = buildParamsUrl(config);
        return executor.get(url, null);
    }

    public String pullConfig(String url) {
        return executor.get(url, null);
    }


    /**
     * If converting the request fails, the error is logged and the GET still goes to the url with
     * nothing appended. A body that Gson cannot parse is logged, and null is returned.
     */
    public YKAdResponse loadAdContent(YKAdsRequest request, String url) {
        StringBuilder builder = new StringBuilder(url);
        try {
            Map adMap = request.objectToMap();
            String query = YKTransFormUtil.getUrlParamsByMap(adMap);
            builder.append("?").append(query);
        } catch (Exception e) {
            YeahkaLogUtil.e("获取聚量广告失败：" + e.getMessage());
        }
        // Uses the same shared executor as pullAdConfig, with null as the second argument.
        String body = getInstance().pullConfig(builder.toString());
        YKAdResponse response = null;
        Gson gson = new Gson();
        try {
            response = gson.fromJson(body, YKAdResponse.class);
        } catch (Exception e) {
            YeahkaLogUtil.e("获取聚量广告内容：" + e.getMessage());
        }
        return response;
    }

}
