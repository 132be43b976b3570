/*
 * Runs GET and POST requests on the shared ThreadPoolManager and delivers each outcome on the UI
 * thread through DeviceUtil.postUI. The public doGet and doPost methods adapt the caller's
 * listener into the private Callback and pass it to request, which opens the connection, writes
 * any POST body and sorts the response into a redirect, an error or a body. Subclasses can add
 * headers by overriding getHeaders.
 */
package com.yd.saas.config.http;

import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.net.HttpTask;
import com.yd.saas.config.utils.net.ThreadPoolManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Asynchronous HTTP on the SDK's thread pool; every callback runs on the UI thread.
 */
public class HttpUtils {
    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 10000;

    /**
     * The one place the SDK's hosts are swapped: with the system property "standin.url" set, the
     * scheme://host[:port] of the url is replaced by it and the path kept.
     */
    public static String standIn(String url) {
        String base = System.getProperty("standin.url");
        // With the property unset or a null url, the url is returned unchanged.
        if (base == null || base.isEmpty() || url == null) return url;
        int start = url.indexOf("://");
        if (start < 0) return url;
        int end = url.indexOf('/', start + 3);
        return base + (end < 0 ? "" : url.substring(end));
    }

    /**
     * Empty here; request reads it once on the caller's thread, before the task is queued.
     */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public void doGet(String url, HttpCallbackStringListener listener) {
        request(url, null, text(listener));
    }

    public void doGet(String url, HttpCallbackBytesListener listener) {
        request(url, null, new Callback() {
            @Override
            public void onBody(byte[] body) {
                listener.onSuccess(body);
            }

            @Override
            public void onJump(String location) {
                // A byte listener has no redirect callback, so a 3xx reaches it as an IOException
                // naming the Location.
                listener.onError(new IOException("redirect to " + location));
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        });
    }

    public void doPost(String url, String data, HttpCallbackStringListener listener) {
        // A null body is sent as an empty one, so the call still goes out as POST; only a null
        // postData in request means GET.
        request(url, data == null ? "" : data, text(listener));
    }

    private interface Callback {
        void onBody(byte[] body);

        void onJump(String location);

        void onError(Exception e);
    }

    private static Callback text(HttpCallbackStringListener listener) {
        return new Callback() {
            @Override
            public void onBody(byte[] body) {
                // The body is decoded as UTF-8 whatever charset the response headers name.
                listener.onSuccess(new String(body, StandardCharsets.UTF_8));
            }

            @Override
            public void onJump(String location) {
                listener.onJump(location);
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        };
    }

    private void request(String url, String postData, Callback callback) {
        Map<String, String> headers = getHeaders();
        ThreadPoolManager.getInstance().addDelayTask(new HttpTask(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(standIn(url)).openConnection();
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                // Redirects are not followed, so 3xx codes reach the check below and are handed
                // back as jumps.
                conn.setInstanceFollowRedirects(false);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                if (postData != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(postData.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                // When the server sends no Location header, onJump receives null.
                if (code >= 300 && code < 400) {
                    String location = conn.getHeaderField("Location");
                    DeviceUtil.postUI(() -> callback.onJump(location));
                    return;
                }
                // Only 200 counts as success, so other 2xx codes such as 204 also become errors.
                if (code != HttpURLConnection.HTTP_OK) {
                    IOException e = new IOException("http code " + code);
                    DeviceUtil.postUI(() -> callback.onError(e));
                    return;
                }
                // The whole body is buffered before posting, so the callback gets bytes, never an
                // open stream.
                byte[] body = readAll(conn.getInputStream());
                DeviceUtil.postUI(() -> callback.onBody(body));
            } catch (Exception e) {
                // Bad urls, timeouts and I/O errors all end here; exceptions thrown by the
                // callbacks themselves happen later on the UI thread and are not caught here.
                DeviceUtil.postUI(() -> callback.onError(e));
            } finally {
                // Runs after the result is queued but before the callback executes, which works
                // because callbacks get only buffered data, not the connection.
                if (conn != null) conn.disconnect();
            }
        }));
    }

    /**
     * Reads to the end in 4096-byte chunks and closes the stream, also when a read fails, so the
     * caller cannot use the stream afterwards.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) != -1; ) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }
}
