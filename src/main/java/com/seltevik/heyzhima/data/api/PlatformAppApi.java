/*
 * Declares the account calls that sit at the host root, plus two calls into the visitor call
 * platform. Every path begins with a slash, so Retrofit resolves it from the host itself and drops
 * any path part of the base URL. Password login, WeChat and QQ authorization, bind check, bind
 * confirmation, registration, account closing and password change all post form fields. The
 * third-party calls pass the same openid and user_info strings, and most of them also carry the
 * mobile number.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.AppCallPlatformInfo;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.data.beans.PhoneBindStatusResult;
import com.seltevik.heyzhima.data.beans.WxLoginResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * In confirmBind the mobile is the last argument and goes out as user_mobile, while the other
 * methods name that field mobile. For stopAppCallPlatform, Retrofit writes the user_ids array as
 * one repeated user_ids field per element. In all these calls a null String argument is left out
 * of the body rather than sent empty.
 */
public interface PlatformAppApi {

    /**
     * 登录
     *
     * @param uuid
     * @param mobile
     * @param platform  平台
     * @param pwd_value 密码
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/login")
    Observable<HttpResult<LoginInfo>> login(@Field("uuid") String uuid,
                                            @Field("mobile") String mobile,
                                            @Field("platform") String platform,
                                            @Field("pwd_value") String pwd_value);

    /**
     * 登陆微信授权
     *
     * @param openid    微信openid
     * @param user_info 微信信息
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/getAuthWX")
    Observable<HttpResult<WxLoginResult>> authWithWXInfo(@Field("openid") String openid,
                                                         @Field("user_info") String user_info);

    /**
     * Same shape and the same WxLoginResult type as the WeChat call, but posted to the QQ
     * authorization path.
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/getAuthQQ")
    Observable<HttpResult<WxLoginResult>> authWithQQInfo(@Field("openid") String openid,
                                                         @Field("user_info") String user_info);

    /**
     * 检查手机号绑定
     *
     * @param mobile   手机号
     * @param res_type 第三方来源qq或wx
     * @param openid   openid
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/getAuthPhone")
    Observable<HttpResult<PhoneBindStatusResult>> checkBindStatus(@Field("mobile") String mobile,
                                                                  @Field("res_type") String res_type,
                                                                  @Field("openid") String openid);

    /**
     * 确认绑定
     *
     * @param mobile    手机号
     * @param user_info 微信信息
     * @param openid    微信openid
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/setAuthWX")
    Observable<HttpResult<PhoneBindStatusResult>> confirmBind(@Field("user_info") String user_info,
                                                              @Field("openid") String openid,
                                                              @Field("user_mobile") String mobile);


    /**
     * 注销
     *
     * @param mobile    手机号
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/cancellation")
    Observable<HttpResult<LoginInfo>> closeAccount(@Field("mobile") String mobile);

    /**
     * Sends the old and new password together with the mobile, and answers with a LoginInfo, as
     * login and register do.
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/updatePwd")
    Observable<HttpResult<LoginInfo>> resetPwd(@Field("pwd_old") String pwd_old,
                                               @Field("pwd_new") String pwd_new,
                                               @Field("mobile") String mobile);

    /**
     * 注册
     *
     * @param mobile    手机号
     * @param res_type  第三方来源qq或wx
     * @param openid    qq或者微信openid
     * @param user_info qq或者微信的info
     * @param pwd_value 用户用于登陆app的密码
     */
    @FormUrlEncoded
    @POST("/Api/WxLogin/register")
    Observable<HttpResult<LoginInfo>> register(@Field("mobile") String mobile,
                                               @Field("res_type") String res_type,
                                               @Field("openid") String openid,
                                               @Field("user_info") String user_info,
                                               @Field("pwd_value") String pwd_value);

    /**
     * App请求访客通平台
     * @param zone_id
     * @param comm_id 小区id
     * @param user_id 用户id
     */
    @FormUrlEncoded
    @POST("/PlatformApp/Call/appCallPlatform")
    Observable<HttpResult<AppCallPlatformInfo>> appCallPlatform(@Field("zone_id")int zone_id,@Field("comm_id") int comm_id,@Field("user_id") int user_id);


    /**
     * 终止用户呼叫
     * @param user_ids 用户和住户关系ID
     * @param call_id 呼叫id
     * @param stopRingOut 终止振铃
     */
    @FormUrlEncoded
    @POST("/PlatformApp/Dweller/cancel")
    Observable<HttpResult<EmptyData>> stopAppCallPlatform(@Field("call_id") String call_id, @Field("user_ids") int[] user_ids, @Field("stopRingOut") String stopRingOut);


}
