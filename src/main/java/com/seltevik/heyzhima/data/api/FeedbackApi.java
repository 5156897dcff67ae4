/*
 * Feedback and repair requests under Feedback/, each returning an HttpResult-wrapped result
 * through an RxJava Observable. All are form-encoded POSTs except createRepair, which posts a
 * RepairRequestData body. getMsgCount sends only a placeholder temp field, because a form-encoded
 * method needs at least one @Field.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.FeedbackMsg;
import com.seltevik.heyzhima.data.beans.FeedbackMsgCount;
import com.seltevik.heyzhima.data.beans.PlotRoom;
import com.seltevik.heyzhima.data.beans.PropertyServiceInfo;
import com.seltevik.heyzhima.data.beans.RepairHistoryBean;
import com.seltevik.heyzhima.data.requestbean.RepairRequestData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paged lists take page and size. feedbackList also filters by cs_type and zone_id, and its
 * RepairHistoryBean items are the same type that repairDetail returns for a single cs_id.
 * feedbackCreateMsg sends its title argument as fb_content and img as fb_image.
 */
public interface FeedbackApi {

    /**
     * 小区问题反馈 消息条数
     * @param temp
     */
    @POST("Feedback/getMsgCount")
    @FormUrlEncoded
    Observable<HttpResult<FeedbackMsgCount>>getMsgCount(@Field("temp") String temp);

    /**
     * 问题反馈列表
     * @param page
     * @param size
     */
    @POST("Feedback/lists")
    @FormUrlEncoded
    Observable<HttpResult<List<FeedbackMsg>>>feedbackMsgList(@Field("page") int page,@Field("size") int size);

    /**
     * 创建问题反馈
     * @param title
     * @param img
     */

    @POST("Feedback/create")
    @FormUrlEncoded
    Observable<HttpResult<FeedbackMsg>>feedbackCreateMsg(@Field("fb_content") String title,@Field("fb_image") String img);

    /**
     * 报修详情
     */

    @POST("Feedback/getCommunityServiceDetails")
    @FormUrlEncoded
    Observable<HttpResult<RepairHistoryBean>>repairDetail(@Field("cs_id")int cs_id);

    /**
     * 获取小区房间列表
     * @param zone_id
     */
    @POST("Feedback/getRoomName")
    @FormUrlEncoded
    Observable<HttpResult<List<PlotRoom>>>plotRoomList(@Field("zone_id")int zone_id);

    /**
     * 获取小区物业信息
     * @param zone_id
     */
    @POST("Feedback/getProperty")
    @FormUrlEncoded
    Observable<HttpResult<PropertyServiceInfo>>propertyServiceInfo(@Field("zone_id")int zone_id);

    /**
     * @param cs_type 类型
     * @param zone_id 小区
     * @param page 页码
     * @param size 每页大小
     */
    @POST("Feedback/getDisList")
    @FormUrlEncoded
    Observable<HttpResult<List<RepairHistoryBean>>>feedbackList(@Field("cs_type") int cs_type,
                                                                @Field("zone_id") int zone_id,
                                                                @Field("page") int page,
                                                                @Field("size") int size);

    @POST("Feedback/createIndoorInterior")
    Observable<HttpResult<EmptyData>>createRepair(@Body RepairRequestData requestData);


}
