/*
 * Retrofit definition for one form-encoded POST to Activity/row that sends activity_id and yields
 * MainActivityData wrapped in HttpResult through an RxJava Observable.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.MainActivityData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityApi {

    /**
     * 获取首页活动数据
     *
     * @param temp 活动Id
     */
    @POST("Activity/row")
    @FormUrlEncoded
    Observable<HttpResult<MainActivityData>> row(@Field("activity_id") String temp);
}
