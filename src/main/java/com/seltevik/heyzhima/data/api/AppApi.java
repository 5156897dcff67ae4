/*
 * App-level Retrofit calls, all form-encoded POSTs under App/ that return an HttpResult-wrapped
 * result through an RxJava Observable. Retrofit rejects a form-encoded method that has no @Field,
 * so endpoints needing no input still send a single temp field. getAndroidShare's city argument is
 * likewise sent under the field name temp.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.AndroidDialogData;
import com.seltevik.heyzhima.data.beans.AppEntryData;
import com.seltevik.heyzhima.data.beans.AppUpdateInfo;
import com.seltevik.heyzhima.data.beans.QiNiuToken;
import com.seltevik.heyzhima.data.beans.ShareData;
import com.seltevik.heyzhima.data.beans.SyncMobileData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppApi {

    /**
     * 检查app最新版本
     *
     * @param version 版本
     * @return 最新版本信息
     */
    @POST("App/androidCheckVersion")
    @FormUrlEncoded
    Observable<HttpResult<AppUpdateInfo>> checkVersion(@Field("version") int version);

    /**
     * 获取七牛上传token
     *
     * @param temp 保留字段，无意义
     */
    @POST("App/getQiNiuToken")
    @FormUrlEncoded
    Observable<HttpResult<QiNiuToken>> getQiNiuToken(@Field("temp") String temp);

    /**
     * 获取android画面对话框
     *
     * @param temp 保留字段
     * @return app启动画面对话框配置
     */
    @POST("App/dialogForAndroid")
    @FormUrlEncoded
    Observable<HttpResult<AndroidDialogData>> dialogForAndroid(@Field("temp") String temp);

    /**
     * 获取分享信息
     *
     * @return 分享内容
     */
    @POST("App/androidShare")
    @FormUrlEncoded
    Observable<HttpResult<ShareData>> getAndroidShare(@Field("temp") String city);

    /**
     * Takes no real input; the temp field only satisfies the form-encoding rule, and the reply is
     * parsed into AppEntryData.
     */
    @POST("App/entry")
    @FormUrlEncoded
    Observable<HttpResult<AppEntryData>> getAppEntry(@Field("temp") String temp);

    /**
     * Unlike the other calls, the reply payload stays a raw String, so any parsing of the menu
     * content falls to the caller.
     */
    @POST("App/menu")
    @FormUrlEncoded
    Observable<HttpResult<String>> mineMenu(@Field("temp") String temp);

    /**
     * 上传通讯录信息
     */
    @POST("App/syncPhoneBook")
    @FormUrlEncoded
    Observable<HttpResult<SyncMobileData>> syncPhoneBook(@Field("version") int list_version);
}
