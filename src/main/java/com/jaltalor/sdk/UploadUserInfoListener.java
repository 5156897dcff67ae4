/*
 * Callback pair that reports the upload outcome with the server's message and status.
 */
package com.jaltalor.sdk;

/**
 * 上传用户信息结果回调（主线程）
 */
public interface UploadUserInfoListener {

    void onSuccess(String message, String status);

    void onError(String message, String status);
}
