/*
 * Declares one form-encoded POST that returns the visitor history as a list of VisitorHistory
 * items inside an HttpResult.
 */
package com.seltevik.heyzhima.data.api;

import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.data.beans.VisitorHistory;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Its only field is temp, which keeps the form-encoded method valid.
 */
public interface VisitorApi {
    /**
     * 访客信息
     */
    @FormUrlEncoded
    @POST("Visitor/getVisitor")
    Observable<HttpResult<List<VisitorHistory>>> getVisitor(@Field("temp") String temp);

}
