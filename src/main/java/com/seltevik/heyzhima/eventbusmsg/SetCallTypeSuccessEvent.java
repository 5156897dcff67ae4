/*
 * Event-bus message carrying the new call type as an int, which is 0 if never set.
 */
package com.seltevik.heyzhima.eventbusmsg;

/**
 * 呼叫设置成功
 */

public class SetCallTypeSuccessEvent {
    private int callType;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
