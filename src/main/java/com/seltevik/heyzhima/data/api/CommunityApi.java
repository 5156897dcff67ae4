/*
 * Reads community structure through three form-encoded POSTs under Community/, each returning an
 * HttpResult-wrapped result through an RxJava Observable.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.BuildingStructureData;
import com.seltevik.heyzhima.data.beans.CommunityDwellerInfo;
import com.seltevik.heyzhima.data.beans.Room;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The three calls key on different ids: getItems on zone_id, getRooms on comm_id, and list on a
 * parent pid plus item_id. Both of list's ids go out on every call.
 */
public interface CommunityApi {

    /**
     * 获取该小区下面的楼栋和车库结构
     *
     * @param zone_id 小区Id
     */
    @POST("Community/getItems")
    @FormUrlEncoded
    Observable<HttpResult<BuildingStructureData>> getItems(@Field("zone_id") int zone_id);

    /**
     * 某个房间下面的单元室的结构
     *
     * @param comm_id 房间Id
     */
    @POST("Community/getRooms")
    @FormUrlEncoded
    Observable<HttpResult<List<Room>>> getRooms(@Field("comm_id") int comm_id);

    /**
     * 小区下住户的树状列表
     * @param pid 父Id
     * @param item_id 根据栋得楼层，根据楼层得房间
     */
    @POST("Community/lists")
    @FormUrlEncoded
    Observable<HttpResult<List<CommunityDwellerInfo>>>list(@Field("pid") int pid,
                                                           @Field("item_id")int item_id);

}
