package com.jaltalor.sdk.net;

/**
 * 返回值表示
 */
public class ResponseCode {
    /**
     * Passed as the type argument of JaltalorServiceListener.onError.
     */
    public static final int TypeNone = 0;//默认状态
    public static final int TypeParamException = 1;//参数异常
    public static final int TypeServerError = 2;//服务器异常
    public static final int TypeNetWorkException = 3;//网络链接异常
    public static final int TypeServerCheckKeyError = 4;//token校验失败
}
