/*
 * Holds one reply parsed by Gson, with each field mapped from a snake_case key and given a getter
 * and setter. replyCreated is a long read as a plain number.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class Reply {

    @SerializedName("reply_id")
    private int replyId;
    /**
     * Shares the "cs_id" key with RepairHistoryBean, whose reply list holds objects of this type.
     */
    @SerializedName("cs_id")
    private int csId;
    @SerializedName("reply_user_id")
    private int replyUserId;
    @SerializedName("reply_content")
    private String replyContent;
    @SerializedName("reply_created")
    private long replyCreated;

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getCsId() {
        return csId;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public long getReplyCreated() {
        return replyCreated;
    }

    public void setReplyCreated(long replyCreated) {
        this.replyCreated = replyCreated;
    }
}
