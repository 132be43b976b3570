/*
 * Performs plain GET requests with ten-second connect and read timeouts and returns the body
 * decoded as UTF-8, folding every failure into null. readAll is also used by ImageLoader to read
 * raw image bytes.
 */
package com.galnobex.advapi.core.http;

import com.galnobex.advapi.core.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP GET; call it from a worker thread.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** @return the response, or null when the request fails or the server answers an error status */
    public HttpResponse get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status outside 200 to 299 yields null without reading the body; 204 passes with
            // an empty body.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            return new HttpResponse(new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.error("GET " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null return for an error status.
                conn.disconnect();
            }
        }
    }

    public static byte[] readAll(InputStream in) throws java.io.IOException {
        // try-with-resources closes the caller's stream even when read throws; the exception then
        // reaches the caller.
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
