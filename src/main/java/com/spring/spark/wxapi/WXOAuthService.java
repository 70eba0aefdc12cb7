package com.spring.spark.wxapi;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信 OAuth 网页接口（基地址 Constant.WX_API_URL）：用授权 code 换 access_token/openid，再取用户信息。
 */
public interface WXOAuthService {

    /**
     * Reply fields used: access_token, openid.
     */
    @GET("sns/oauth2/access_token")
    Call<JsonObject> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                    @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Reply fields used: unionid, nickname, headimgurl.
     */
    @GET("sns/userinfo")
    Call<JsonObject> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);
}
