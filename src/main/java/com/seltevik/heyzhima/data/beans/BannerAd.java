/*
 * Field names match the JSON keys exactly, so Gson needs no annotations. Only ad_link and ad_name
 * can be changed after parsing.
 */
package com.seltevik.heyzhima.data.beans;

import java.io.Serializable;

/**
 * 发现页Banner广告. Serializable because the last list is cached.
 */
public class BannerAd implements Serializable {
    private int ad_id;
    private String ad_image;
    /** Seconds per page. */
    private int ad_interval;
    private String ad_link;
    private String ad_name;

    public int getAd_id() {
        return ad_id;
    }

    public String getAd_image() {
        return ad_image;
    }

    public int getAd_interval() {
        // Multiply by 1000 before passing it to a millisecond timer.
        return ad_interval;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }
}
