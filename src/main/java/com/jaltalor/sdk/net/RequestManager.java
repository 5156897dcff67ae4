/*
 * Static entry points that build a fresh AsyncTask on each call and execute it with baseUrl as the
 * single argument, which the task reads as its URL. Both paths post form parameters through
 * HttpClientUtils.getInfoPost without decompression and report back on the UI thread.
 */
package com.jaltalor.sdk.net;

import android.content.Context;

import com.jaltalor.sdk.JaltalorServiceListener;
import com.jaltalor.sdk.UploadUserInfoListener;

import java.util.Map;

public class RequestManager {

    /**
     *
     * @param listener 回调接口
     * @param params 请求参数
     * @param baseUrl 请求地址
     * @param context 全局context
     */
    public static void initJaltalorSdk(JaltalorServiceListener listener,
                                    Map<String,String> params,
                                    String baseUrl,
                                    Context context){
        JaltalorSdkInitTask task = new JaltalorSdkInitTask(listener,params,context);
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        task.execute(baseUrl);
    }

    /**
     *  数据统计请求
     * @param listener
     * @param params
     * @param baseUrl
     */
    public static void uploadUserInfo(UploadUserInfoListener listener,
                                      Map<String,String> params,
                                      String baseUrl){
        UploadUserInfoTask task = new UploadUserInfoTask(listener,params);
        task.execute(baseUrl);
    }
}
