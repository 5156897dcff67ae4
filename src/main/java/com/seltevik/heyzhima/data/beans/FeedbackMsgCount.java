/*
 * Holds two int counters, fbCount and replyCount, behind plain getters and setters. Both read as
 * zero until set.
 */
package com.seltevik.heyzhima.data.beans;

public class FeedbackMsgCount {
    private int fbCount;

    private int replyCount;

    public int getFbCount() {
        return fbCount;
    }

    public void setFbCount(int fbCount) {
        this.fbCount = fbCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
