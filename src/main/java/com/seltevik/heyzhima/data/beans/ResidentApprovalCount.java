/*
 * Holds the count parsed from a reply's count key; it stays 0 when the key is absent.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class ResidentApprovalCount {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
