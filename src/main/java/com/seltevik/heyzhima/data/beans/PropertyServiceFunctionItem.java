package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of R.string.PropertyServiceConfig.
 */
public class PropertyServiceFunctionItem {
    /** 1 indoor, 2 public, 3 advice, 4 contact. */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
