/*
 * Declares the user account calls: SMS code fetch and login, code and mobile checks, logout,
 * profile and door card queries, real-name check, avatar, push setting and profile updates,
 * live-room credentials, card loss, mobile change, auth code check and point claim. All but
 * setLiveInfo post form fields. setLiveInfo sends a LiveRegisterPostBean as the body, the same
 * bean type that getLiveInfo returns in a list. Only logout takes an access token itself, putting
 * it in the hzm-user-accesstoken header for that one request.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.HeyBeanToast;
import com.seltevik.heyzhima.data.beans.LiveRegisterPostBean;
import com.seltevik.heyzhima.data.beans.LoginGetCodeResult;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.data.beans.UserAvatar;
import com.seltevik.heyzhima.data.beans.ZlpUser;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Argument and field names often differ, and the field name is what the server sees. login sends
 * rcode_bycycle as invite_code, getCheckCode sends temp as mobile, validateMobileCode sends temp
 * as code, and logout sends mobile as _mobile. Both mobile-change calls post the number as
 * new_mobile, and bindNewMobile adds the code. Int fields such as push and card_id are primitives
 * and are always sent. Retrofit drops a null String argument from the form.
 */
public interface UserApi {

    /**
     * 用户登录
     *
     * @param uuid
     * @param mobile
     * @param code
     * @param platform
     * @param rcode_bycycle 邀请码
     */
    @FormUrlEncoded
    @POST("User/login")
    Observable<HttpResult<LoginInfo>> login(@Field("uuid") String uuid,
                                            @Field("mobile") String mobile,
                                            @Field("code") String code,
                                            @Field("platform") String platform,
                                            @Field("invite_code") String rcode_bycycle);


    /**
     * 获取登录验证码
     *
     * @param temp 手机号
     */
    @FormUrlEncoded
    @POST("User/getCode")
    Observable<HttpResult<LoginGetCodeResult>> getCheckCode(@Field("mobile") String temp);

    /**
     * 验证mobilecode
     */
    @FormUrlEncoded
    @POST("User/validateMobileCode")
    Observable<HttpResult<EmptyData>> validateMobileCode(@Field("code") String temp);

    /**
     * 验证手机号
     */
    @FormUrlEncoded
    @POST("User/validateMobile")
    Observable<HttpResult<EmptyData>> validateMobile(@Field("temp") String temp);

    /**
     * 登出
     *
     * @param token
     * @param mobile
     */
    @FormUrlEncoded
    @POST("User/logout")
    Observable<HttpResult<EmptyData>> logout(@Header("hzm-user-accesstoken") String token,
                                             @Field("_mobile") String mobile);

    /**
     * 获取User数据
     */
    @FormUrlEncoded
    @POST("User/info")
    Observable<HttpResult<ZlpUser>> info(@Field("temp") String temp);

    /**
     * 获取门禁卡列表
     */
    @FormUrlEncoded
    @POST("User/cardList")
    Observable<HttpResult<List<DoorCard>>> cardList(@Field("temp") String temp);

    /**
     * 实名制认证
     *
     * @param user_name
     * @param user_id_card
     */
    @FormUrlEncoded
    @POST("User/realName")
    Observable<HttpResult<EmptyData>> realName(@Field("user_name") String user_name,
                                               @Field("user_id_card") String user_id_card);

    /**
     * 更换头像
     *
     * @param user_avatar
     */
    @FormUrlEncoded
    @POST("User/uploadAvatar")
    Observable<HttpResult<UserAvatar>> updateAvatar(@Field("user_avatar") String user_avatar);


    /**
     * 更新设置信息
     *
     * @param push  是否接收推送
     */
    @FormUrlEncoded
    @POST("User/setting")
    Observable<HttpResult<EmptyData>> setPushState(@Field("push") int push);


    /**
     * 更新用户昵称
     *
     * @param user_name  昵称
     */
    @FormUrlEncoded
    @POST("User/updateInfo")
    Observable<HttpResult<EmptyData>> updateUserInfo(@Field("user_name") String user_name);

    /**
     * Overload on the same path as the one-field version, sending six profile fields at once.
     * Retrofit leaves any null argument out of the form, so passing null for a field keeps it out
     * of the request. The one-argument form sends user_name alone.
     */
    @FormUrlEncoded
    @POST("User/updateInfo")
    Observable<HttpResult<EmptyData>> updateUserInfo(@Field("user_name")  String   user_name,
                                                     @Field("user_nickname") String user_nickname,
                                                     @Field("user_birthday") String user_birthday,
                                                     @Field("user_sex") String user_sex,
                                                     @Field("user_email") String user_email,
                                                     @Field("user_id_card") String user_id_card

                                                     );

    /**
     * 获取直播间登录信息
     */
    @FormUrlEncoded
    @POST("User/getLiveInfo")
    Observable<HttpResult<List<LiveRegisterPostBean>>> getLiveInfo(@Field("temp") String temp);

    /**
     * 注册直播间账号信息
     */
    @POST("User/setLiveInfo")
    Observable<HttpResult<EmptyData>> setLiveInfo(@Body LiveRegisterPostBean temp);

    /**
     * 挂失门禁卡
     * @param card_id 门禁卡ID
     */
    @FormUrlEncoded
    @POST("User/reportLoss")
    Observable<HttpResult<EmptyData>> reportLoss(@Field("card_id") int card_id);


    /**
     * 更换手机号码
     * @param mobile 手机号码
     * @param code 验证码
     */
    @FormUrlEncoded
    @POST("User/bindNewMobile")
    Observable<HttpResult<EmptyData>> bindNewMobile(@Field("new_mobile") String mobile,@Field("code") String code);

    /**
     * 更换手机号码 验证新的手机号码
     * @param mobile 手机号码
     */
    @FormUrlEncoded
    @POST("User/validateNewMobile")
    Observable<HttpResult<EmptyData>> validateNewMobileCode(@Field("new_mobile") String mobile);

    /**
     * 验证授权码
     */
    @FormUrlEncoded
    @POST("User/validateAuthCode")
    Observable<HttpResult<EmptyData>> validateAuthCode(@Field("authCode") String authCode);
    /**
     *  领取嗨呗 event_id 事件ID
     */
    @FormUrlEncoded
    @POST("User/pointReceive")
    Observable<HttpResult<HeyBeanToast>> pointReceive(@Field("event_id") String str);
}
