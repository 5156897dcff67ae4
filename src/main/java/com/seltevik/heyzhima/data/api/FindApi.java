/*
 * Retrofit calls for housing posts, each a form-encoded POST returning an HttpResult-wrapped
 * result through an RxJava Observable. Every path here begins with a slash, so Retrofit resolves
 * it against the host root and drops any path segment of the base URL. The other API interfaces
 * use relative paths instead.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.EditInfoBean;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.HomeBean;
import com.seltevik.heyzhima.data.beans.HouseShare;
import com.seltevik.heyzhima.data.beans.PostInfo;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.data.beans.RentInfo;
import com.seltevik.heyzhima.data.beans.SamilarInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Post ids travel as Strings under id, while zone ids are ints. findContent sends its zone as
 * zoneId, but samilarInfo uses zone_id along with expect_id. Paging differs by call: postAllInfo
 * is cursor-based, passing the last loaded lastId with pageSize, whereas postPropertylist sends
 * only a page number. commentSubmit sends score and feedback as ints alongside the content text.
 */
public interface FindApi {

    /**
     * 获取房屋信息
     *
     * @param id 帖子Id
     */
    @POST("/discover/house/v2/detail")
    @FormUrlEncoded
    Observable<HttpResult<RentInfo>> rentInfo(@Field("id") String id);

    /**
     * 首页Tab整个帖子
     *
     * @param zoneId 小区
     */
    @POST("/discover/index")
    @FormUrlEncoded
    Observable<HttpResult<HomeBean>> findContent(@Field("zoneId") int zoneId);

    /**
     * 我的帖子列表
     * lastId 上一次加载的内容的最后一条，pageSize 每页大小
     */
    @POST("/discover/house/v2/my")
    @FormUrlEncoded
    Observable<HttpResult<List<PostInfo>>> postAllInfo(@Field("lastId") String lastId,
                                                       @Field("pageSize") int pageSize);

    /**
     * 设置-上架
     *
     * @param id
     */
    @POST("/discover/house/v2/recovery")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> postRecover(@Field("id") String id);

    /**
     * 设置-下架
     *
     * @param id
     */
    @POST("/discover/house/v2/delete")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> postDelete(@Field("id") String id);

    /**
     * 通过id 获取目前的模版信息
     *
     * @param id
     */
    @POST("/discover/house/v2/info4update")
    @FormUrlEncoded
    Observable<HttpResult<EditInfoBean>> postEdit(@Field("id") String id);

    /**
     * 相似房屋列表
     *
     * @param id
     * @param page 页码，每页 10 条
     */
    @POST("/discover/house/v2/same")
    @FormUrlEncoded
    Observable<HttpResult<List<PropertyInfo>>> postPropertylist(@Field("id") String id,
                                                                @Field("page") int page);

    /**
     * 推荐房屋列表
     */
    @POST("/discover/house/v2/recommend")
    @FormUrlEncoded
    Observable<HttpResult<List<SamilarInfo>>>samilarInfo(@Field("zone_id")int zone_id,
                                                @Field("expect_id")String expect_id);


    /**
     * 评论提交
     */
    @POST("/discover/house/v2/evaluate")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>>commentSubmit(@Field("id")String id,
                                                 @Field("score")int score,
                                                 @Field("content")String content,
                                                 @Field("feedback")int feedback);
    /**
     * Takes the same String post id as rentInfo and postEdit and parses the reply into HouseShare.
     */
    @POST("/discover/house/v2/info4share")
    @FormUrlEncoded
    Observable<HttpResult<HouseShare>>houseShare(@Field("id")String id);



}
