/*
 * Gson fills noticeId and title from notice_id and notice_title; getUniqueId and getNoticeId both
 * return that id, and getShowContent returns the title, which is null when the JSON has no
 * notice_title.
 */
package com.seltevik.heyzhima.customviews.fkviews;

import com.google.gson.annotations.SerializedName;

/**
 * 我的页滚动条里的一条小区通知：由推送的通知JSON（与MyMsg同一份）解析而来，按notice_id去重，滚动显示标题
 */
public class MyNotificationMsg extends TextContent {

    @SerializedName("notice_id")
    private int noticeId;
    @SerializedName("notice_title")
    private String title;

    public int getNoticeId() {
        return noticeId;
    }

    @Override
    public int getUniqueId() {
        return noticeId;
    }

    @Override
    public String getShowContent() {
        return title;
    }
}
