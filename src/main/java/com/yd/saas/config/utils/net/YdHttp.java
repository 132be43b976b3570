/*
 * Downloads a whole file on the ThreadPoolManager and reports through IJsonDataTrans straight from
 * the pool thread, with no hop to the UI thread.
 */
package com.yd.saas.config.utils.net;

import com.yd.saas.config.http.HttpUtils;
import com.yd.saas.config.utils.net.bean.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches files on the pool; the callbacks run on the pool thread.
 */
public class YdHttp {
    private static final int TIMEOUT = 10000;

    public static void getFile(String url, IJsonDataTrans<InputStream> callback) {
        ThreadPoolManager.getInstance().addDelayTask(new HttpTask(() -> {
            HttpURLConnection conn = null;
            try {
                // The url passes through HttpUtils.standIn as in HttpUtils' own requests;
                // redirects are left to HttpURLConnection's default handling.
                conn = (HttpURLConnection) new URL(HttpUtils.standIn(url)).openConnection();
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onFailure(code, "http code " + code);
                    return;
                }
                // Fully buffered, so the stream handed to the callback stays readable after the
                // connection closes in finally.
                byte[] body = HttpUtils.readAll(conn.getInputStream());
                callback.onSuccess(new Response<>(new ByteArrayInputStream(body)));
            } catch (Exception e) {
                // Exceptions report code -1; a null message arrives as the text "null".
                callback.onFailure(-1, String.valueOf(e.getMessage()));
            } finally {
                if (conn != null) conn.disconnect();
            }
        }));
    }
}
