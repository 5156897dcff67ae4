/*
 * Parses menu rows from the type, title, img, tips, mobile and url keys; img and tips land in the
 * fields icon and tip. end and needShowCircle come from no key, so they start false until the
 * caller sets them.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class MineMenu {
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String icon;
    @SerializedName("tips")
    private String tip;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("url")
    private String url;
    /** Last item of its group. */
    private boolean end;
    /**
     * Not read from JSON; only setNeedShowCircle changes it.
     */
    private boolean needShowCircle;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getTip() {
        return tip;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isNeedShowCircle() {
        return needShowCircle;
    }

    public void setNeedShowCircle(boolean needShowCircle) {
        this.needShowCircle = needShowCircle;
    }
}
