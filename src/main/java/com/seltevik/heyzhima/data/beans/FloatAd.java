/*
 * Holds one ad record that Gson fills from snake_case JSON keys into camelCase fields. Each field
 * has a getter and a setter with no checks, and numeric fields read as zero when their key is
 * absent.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FloatAd {

    /**
     * Each SerializedName gives the JSON key Gson reads and writes for the field below it. The
     * Java name can change freely, but the annotation string has to match the payload.
     */
    @SerializedName("ad_end")
    private long adEnd;
    @SerializedName("ad_id")
    private int adId;
    @SerializedName("ad_image")
    private List<String> adImage;
    /**
     * adInterval is a float, so fractional values come through, while adPayTime is kept as a
     * String.
     */
    @SerializedName("ad_interval")
    private float adInterval;
    @SerializedName("ad_link")
    private String adLink;
    @SerializedName("ad_name")
    private String adName;
    @SerializedName("ad_pay_time")
    private String adPayTime;
    @SerializedName("ad_type")
    private int adType;
    @SerializedName("ad_visitor")
    private String adVisitor;

    /**
     * 广告ID
     */
    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    /**
     * 广告链接
     */
    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    /**
     * 浮动名称
     */
    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * 投放次数
     */
    public String getAdPayTime() {
        return adPayTime;
    }

    public void setAdPayTime(String adPayTime) {
        this.adPayTime = adPayTime;
    }

    /**
     * Returns the stored float unchanged, or 0 when the key was absent.
     */
    public float getAdInterval() {
        return adInterval;
    }

    public void setAdInterval(float adInterval) {
        this.adInterval = adInterval;
    }

    /**
     * 图片
     */
    public List<String> getAdImage() {
        return adImage;
    }

    public void setAdImage(List<String> adImage) {
        this.adImage = adImage;
    }

    /**
     * 类型
     */
    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * 结束时间 时间戳
     */
    public long getAdEnd() {
        return adEnd;
    }

    public void setAdEnd(long adEnd) {
        this.adEnd = adEnd;
    }

    /**
     * 广告可供查看的用户
     */
    public String getAdVisitor() {
        return adVisitor;
    }

    public void setAdVisitor(String adVisitor) {
        this.adVisitor = adVisitor;
    }
}
