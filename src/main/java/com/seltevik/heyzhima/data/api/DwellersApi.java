/*
 * Resident-side Retrofit calls, all POSTed under Dweller/ and answered with an HttpResult-wrapped
 * result through an RxJava Observable. Most are form-encoded. setCallType, createAuthCode,
 * postAnswer and postCancel post a request object as @Body instead, because Retrofit will not
 * combine @Body with form encoding. Some endpoints are reached through more than one method: four
 * methods hit Dweller/myRooms and two hit Dweller/members, each sending its own set of fields.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.CallTypeResult;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.OpenAdBean;
import com.seltevik.heyzhima.data.beans.PlotInfo;
import com.seltevik.heyzhima.data.requestbean.CallAnswerRequestData;
import com.seltevik.heyzhima.data.requestbean.CallCancelRequestData;
import com.seltevik.heyzhima.data.requestbean.CreateAuthCodeData;
import com.seltevik.heyzhima.data.requestbean.SetCallTypeRequestData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * addMember marks user_name as encoded, so Retrofit sends it unchanged and the caller must
 * URL-encode the name first. setRingOpen and setCallIgnoreTime take every value as a String, so
 * callers format the text themselves. In setCallIgnoreTime the first argument is the dweller id
 * and the second the time.
 */
public interface DwellersApi
{
    /**
     * 我的房间列表
     */
    @POST("Dweller/myRooms")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerInfo>>> myRooms(@Field("type") int type,
                                                      @Field("page")int page,
                                                      @Field("size")int size);

    /**
     * Same endpoint as myRooms, but the type field is omitted and only page and size are sent.
     */
    @POST("Dweller/myRooms")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerInfo>>> myAllRooms(@Field("page")int page,
                                                         @Field("size")int size);

    /**
     * A third method on Dweller/myRooms that sends only type, with no page or size fields.
     */
    @POST("Dweller/myRooms")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerInfo>>> getMyRoomList(@Field("type")int type);

    /**
     * Overload of getMyRoomList that adds zone_id; Java picks it by argument count. Both arguments
     * are ints, so callers must pass zone_id first and type second.
     */
    @POST("Dweller/myRooms")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerInfo>>> getMyRoomList(@Field("zone_id")int zone_id,
                                                            @Field("type")int type);

    /**
     * @param dwellerId 住户和业主Id
     */
    @POST("Dweller/dwellerInfo")
    @FormUrlEncoded
    Observable<HttpResult<DwellerInfo>> memberInfo(@Field("dweller_id") int dwellerId);

    /**
     * 社区住户列表
     * @param comm_id
     */
    @POST("Dweller/members")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerMember>>>memberList(@Field("comm_id") int comm_id);

    /**
     * Posts the same comm_id field to the same path as memberList above and parses the reply the
     * same way, so the two requests are identical.
     */
    @POST("Dweller/members")
    @FormUrlEncoded
    Observable<HttpResult<List<DwellerMember>>>dwellerMembers(@Field("comm_id")int comm_id);

    /**
     * 创建新的住户
     * @param user_mobile
     * @param user_name
     * @param comm_id
     * @param user_id_card 身份证ID
     */
    @POST("Dweller/createDweller")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>>addMember(@Field("user_mobile") String user_mobile,
                                               @Field(value = "user_name", encoded = true) String user_name,
                                               @Field("comm_id") int comm_id,
                                               @Field("user_sex") int user_sex,
                                               @Field("dweller_type") int dwellerType,
                                               @Field("card_num") String card_num,
                                               @Field("user_id_card") String user_id_card);

    /**
     * Returns the reply payload as a raw String rather than a bean. Both dweller_id and comm_id
     * are primitive ints, so both are always sent.
     */
    @POST("Dweller/removeDweller")
    @FormUrlEncoded
    Observable<HttpResult<String>> removeMember(@Field("dweller_id")int dweller_id,
                                                @Field("comm_id") int comm_id);

