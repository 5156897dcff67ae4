/*
 * Request body of a repair entry: zone id, text, address, time, image URL list and two int codes,
 * each written under its own JSON key. Setters store values without checks, so callers must supply
 * valid codes and the right units.
 */
package com.seltevik.heyzhima.data.requestbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keys as in RepairHistoryBean.
 */
public class RepairRequestData extends RequestBeanBase {
    @SerializedName("zone_id")
    private int zoneId;
    @SerializedName("cs_content")
    private String content;
    @SerializedName("cs_address")
    private String address;
    /** Seconds since the epoch. */
    @SerializedName("cs_repair_time")
    private long time;
    @SerializedName("cs_image")
    private List<String> imgUrlList;
    /** 1 indoor, 2 public. */
    @SerializedName("cs_type")
    private int type;
    @SerializedName("cs_suggest_type")
    private int suggestType;

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The list reference itself is stored, so changes made to it before the body is serialized
     * show up in the request.
     */
    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSuggestType(int suggestType) {
        this.suggestType = suggestType;
    }
}
