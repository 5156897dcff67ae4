/*
 * Declares the rental listing calls: keyword and filtered searches, creating and editing a
 * listing, the dictionaries that fill the search and post forms, recommended and owner-checked
 * zones, ad config, an upload token, and building and room lookups. Filtered search, create and
 * edit send a bean as the request body through Retrofit's converter, and the rest post form
 * fields. Paths under discover/house/v2 and Community resolve under the base URL, while those
 * starting with a slash, such as /App/helpKV, start from the host root.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.Building;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.data.beans.Room;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;
import com.seltevik.heyzhima.ui.renting.bean.EntrustBean;
import com.seltevik.heyzhima.ui.renting.bean.PostImformationBean;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;
import com.seltevik.heyzhima.ui.renting.bean.RentListSearchBean;
import com.seltevik.heyzhima.ui.renting.bean.RentReleaseBasicBean;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RentHouseApi {

    /**
     * 根据关键字获取小区列表
     *
     * @param key 搜索关键字
     */
    @FormUrlEncoded
    @POST("discover/house/v2/searchZone")
    Observable<HttpResult<List<RentingSearchEstateBean>>> searchEstate(@Field("key") String key);

    /**
     * 根据条件筛选,获取租房数据
     *
     * @param searchBean 筛选条件
     */
    @POST("discover/house/v2/index")
    Observable<HttpResult<List<PropertyInfo>>> searchRentData(@Body RentListSearchBean searchBean);

    /**
     * 发布租房信息
     *
     * @param userInputBean 发布内容
     */
    @POST("discover/house/v2/create")
    Observable<HttpResult<String>> createInformation(@Body PostImformationBean userInputBean);

    /**
     * 修改租房信息
     *
     * @param userInputBean 修改内容
     */
    @POST("discover/house/v2/update")
    Observable<HttpResult<String>> editInformation(@Body PostImformationBean userInputBean);

    /**
     * 获取搜索字典
     */
    @FormUrlEncoded
    @POST("discover/house/v2/getSearchDict")
    Observable<HttpResult<RentBasicDict>> getRentBasicData(@Field("temp") String temp);

    /**
     * 获取说明链接
     */
    @FormUrlEncoded
    @POST("/App/helpKV")
    Observable<HttpResult<String>> getExplianUrl(@Field("temp") String temp);

    /**
     * 发布信息选择小区时的推荐小区列表
     */
    @FormUrlEncoded
    @POST("discover/house/v2/zone/recommend")
    Observable<HttpResult<List<RentingSearchEstateBean>>> getEstateSearchDefalut(@Field("temp") String city_id);

    /**
     * 获取租房发布的默认数据
     */
    @FormUrlEncoded
    @POST("discover/house/v2/getCreateDict")
    Observable<HttpResult<RentReleaseBasicBean>> getCreateDefault(@Field("temp") String temp);


    /**
     * 业主委托的接口
     *
     * @param temp 小区id
     */
    @FormUrlEncoded
    @POST("discover/house/v2/checkClientProperty")
    Observable<HttpResult<EntrustBean>> getClientProperty(@Field("zone_id") int temp);


    /**
     * 获取配置
     */
    @POST("V3/Config/getConfig")
    Observable<HttpResult<AdConfig>> getAdConfig();

    /**
     * 获取七牛云token
     */
    @FormUrlEncoded
    @POST("/App/getQiNiuToken")
    Observable<HttpResult<String>> getQiNiuToken(@Field("temp") String temp);

    /**
     * 获取当前小区的楼栋关系
     * @param zone_id 小区id
     */
    @FormUrlEncoded
    @POST("Community/getItems")
    Observable<HttpResult<List<Building>>> getItems(@Field("zone_id") int zone_id);


    /**
     * 获取楼栋下面的户号
     * @param comm_id
     */
    @FormUrlEncoded
    @POST("Community/getRooms")
    Observable<HttpResult<List<Room>>> getRooms(@Field("comm_id") int comm_id);
}
