/*
 * Request body for setting how a community's calls ring; Gson writes the three fields under the
 * snake_case keys in their annotations, alongside whatever the base class adds.
 */
package com.seltevik.heyzhima.data.requestbean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SetCallTypeRequestData extends RequestBeanBase {
    @SerializedName("comm_id")
    private int commId;
    @SerializedName("comm_ring_way")
    private int commRingWay;
    /**
     * Sent under ring_sort as a JSON object of string to string; if left null, default Gson
     * settings leave the key out.
     */
    @SerializedName("ring_sort")
    private Map<String,String> sort;

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public int getCommRingWay() {
        return commRingWay;
    }

    public void setCommRingWay(int commRingWay) {
        this.commRingWay = commRingWay;
    }

    public Map<String, String> getSort() {
        return sort;
    }

    public void setSort(Map<String, String> sort) {
        this.sort = sort;
    }
}
