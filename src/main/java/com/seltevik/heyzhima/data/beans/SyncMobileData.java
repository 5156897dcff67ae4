/*
 * Parses a reply that holds a version number, a title, a change_title and a list of phone numbers
 * under data. Getters return each field as parsed, so getData is null when data is missing.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncMobileData {
    @SerializedName("version")
    private int version;
    @SerializedName("title")
    private String title;
    @SerializedName("change_title")
    private String changeTitle;
    /** Phone numbers. */
    @SerializedName("data")
    private List<String> data;

    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getChangeTitle() {
        return changeTitle;
    }

    public List<String> getData() {
        return data;
    }
}
