/*
 * Advertisement requests as Retrofit form-encoded POSTs, each reply parsed into an HttpResult and
 * delivered through an RxJava Observable. Five methods share the relative path api. They differ
 * only in the ad_type and type fields sent and in the bean the reply is parsed into, so on the
 * wire those field values alone tell the ad requests apart.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.Ad;
import com.seltevik.heyzhima.data.beans.BannerAd;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.FloatAd;
import com.seltevik.heyzhima.data.beans.FloatingAd;
import com.seltevik.heyzhima.data.beans.WelcomeAd;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdApi {

    /**
     * 开屏广告
     */
    @POST("api")
    @FormUrlEncoded
    Observable<HttpResult<WelcomeAd>> welcomeAd(@Field("ad_type") int ad_type,
                                                @Field("type") int type);

    /**
     * Banner广告
     */
    @POST("api")
    @FormUrlEncoded
    Observable<HttpResult<List<BannerAd>>> findBannerAd(@Field("ad_type") int ad_type);

    /**
     * 浮动广告
     */
    @POST("api")
    @FormUrlEncoded
    Observable<HttpResult<FloatingAd>> findFolatAd(@Field("ad_type") int ad_type);

    /**
     * 按类型获取浮动广告
     */
    @POST("api")
    @FormUrlEncoded
    Observable<HttpResult<FloatAd>> keyFloatAd(@Field("ad_type") int ad_type,
                                               @Field("type") int type);

    /**
     * 按类型获取Banner广告
     */
    @POST("api")
    @FormUrlEncoded
    Observable<HttpResult<List<Ad>>> keyBannerAd(@Field("ad_type") int ad_type,
                                                 @Field("type") int type);

    /**
     * 确认广告
     */
    @POST("confirmAds")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> uploadAd(@Field("ad_id") String ad_id);

    /**
     * Sends the same request shape as postAdClick below: a single ad_id form field posted to
     * checkCount, here passed as a String.
     */
    @POST("checkCount")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> checkCount(@Field("ad_id") String ad_id);

    /**
     * Retrofit turns the int into text with toString, so on the wire this matches checkCount
     * above; only the Java parameter type differs.
     */
    @POST("checkCount")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> postAdClick(@Field("ad_id") int ad_id);//广告点击
}
