/*
 * Retrofit calls for the community-manager side, every path under CommManager/, each returning an
 * RxJava Observable of an HttpResult-wrapped result. Most are form-encoded POSTs keyed by integer
 * ids such as comm_id, dweller_id, zone_id and card_id. Listing calls page with page and size, and
 * approvalList adds a dweller_status filter. createAuthCode is the only method that posts a
 * CreateAuthCodeData body instead of form fields, because Retrofit forbids combining @Body with
 * @FormUrlEncoded. auditCount sends only a temp field, since a form-encoded method must carry at
 * least one @Field. Nothing is sent until a returned Observable is subscribed.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.CommunityDwellerDetail;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.PropertyServiceAdvice;
import com.seltevik.heyzhima.data.beans.ResidentApprovalCount;
import com.seltevik.heyzhima.data.beans.RoomOfManage;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;
import com.seltevik.heyzhima.data.requestbean.CreateAuthCodeData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Several methods share names with DwellersApi methods that post to Dweller/ instead, and the two
 * sets differ. addMember here returns the created DwellerMember rather than EmptyData, and it
 * URL-encodes user_name normally, whereas the Dweller/ version sends the name as already encoded.
 * In both sets, removeMember returns a raw String payload. addCard sends dweller_id, card_num, a
 * month count and comm_id together, and rejectApproval pairs dweller_id with a free-text remark.
 * searchDweller posts one key string whichever identifier the caller puts in it.
 */
public interface CommonManagerApi {
    /**
     * 设置管理员
     * @param dwellerId
     */
    @POST("CommManager/setManager")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> setManager(@Field("dweller_id") int dwellerId);
    /**
     * 社区住户列表
     * @param comm_id
     */
    @POST("CommManager/members")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerMember>>>memberList(@Field("comm_id") int comm_id);
    /**
     * 查询用户
     * key 可以是用户Id，用户名或手机号
     */
    @POST("CommManager/searchDweller")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerMember>>>searchDweller(@Field("key") String key);
    /**
     * 创建新的住户
     * @param user_mobile
     * @param user_name
     * @param comm_id
     * @param user_id_card 身份证ID
     */
    @POST("CommManager/createDweller")
    @FormUrlEncoded
    Observable<HttpResult<DwellerMember>>addMember(@Field("user_mobile") String user_mobile,
                                                   @Field("user_name") String user_name,
                                                   @Field("comm_id") int comm_id,
                                                   @Field("user_sex") int user_sex,
                                                   @Field("dweller_type") int dwellerType,
                                                   @Field("card_num") String card_num,
                                                   @Field("user_id_card") String user_id_card);
    /**
     * 删除住户
     * @param dweller_id
     * @param comm_id
     */
    @POST("CommManager/removeDweller")
    @FormUrlEncoded
    Observable<HttpResult<String>>removeMember(@Field("dweller_id")int dweller_id,
                                               @Field("comm_id") int comm_id);
    /**
     * 管理的社区列表
     * @param page
     * @param size
     */
    @POST("CommManager/comms")
    @FormUrlEncoded
    Observable<HttpResult<List<RoomOfManage>>>roomList(@Field("page") int page,@Field("size") int size);
    /**
     * 待处理列表
     * @param page
     * @param size
     * @param dweller_status
     */
    @POST("CommManager/audit")
    @FormUrlEncoded
    Observable<HttpResult<List<WaitApprovalBean>>>approvalList(@Field("page") int page,@Field("size") int size,
                                                               @Field("dweller_status") int dweller_status);
    /**
     * 门禁卡列表
     * @param comm_id
     */
    @POST("CommManager/roomCards")
    @FormUrlEncoded
    Observable<HttpResult<List<DoorCard>>>cardList(@Field("comm_id")int comm_id);
    /**
     * 添加门禁卡
     * @param dweller_id
     * @param card_num
     * @param month
     */
    @POST("CommManager/addCard")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>>addCard(@Field("dweller_id") int dweller_id,
                                             @Field("card_num") String card_num,
                                             @Field("month") int month,
                                             @Field("comm_id") int commId);

    /**
     * 某个住户的门禁卡列表
     * @param dweller_id
     */
    @POST("CommManager/dwellerCards")
    @FormUrlEncoded
    Observable<HttpResult<List<DoorCard>>>dwellerCardList(@Field("dweller_id") int dweller_id);

    /**
     * 删除门禁卡
     * @param cardId
     */
    @POST("CommManager/deleteCard")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>>deleteCard(@Field("card_id") int cardId);

    /**
     * 认证申请同意
     */
    @POST("CommManager/auditAgree")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>>agreeApproval(@Field("dweller_id") int dweller_id);

    /**
     * 认证申请拒绝
     */
    @POST("CommManager/auditReject")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>>rejectApproval(@Field("dweller_id") int dweller_id,
                                                    @Field("remark") String remark);

    /**
     * 获取物业投诉建议列表
     *
     * @param zone_id 小区Id
     * @param page    页码
     * @param size    每页大小
     * @return 物业投诉建议列表
     */
    @POST("CommManager/getManagerAdviceList")
    @FormUrlEncoded
    Observable<HttpResult<List<PropertyServiceAdvice>>> adviceList(@Field("zone_id") int zone_id,
                                                                   @Field("page") int page,
                                                                   @Field("size") int size);

    /**
     * 创建物业投诉建议
     *
     * @param zone_id       小区Id
     * @param advice_content 内容
     * @param advice_image  图片
     */
    @POST("CommManager/createManagerAdvice")
    @FormUrlEncoded
    Observable<HttpResult<PropertyServiceAdvice>> createAdvice(@Field("zone_id") int zone_id,
                                                               @Field("advice_content") String advice_content,
                                                               @Field("advice_image") String advice_image);

    /**
     * 创建授权码
     *
     * @param requestData 请求参数
     * @return 授权码
     */
    @POST("CommManager/createRoomAuthCode")
    Observable<HttpResult<AuthCode>> createAuthCode(@Body CreateAuthCodeData requestData);

    /**
     * 小区房间信息
     *
     * @param comm_id 小区Id
     */
    @POST("CommManager/roomInfo")
    @FormUrlEncoded
    Observable<HttpResult<CommunityDwellerDetail>> roomInfo(@Field("comm_id") int comm_id);

    /**
     * 待认证申请数量
     *
     * @param temp 暂无意义
     */
    @POST("CommManager/auditCount")
    @FormUrlEncoded
    Observable<HttpResult<ResidentApprovalCount>> auditCount(@Field("temp") String temp);
}
