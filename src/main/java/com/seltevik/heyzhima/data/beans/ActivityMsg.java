/*
 * Gson fills id, title, content, url and time from keys of the same names; there are no setters.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 活动消息
 */
public class ActivityMsg {
    /** Read state is kept per id. */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;
    /** Seconds since the epoch. */
    @SerializedName("time")
    private long time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Multiply by 1000 before using it with java.util.Date or System.currentTimeMillis, which work
     * in milliseconds.
     */
    public long getTime() {
        return time;
    }
}
