/*
 * Gson-mapped description of one welcome-screen ad: image, link, display interval, payment date,
 * expiry and a next-time value. Each comes from an ad_ or next_time JSON key. Every field has a
 * setter, and toString prints all of them.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class WelcomeAd{

    @SerializedName("ad_id")
    private int id; // 广告ID
    @SerializedName("ad_image")
    private String img; // 广告图片
    /**
     * A float, so fractional seconds such as 2.5 survive parsing; an absent key gives 0.
     */
    @SerializedName("ad_interval")
    private float adTimeInterval; // 广告时间间隔, 单位秒
    @SerializedName("ad_pay_time")
    private String adPayTime; // 广告支付日期
    @SerializedName("ad_link")
    private String adLink; // 广告跳转链接
    @SerializedName("ad_end")
    private long adEnd; // 广告失效时间戳
    @SerializedName("next_time")
    private int nextTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getAdTimeInterval() {
        return adTimeInterval;
    }

    public void setAdTimeInterval(float adTimeInterval) {
        this.adTimeInterval = adTimeInterval;
    }

    public String getAdPayTime() {
        return adPayTime;
    }

    public void setAdPayTime(String adPayTime) {
        this.adPayTime = adPayTime;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public long getAdEnd() {
        return adEnd;
    }

    public void setAdEnd(long adEnd) {
        this.adEnd = adEnd;
    }

    public int getNextTime() {
        return nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    /**
     * Builds a debug string with all seven fields and wraps the text fields in single quotes. A
     * null text field prints as 'null' inside the quotes, and numbers use Java's default
     * formatting, so an interval of 3 shows as 3.0.
     */
    @Override
    public String toString() {
        return "WelcomeAd{" +
                "id=" + id +
                ", img='" + img + '\'' +
                ", adTimeInterval=" + adTimeInterval +
                ", adPayTime='" + adPayTime + '\'' +
                ", adLink='" + adLink + '\'' +
                ", adEnd=" + adEnd +
                ", nextTime=" + nextTime +
                '}';
    }
}
