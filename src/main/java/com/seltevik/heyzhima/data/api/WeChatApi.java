/*
 * Declares two GET calls to WeChat's OAuth service, parsed straight into beans rather than
 * HttpResult.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.data.beans.WXUserInfo;
import com.seltevik.heyzhima.data.beans.WeChatOauth;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeChatApi {
    /**
     * Trades a login code, together with the app id and secret, for an access token.
     */
    @GET("sns/oauth2/access_token")
    Observable<WeChatOauth> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("grant_type") String grant_type, @Query("code") String code);

    /**
     * Needs the access token and openid that the token exchange returns, so call it after
     * getAccessToken.
     */
    @GET("sns/userinfo")
    Observable<WXUserInfo> getUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);
}
