package com.prinolix.qrcode.hunan.huaihua.utils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the AppInterface on the backend's base URL. The system property "standin.url", when set,
 * replaces the scheme://host:port of the app's backend URLs (see {@link #standIn(String)}).
 */
public class RetrofitHolder {
    public static final String BASE_URL = "http://saas.qrcode-vendor.example:8085/";

    private static RetrofitHolder instance;
    private final String baseUrl;
    private final AppInterface appInterface;

    private RetrofitHolder(String baseUrl) {
        this.baseUrl = baseUrl;
        appInterface = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(InterceptorHelper.getLogInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppInterface.class);
    }

    public static synchronized RetrofitHolder getInstance() {
        String url = standIn(BASE_URL);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitHolder(url);
        }
        return instance;
    }

    public AppInterface getAppInterface() {
        return appInterface;
    }

    /** url with its scheme://host[:port] replaced by the property "standin.url" when that is set. */
    public static String standIn(String url) {
        String standIn = System.getProperty("standin.url");
        return standIn == null || standIn.isEmpty() ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", standIn);
    }
}
