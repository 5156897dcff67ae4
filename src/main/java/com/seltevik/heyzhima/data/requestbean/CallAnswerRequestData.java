/*
 * Request body that names a call by call_id and carries a users id array, each stored by its
 * setter as given.
 */
package com.seltevik.heyzhima.data.requestbean;

import com.google.gson.annotations.SerializedName;

public class CallAnswerRequestData extends RequestBeanBase {
    @SerializedName("call_id")
    private String callId;
    @SerializedName("users")
    private int[] users;

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setUsers(int[] users) {
        this.users = users;
    }
}
