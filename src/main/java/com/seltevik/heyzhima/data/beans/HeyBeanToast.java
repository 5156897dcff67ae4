/*
 * Holds the one tip string, which is null when the JSON has none.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class HeyBeanToast {
    @SerializedName("tip")
    private String tip;

    public String getTip() {
        return tip;
    }
}