    /**
     * dweller_type goes out as a String here, whereas addMember sends it as an int; comm_id and
     * user_name are sent with it.
     */
    @POST("Dweller/apply")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> applyKey(@Field("dweller_type") String dwellerType,
                                               @Field("comm_id") int communityId,
                                               @Field("user_name") String userName);

    /**
     * 重新申请房间
     * @param dwellerId
     */
    @POST("Dweller/reApply")
    @FormUrlEncoded
    Observable<HttpResult<String>> reApply(@Field("dweller_id") int dwellerId);

    /**
     * Posts both dweller_id and comm_id, and the reply is parsed into EmptyData inside HttpResult.
     */
    @POST("Dweller/exitRoom")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> exitRoom(@Field("dweller_id") int dwellerId,
                                               @Field("comm_id") int communityId);

    /**
     * 设置社区的电话
     * @param community_id 当前社区的Id
     */
    @FormUrlEncoded
    @POST("Dweller/setTel")
    Observable<HttpResult<EmptyData>> setTel(@Field("comm_id") int community_id,
                                             @Field("phone") String phone);

    /**
     * 开启关闭呼叫
     * @param ringOpen
     * @param dwellerId
     */
    @FormUrlEncoded
    @POST("Dweller/setRingOpen")
    Observable<HttpResult<EmptyData>> setRingOpen(@Field("dweller_ring_open")String ringOpen,
                                                  @Field("dweller_id") int dwellerId);

    /**
     * 设置免打扰时间
     * @param time
     * @param id
     */
    @FormUrlEncoded
    @POST("Dweller/setRingIgnoreTime")
    Observable<HttpResult<EmptyData>> setCallIgnoreTime(@Field("dweller_id") String id,
                                                        @Field("dweller_ring_ignore_time") String time);

    /**
     * 设置呼叫方式
     *
     * @param setCallTypeRequestData 请求参数
     */
    @POST("Dweller/setRingWay")
    Observable<HttpResult<String>> setCallType(@Body SetCallTypeRequestData setCallTypeRequestData);

    /**
     * 获取呼叫方式
     *
     * @param communityId
     */
    @POST("Dweller/getRingWay")
    @FormUrlEncoded
    Observable<HttpResult<CallTypeResult>> getCallType(@Field("comm_id") int communityId);

    /**
     * 创建授权码
     *
     * @param requestData 请求参数
     * @return 授权码
     */
    @POST("Dweller/createRoomAuthCode")
    Observable<HttpResult<AuthCode>> createAuthCode(@Body CreateAuthCodeData requestData);

    /**
     * 呼叫应答
     *
     * @param requestData 请求参数
     * @return 执行结果
     */
    @POST("Dweller/answer")
    Observable<HttpResult<EmptyData>> postAnswer(@Body CallAnswerRequestData requestData);

    /**
     * 取消呼叫
     *
     * @param requestData 请求参数
     * @return 执行结果
     */
    @POST("Dweller/cancel")
    Observable<HttpResult<EmptyData>> postCancel(@Body CallCancelRequestData requestData);

    /**
     * 远程开门
     *
     * @param device_id  设备Id
     * @param dweller_id 住户Id
     */
    @POST("Dweller/openDoor")
    @FormUrlEncoded
    Observable<HttpResult<OpenAdBean>> openDoor(@Field("device_id") int device_id,
                                                @Field("dweller_id") int dweller_id);


    /**
     * 设置管理员
     */
    @POST("Dweller/setManager")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>>setManager(@Field("dweller_id") int dweller_id);
    /**
     * remove_zone is sent as an int, and the reply is parsed into a list of PlotInfo.
     */
    @POST("Dweller/getZoneInfo")
    @FormUrlEncoded
    Observable<HttpResult<List<PlotInfo>>>getZoneInfo(@Field("remove_zone")int remove_zone);
}
