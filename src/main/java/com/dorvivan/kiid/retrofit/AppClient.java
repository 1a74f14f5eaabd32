/*
 * Hands out the HttpApi and HttpFile interfaces, built lazily from Config.BASE_URL and rebuilt
 * together whenever that value changes. Both getters hold the class lock while build runs, so the
 * check and the rebuild never interleave.
 */
package com.dorvivan.kiid.retrofit;

import com.dorvivan.kiid.global.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端。Config.BASE_URL可以在运行时改变，改变后下一次取接口时按新地址重建。
 */
public class AppClient {

    private static String mBaseUrl;
    private static HttpApi mHttpApi;
    private static HttpFile mHttpFile;

    public static synchronized HttpApi getApi() {
        build();
        return mHttpApi;
    }

    public static synchronized HttpFile getFile() {
        build();
        return mHttpFile;
    }

    private static void build() {
        // Both proxies come from one Retrofit, so checking mHttpApi alone covers mHttpFile.
        // References taken before a change keep the old address.
        if (mHttpApi != null && Config.BASE_URL.equals(mBaseUrl)) {
            return;
        }
        mBaseUrl = Config.BASE_URL;
        // Retrofit rejects a base URL that does not end in a slash, so Config.BASE_URL must end in
        // one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mHttpApi = retrofit.create(HttpApi.class);
        mHttpFile = retrofit.create(HttpFile.class);
    }
}
