package com.prinolix.qrcode.hunan.huaihua.utils;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorHelper {

    /** Logs each request and response line with its headers through LogUtils. */
    public static Interceptor getLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(LogUtils::e);
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return interceptor;
    }
}
