/*
 * Gson-mapped bundle of three text values, an app id, an account id and an account token, read
 * from ytx_-prefixed JSON keys through plain getters and setters; an absent key leaves its field
 * null.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class Ytx {
    @SerializedName("ytx_appid")
    private String ytxAppId;
    @SerializedName("ytx_account_id")
    private String ytxAccountId;
    @SerializedName("ytx_account_token")
    private String ytxAccountToken;

    public String getYtxAppId() {
        return ytxAppId;
    }

    public void setYtxAppId(String ytxAppId) {
        this.ytxAppId = ytxAppId;
    }

    public String getYtxAccountId() {
        return ytxAccountId;
    }

    public void setYtxAccountId(String ytxAccountId) {
        this.ytxAccountId = ytxAccountId;
    }

    public String getYtxAccountToken() {
        return ytxAccountToken;
    }

    public void setYtxAccountToken(String ytxAccountToken) {
        this.ytxAccountToken = ytxAccountToken;
    }
}
