/*
 * Event-bus message carrying a community id and the mobile number calls now forward to; commId is
 * 0 and mobile null until set.
 */
package com.seltevik.heyzhima.eventbusmsg;

/**
 * 设置电话转接成功
 */

public class SetTelTransferSuccessEvent {
    private int commId;
    private String mobile;

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
