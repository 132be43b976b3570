package com.seldeno.sdk.core.ykutil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class YKTransFormUtil {
    /**
     * Server ad type to client ad type. Both sides use 1 banner, 3 splash, 6 interstitial.
     */
    public static int STYPE2CTYPE(int serverType) {
        return serverType;
    }

    /**
     * "k1=v1&k2=v2" with URL-encoded values; null keys and values are left out.
     */
    public static String getUrlParamsByMap(Map<?, ?> map) {
        StringBuilder builder = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            try {
                builder.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return builder.toString();
    }

    /**
     * A JSON object as a map; null when the text is not one.
     */
    public static Map<String, Object> json2map(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (RuntimeException e) {
            YeahkaLogUtil.e("json2map : " + e.getMessage());
            return null;
        }
    }
}
