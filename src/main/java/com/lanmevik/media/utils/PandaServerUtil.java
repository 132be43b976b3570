/*
 * Each endpoint method builds a path, percent-encodes every string value through enc, and hands
 * the result to request. request opens one HttpURLConnection, sends the form as a POST body when
 * one is given, and returns the whole body read as UTF-8. Failure never throws: a non-200 status
 * or any exception comes back as text starting with "Error=". The calls block, so Android requires
 * them to run off the main thread.
 */
package com.lanmevik.media.utils;

import com.lanmevik.media.PandaMediaManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Blocking calls to the ad-config server; each returns the response body, or "Error…" when the
 * call fails (getSelfSplash and getSplashImage return "" instead, as their callers test only for
 * empty).
 */
public class PandaServerUtil {
    private static final String HOST = "https://panda-ad.example";

    static String url(String path) {
        // When a system property with this key is set, its value replaces the host; the path is
        // appended as it is.
        return System.getProperty("standin.url", HOST) + path;
    }

    private static String enc(String s) {
        try {
            // A null value is sent as empty; UTF-8 is a charset Java always supports, so the catch
            // only satisfies the checked exception.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** GET, or POST when form is not null. */
    static String request(String path, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url(path)).openConnection();
            // The connect and read steps each time out after five seconds; a timeout raises an
            // exception and so produces an "Error=" result.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() != 200) {
                // Any status other than 200 counts as a failure, including other 2xx codes; a 404,
                // for example, gives "Error=404".
                return "Error=" + conn.getResponseCode();
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            // An exception with no message gives "Error=null".
            return "Error=" + e.getMessage();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String orEmpty(String body) {
        // Only the prefix is checked, so a successful body that happens to begin with "Error" also
        // becomes an empty string.
        return body.startsWith("Error") ? "" : body;
    }

    public static String getAppInfo(String appId) {
        return request("/panda/appInfo?appId=" + enc(appId), null);
    }

    public static String getSelfSplash() {
        return orEmpty(request("/panda/selfSplash?appId=" + enc(PandaMediaManager.AppSaasId), null));
    }

    public static String getSplashImage() {
        return orEmpty(request("/panda/splashImage?appId=" + enc(PandaMediaManager.AppSaasId), null));
    }

    public static String getBannerAd(String typeId) {
        return request("/panda/banner?appId=" + enc(PandaMediaManager.AppSaasId) + "&typeId=" + enc(typeId), null);
    }

    public static String upBannerClick(String bannerId) {
        return request("/panda/bannerClick", "bannerId=" + enc(bannerId));
    }

    public static String analysisClickCount(int startAdId) {
        // An int needs no encoding, so it goes into the form directly.
        return request("/panda/splashClick", "startAdId=" + startAdId);
    }

    /** Reports the app's ad use; used by PandaUploadService. */
    public static String upload(String channelName, String versionName, String from, String adVersion) {
        return request("/panda/upload", "channelName=" + enc(channelName) + "&versionName=" + enc(versionName)
                + "&from=" + enc(from) + "&adVersion=" + enc(adVersion) + "&deviceId=" + enc(PandaMediaManager.DeviceId));
    }
}
