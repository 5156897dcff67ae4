/*
 * Keeps every ad field as a String, exposes a getter for each, and offers a setter only for
 * ad_image. Implementing Serializable lets instances go through Java serialization, for example
 * between components.
 */
package com.seltevik.heyzhima.data.beans;

import java.io.Serializable;

/**
 * 屏幕中弹出的广告
 */

public class FloatingAd implements Serializable {
    /**
     * Every field here is a String, including ad_id, which FloatAd keeps as an int, so callers
     * must parse the numeric ones. The names carry no SerializedName, so under default naming the
     * JSON keys must match the field names exactly.
     */
    private String ad_id;
    private String ad_type;
    private String next_time;
    private String ad_image;
    private String ad_link;
    private String ad_name;
    private String ad_pay_time;
    private String ad_interval;
    private String ad_end;


    public String getAd_id() {
        return ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getNext_time() {
        return next_time;
    }

    public String getAd_image() {
        return ad_image;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_pay_time() {
        return ad_pay_time;
    }

    public String getAd_interval() {
        return ad_interval;
    }

    public String getAd_end() {
        return ad_end;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }
}
