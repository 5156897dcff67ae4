/*
 * Gson fills the server fields. fbType has no JSON key, so it stays 0 after parsing until
 * setFbType assigns 1 or 2.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class FeedbackMsg {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("fb_content")
    private String fbContent;
    @SerializedName("fb_image")
    private String fbImage;
    /** Seconds since the epoch. */
    @SerializedName("fb_created")
    private long fbCreated;
    /** Set by the adapter: 1 text, 2 image. */
    private int fbType;

    public int getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getFbContent() {
        return fbContent;
    }

    public String getFbImage() {
        return fbImage;
    }

    /**
     * Multiply by 1000 before using it as a java.util.Date value.
     */
    public long getFbCreated() {
        return fbCreated;
    }

    public int getFbType() {
        return fbType;
    }

    public void setFbType(int fbType) {
        this.fbType = fbType;
    }
}
