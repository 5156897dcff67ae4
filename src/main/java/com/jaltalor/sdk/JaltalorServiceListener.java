package com.jaltalor.sdk;

/**
 * sdk初始化结果回调（主线程）
 */
public interface JaltalorServiceListener {

    void onSuccess(String url, String id, String token);

    /**
     * @param type 见 ResponseCode
     */
    void onError(String msg, int type);
}
