package com.seltevik.heyzhima.base.api.base;

/**
 * 服务器返回的统一外层：{"code":200,"msg":"ok","data":{...}}
 * code 为 200 表示成功，此时 data 必须有值（无内容时为 {}，String 类型时为字符串）；
 * 其他 code 为业务错误，msg 为给用户看的提示。
 */
public class HttpResult<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
