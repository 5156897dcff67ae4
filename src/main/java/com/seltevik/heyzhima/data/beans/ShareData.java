/*
 * Carries share content. Title, content, link and thumb map to JSON keys of the same names, and
 * each has a plain getter and setter. The bitmap is transient, so Gson neither writes nor reads
 * it, and it exists only on the object in memory.
 */
package com.seltevik.heyzhima.data.beans;

import android.graphics.Bitmap;
import com.google.gson.annotations.SerializedName;

public class ShareData {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("link")
    private String link;
    @SerializedName("thumb")
    private String thumb;
    /** Local only; used when there is no thumb. */
    private transient Bitmap bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Stored apart from thumb; setting one leaves the other unchanged.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
