package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a remote door opening; it may carry an ad to show.
 */
public class OpenAdBean {
    @SerializedName("show_ad")
    private boolean showAd;
    @SerializedName("ad_image")
    private String adImage;
    @SerializedName("ad_link")
    private String adLink;

    public String getAdImage() {
        return adImage;
    }

    public String getAdLink() {
        return adLink;
    }

    public boolean showAd() {
        return showAd;
    }
}
