/*
 * Holds the nested ad_image object of an Ad: two image URL strings, keyed ad_src_big and
 * ad_src_middle. Each stays null when its key is missing from the JSON.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class AdImage {
    /**
     * ad_src_big : url
     * ad_src_middle : url
     */

    @SerializedName("ad_src_big")
    private String adSrcBig;
    @SerializedName("ad_src_middle")
    private String adSrcMiddle;

    public String getAdSrcBig() {
        return adSrcBig;
    }

    public void setAdSrcBig(String adSrcBig) {
        this.adSrcBig = adSrcBig;
    }

    public String getAdSrcMiddle() {
        return adSrcMiddle;
    }

    public void setAdSrcMiddle(String adSrcMiddle) {
        this.adSrcMiddle = adSrcMiddle;
    }
}
