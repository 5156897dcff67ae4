/*
 * Wraps the url key of a reply; getUrl returns it as parsed.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class UserAvatar {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
