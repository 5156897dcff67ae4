/*
 * Pairs the call_id string with the user_ids int array; Gson leaves either one null when its key
 * is missing.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class AppCallPlatformInfo {
    @SerializedName("call_id")
    private String callId;
    @SerializedName("user_ids")
    private int[] userIds;

    public String getCallId() {
        return callId;
    }

    public int[] getUserIds() {
        return userIds;
    }
}
