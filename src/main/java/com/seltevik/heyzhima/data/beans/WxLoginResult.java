package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the WeChat/QQ sign-in: the login info of a bound account,
 * or only the openid when the account still needs a phone.
 */
public class WxLoginResult extends LoginInfo {
    @SerializedName("openid")
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
