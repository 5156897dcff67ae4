/*
 * Declares the one GET call that reads a QQ user's basic profile, parsed directly into QQUserInfo
 * rather than an HttpResult wrapper.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.data.beans.QQUserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * All three values go out as URL query parameters.
 */
public interface QQApi {

    /**
     * 请求用户基本信息
     * @param oauth_consumer_key
     * @param access_token
     * @param openid
     */
    @GET("user/get_user_info")
    Observable<QQUserInfo> getUserInfo(@Query("oauth_consumer_key") String oauth_consumer_key, @Query("access_token") String access_token, @Query("openid") String openid);
}
