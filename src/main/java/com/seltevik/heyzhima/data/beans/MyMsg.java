/*
 * Maps a notice from notice_* keys plus timestamp. Only the title can be replaced after parsing,
 * through setTitle. Other notice types are just ints here, so the code compares them directly.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class MyMsg {
    @SerializedName("notice_id")
    private int id;
    @SerializedName("notice_title")
    private String title;
    @SerializedName("notice_content")
    private String content;
    @SerializedName("notice_name")
    private String noticeName;
    /** 5 is the activity message entry. */
    @SerializedName("notice_type")
    private int noticeType;
    /** Seconds since the epoch. */
    @SerializedName("timestamp")
    private long timestamp;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public long getTimestamp() {
        // Multiply by 1000 for java.util.Date.
        return timestamp;
    }
}
