package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.requestbean.SortKeyRequestData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 钥匙相关接口
 */
public interface KeyApi {

    /**
     * 我的钥匙
     */
    @FormUrlEncoded
    @POST("Key/lists")
    Observable<HttpResult<List<DwellerKey>>> keyList(@Field("temp") String temp);

    /**
     * 排序
     * @param bean key_ids
     */
    @POST("Key/keySort")
    Observable<HttpResult<EmptyData>> sortKeyList(@Body SortKeyRequestData bean);

    /**
     * 生成钥匙授权码
     */
    @FormUrlEncoded
    @POST("Key/createKeyAuthCode")
    Observable<HttpResult<AuthCode>> createAuthCode(@Field("comm_id") int comm_id, @Field("keys" ) int[] keys, @Field("key_expired") int key_expired);

    /**
     * 房间钥匙列表
     */
    @FormUrlEncoded
    @POST("Key/getRoomKeys")
    Observable<HttpResult<List<DwellerKey>>> getRoomKeyList(@Field("comm_id") int comm_id);
}
