/*
 * With no @SerializedName, the field names themselves are the JSON keys. Only the access token and
 * openid have getters.
 */
package com.seltevik.heyzhima.data.beans;

/**
 * WeChat sns/oauth2/access_token reply, in WeChat's own names.
 */
public class WeChatOauth {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
