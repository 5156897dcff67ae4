/*
 * Field names match the JSON keys. images is null when absent. style can be reassigned with
 * setStyle, while read has only a getter and stays false unless the JSON sets it.
 */
package com.seltevik.heyzhima.data.beans;

import java.util.List;

public class NewsSection {
    private String title;
    private String url;
    private String origin;
    private List<String> images;
    /** Layout 1 to 5. */
    private int style;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getOrigin() {
        return origin;
    }

    public List<String> getImages() {
        return images;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isRead() {
        return read;
    }
}
