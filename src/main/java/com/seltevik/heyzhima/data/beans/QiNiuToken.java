/*
 * Holds the token string parsed from a reply's token key, exposed read-only.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class QiNiuToken {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
