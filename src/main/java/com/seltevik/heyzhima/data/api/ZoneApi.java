/*
 * Declares the community lookups: a list by parent id, a paged keyword search, the current zone
 * data, and the room structure of one community. Each posts form fields and yields an Observable
 * of HttpResult.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.Plot;
import com.seltevik.heyzhima.data.beans.PlotSearchResult;
import com.seltevik.heyzhima.data.beans.RoomStructure;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getZone's payload is typed as a plain String, so any structure inside it is left for the caller
 * to parse. searchZone posts its keyword under the field name key.
 */
public interface ZoneApi {

    /**
     * 获取小区列表
     *
     * @param pid
     */
    @FormUrlEncoded
    @POST("Zone/lists")
    Observable<HttpResult<List<Plot>>> getPlotList(@Field("pid") int pid);


    /**
     * 小区搜索列表
     *
     * @param keyword 关键字
     * @param page 页码
     * @param size 每页条数
     */
    @FormUrlEncoded
    @POST("Zone/searchZone")
    Observable<HttpResult<List<PlotSearchResult>>> searchZone(@Field("key") String keyword, @Field("page") int page, @Field("size") int size);


    /**
     * 获取小区数据
     */
    @FormUrlEncoded
    @POST("Zone/getZone")
    Observable<HttpResult<String>> getZone(@Field("temp") String temp);


    /**
     * 小区房间结构
     *
     * @param comm_id 小区id
     */
    @FormUrlEncoded
    @POST("Zone/items")
    Observable<HttpResult<List<RoomStructure>>> items(@Field("comm_id") int comm_id);

}
