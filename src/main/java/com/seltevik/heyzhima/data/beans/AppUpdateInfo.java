package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class AppUpdateInfo {
    /** versionCode of the newest apk. */
    @SerializedName("version")
    private int version;
    @SerializedName("content")
    private String content;
    /** Full apk URL; the part after the last '/' is the file name. */
    @SerializedName("url")
    private String url;
    @SerializedName("status")
    private int status;

    public int getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
