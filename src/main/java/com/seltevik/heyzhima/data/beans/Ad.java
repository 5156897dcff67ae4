/*
 * Holds one advertisement record that Gson reads from JSON, mapping snake_case keys such as
 * ad_link onto camelCase fields through @SerializedName. The nested ad_image object becomes an
 * AdImage. Getters and setters pass values straight through, and toString builds a one-line dump
 * of all seven fields for logging.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class Ad {

    /**
     * ad_link : url
     * ad_name : 药品名称
     * ad_pay_time : str
     * ad_interval : 每次切换的时间
     * ad_id : 1
     * ad_type : 1
     * ad_image : {"ad_src_big":"url","ad_src_middle":"url"}
     */

    @SerializedName("ad_link")
    private String adLink;
    @SerializedName("ad_name")
    private String adName;
    @SerializedName("ad_pay_time")
    private String adPayTime;
    /**
     * Parsed as a float, so a fractional JSON number keeps its fraction. The sample gives no unit
     * for the switching interval.
     */
    @SerializedName("ad_interval")
    private float adInterval;
    @SerializedName("ad_id")
    private int adId;
    @SerializedName("ad_type")
    private int adType;
    /**
     * Gson binds the ad_image object into an AdImage. When the key is missing, this stays null, so
     * callers of getAdImage must check it before reading the image URLs.
     */
    @SerializedName("ad_image")
    private AdImage adImage;

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdPayTime() {
        return adPayTime;
    }

    public void setAdPayTime(String adPayTime) {
        this.adPayTime = adPayTime;
    }

    public float getAdInterval() {
        return adInterval;
    }

    public void setAdInterval(float adInterval) {
        this.adInterval = adInterval;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public AdImage getAdImage() {
        return adImage;
    }

    public void setAdImage(AdImage adImage) {
        this.adImage = adImage;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not. adImage is added by string
        // concatenation, so a null image prints as the word null.
        return "Ad{" +
                "adLink='" + adLink + '\'' +
                ", adName='" + adName + '\'' +
                ", adPayTime='" + adPayTime + '\'' +
                ", adInterval=" + adInterval +
                ", adId=" + adId +
                ", adType=" + adType +
                ", adImage=" + adImage +
                '}';
    }
}
