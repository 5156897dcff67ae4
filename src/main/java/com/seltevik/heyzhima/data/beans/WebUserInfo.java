package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * What an H5 page gets from getUserInfo.
 */
public class WebUserInfo {
    @SerializedName("token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
