/*
 * Builds a Retrofit instance for the upload service with Gson conversion and a logging
 * interceptor. Each call creates a new Retrofit and OkHttpClient, so callers that want to reuse
 * the connection pool should keep the result.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action.fileupload;

import com.prinolix.qrcode.hunan.huaihua.utils.InterceptorHelper;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofitFactory {

    public static Retrofit getRetrofit() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(InterceptorHelper.getLogInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitHolder.standIn("http://saas.qrcode-vendor.example:8085"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .cache(null)
                        .addInterceptor(InterceptorHelper.getLogInterceptor())
                        .build())
                .build();
        return retrofit;
    }

}
