/*
 * Keeps one ApiService built from Constant.BASE_URL and rebuilds it whenever that constant no
 * longer equals the URL it was built with. The method is synchronized, so concurrent first calls
 * build only one instance.
 */
package com.spring.spark.utils;

import com.spring.spark.constant.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：按 Constant.BASE_URL 创建一个 Retrofit 服务，地址改了就重建。
 */
public class RetrofitUtil {

    private static ApiService apiService;
    private static String baseUrl;

    public static synchronized ApiService initRequestURL() {
        if (apiService == null || !Constant.BASE_URL.equals(baseUrl)) {
            baseUrl = Constant.BASE_URL;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
