/*
 * Request body that sends the given list of integer ids under comm_ids.
 */
package com.seltevik.heyzhima.data.requestbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateAuthCodeData extends RequestBeanBase {
    @SerializedName("comm_ids")
    private List<Integer> commIds;

    public void setCommIds(List<Integer> commIds) {
        this.commIds = commIds;
    }
}
