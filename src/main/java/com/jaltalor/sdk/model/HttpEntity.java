/*
 * Mutable holder pairing an HTTP status code with the response body text. The code stays 0 until
 * it is set.
 */
package com.jaltalor.sdk.model;

/**
 * http状态码和响应内容
 */
public class HttpEntity {
    private int statusCode;
    private String content;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
