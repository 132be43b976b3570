package com.seldeno.sdk.core.net;

import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's HTTP GETs, on one shared client with the user agent set by setUA.
 */
public class YeahkaNetHelper {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static volatile String userAgent;

    public static OkHttpClient getClient() {
        return client;
    }

    public static void setUA(String ua) {
        userAgent = ua;
    }

    /**
     * A GET of url. The system property "standin.url" (scheme://host:port), when set, replaces the
     * url's own scheme and host.
     */
    public static Request buildMyRequest(String url) {
        String target = url.trim();
        String standIn = System.getProperty("standin.url");
        if (standIn != null) {
            target = target.replaceFirst("^[a-zA-Z]+://[^/?#]+", standIn);
        }
        Request.Builder builder = new Request.Builder().url(target);
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        return builder.build();
    }

    /**
     * The body of a successful GET, tried up to `times` times; null when every try fails.
     */
    public static String doGetHttpResponse(String url, int times) {
        for (int i = 0; i < Math.max(1, times); i++) {
            try (Response response = client.newCall(buildMyRequest(url)).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().string();
                }
                YeahkaLogUtil.e("GET " + url + " : " + response.code());
            } catch (IOException | IllegalArgumentException e) {
                YeahkaLogUtil.e("GET " + url + " : " + e);
            }
        }
        return null;
    }

    /**
     * Fire-and-forget GET (reports).
     */
    public static void sendGetRequest(String url) {
        try {
            client.newCall(buildMyRequest(url)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    YeahkaLogUtil.e("report " + url + " : " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (IllegalArgumentException e) {
            YeahkaLogUtil.e("report " + url + " : " + e);
        }
    }
}
