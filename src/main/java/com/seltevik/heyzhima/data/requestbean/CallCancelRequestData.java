/*
 * Request body for a call: call_id plus two int arrays, user_ids and users. Each is stored
 * unchanged by its own setter, and an array that is never set stays null.
 */
package com.seltevik.heyzhima.data.requestbean;

import com.google.gson.annotations.SerializedName;

public class CallCancelRequestData extends RequestBeanBase {
    @SerializedName("call_id")
    private String callId;
    /** The called users without the current one. */
    @SerializedName("user_ids")
    private int[] userIds;
    @SerializedName("users")
    private int[] users;

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setUserIds(int[] userIds) {
        this.userIds = userIds;
    }

    public void setUsers(int[] users) {
        this.users = users;
    }
}
