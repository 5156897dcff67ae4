/*
 * Downloads from a caller-supplied URL as an unbuffered stream through a plain Retrofit Call.
 */
package com.seltevik.heyzhima.data.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadApi {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);
}
