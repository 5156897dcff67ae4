package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * NetEase IM account of the user (login info key netease).
 */
public class Netease {
    @SerializedName("accid")
    private String accId;
    @SerializedName("token")
    private String token;
    @SerializedName("netease_key")
    private String neteaseKey;

    public String getAccId() {
        return accId;
    }

    public String getToken() {
        return token;
    }

    public String getNeteaseKey() {
        return neteaseKey;
    }
}
