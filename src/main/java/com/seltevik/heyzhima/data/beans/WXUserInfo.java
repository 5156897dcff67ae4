package com.seltevik.heyzhima.data.beans;

/**
 * WeChat sns/userinfo reply, in WeChat's own names. It is sent on as JSON (user_info).
 */
public class WXUserInfo {
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;
}
