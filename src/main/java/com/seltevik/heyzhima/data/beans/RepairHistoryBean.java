/*
 * Holds one repair record parsed by Gson, plus the list of Reply objects attached to it. Its
 * camelCase fields are mapped to snake_case keys, and each field has a getter and setter. The
 * reply fields are declared after the methods, which changes nothing for parsing, since Gson reads
 * every field of the class.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepairHistoryBean {

    @SerializedName("cs_id")
    private int csId;
    @SerializedName("cs_content")
    private String csContent;
    /**
     * Read as a list of strings, so the JSON must give an array; a missing key leaves it null
     * rather than empty.
     */
    @SerializedName("cs_image")
    private List<String> csImage;
    @SerializedName("cs_type")
    private int csType;
    /**
     * Both csRepairTime and csCreated are longs read as plain numbers; the code applies no unit or
     * conversion.
     */
    @SerializedName("cs_repair_time")
    private long csRepairTime;
    @SerializedName("cs_address")
    private String csAddress;
    @SerializedName("zone_id")
    private int zoneId;
    @SerializedName("cs_suggest_type")
    private String csSuggestType;
    /**
     * Unlike the other keys here, this one is camelCase in the JSON.
     */
    @SerializedName("replyCount")
    private int replyCount;//回复数量
    @SerializedName("cs_created")
    private long csCreated;

    public int getCsId() {
        return csId;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }

    public String getCsContent() {
        return csContent;
    }

    public void setCsContent(String csContent) {
        this.csContent = csContent;
    }

    public List<String> getCsImage() {
        return csImage;
    }

    public void setCsImage(List<String> csImage) {
        this.csImage = csImage;
    }

    public int getCsType() {
        return csType;
    }

    public void setCsType(int csType) {
        this.csType = csType;
    }

    public long getCsRepairTime() {
        return csRepairTime;
    }

    public void setCsRepairTime(long csRepairTime) {
        this.csRepairTime = csRepairTime;
    }

    public String getCsAddress() {
        return csAddress;
    }

    public void setCsAddress(String csAddress) {
        this.csAddress = csAddress;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getCsSuggestType() {
        return csSuggestType;
    }

    public void setCsSuggestType(String csSuggestType) {
        this.csSuggestType = csSuggestType;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public long getCsCreated() {
        return csCreated;
    }

    public void setCsCreated(long csCreated) {
        this.csCreated = csCreated;
    }


    @SerializedName("reply_user_id")
    private int replyUserId;
    /**
     * Parsed from the "reply" array into Reply objects. Its size is independent of replyCount, and
     * nothing here keeps the two in step.
     */
    @SerializedName("reply")
    private List<Reply> replyList;

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }
}
