/*
 * Declares the Retrofit calls for notices: a paged message list, one message's detail by its id,
 * and a paged list filtered by a type number. Each call posts form fields and returns an
 * Observable of HttpResult, so no request goes out until that Observable is subscribed.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.ActivityMsg;
import com.seltevik.heyzhima.data.beans.MyMsg;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Page, size and type are primitive ints, so they are always sent, and no range check happens
 * here.
 */
public interface NoticeApi {

    /**
     * 消息列表
     *
     * @param page 页码
     * @param size 每页条数
     */
    @FormUrlEncoded
    @POST("Notice/newLists")
    Observable<HttpResult<List<MyMsg>>> myMsgList(@Field("page") int page,
                                                  @Field("size") int size);

    /**
     * 消息详情
     *
     * @param notice_id 消息id
     */
    @FormUrlEncoded
    @POST("Notice/detail")
    Observable<HttpResult<MyMsg>> myMsgDetail(@Field("notice_id") int notice_id);

    /**
     * 活动消息列表
     *
     * @param type 分类
     * @param page 页码
     * @param size 每页条数
     */
    @FormUrlEncoded
    @POST("Notice/sortLists")
    Observable<HttpResult<List<ActivityMsg>>> sortList(@Field("type") int type,
                                                       @Field("page") int page,
                                                       @Field("size") int size);
}
