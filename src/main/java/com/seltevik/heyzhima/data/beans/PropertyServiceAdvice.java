/*
 * Holds one advice entry parsed by Gson, with each camelCase field mapped to its snake_case JSON
 * key through @SerializedName. Every field has a plain getter and setter, so the object can also
 * be built or edited in code before use.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class PropertyServiceAdvice {

    @SerializedName("advice_id")
    private int adviceId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("advice_image")
    private String adviceImage;
    @SerializedName("advice_content")
    private String adviceContent;
    /**
     * Read from "advice_created" as a plain number; the code here applies no unit or conversion to
     * it.
     */
    @SerializedName("advice_created")
    private long adviceCreated;
    @SerializedName("advice_type")
    private int adviceType;
    @SerializedName("user_avatar")
    private String userAvatar;
    /**
     * A field can be renamed freely as long as its annotation keeps the key "zone_id"; the key,
     * not the field name, drives parsing.
     */
    @SerializedName("zone_id")
    private int zoneId;

    public int getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAdviceImage() {
        return adviceImage;
    }

    public void setAdviceImage(String adviceImage) {
        this.adviceImage = adviceImage;
    }

    public String getAdviceContent() {
        return adviceContent;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    public long getAdviceCreated() {
        return adviceCreated;
    }

    public void setAdviceCreated(long adviceCreated) {
        this.adviceCreated = adviceCreated;
    }

    public int getAdviceType() {
        return adviceType;
    }

    public void setAdviceType(int adviceType) {
        this.adviceType = adviceType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
