/*
 * Event-bus message carrying a received notification as a raw JSON string for subscribers to
 * parse.
 */
package com.seltevik.heyzhima.eventbusmsg;

public class ReceiveNotificationMsgEvent {
    private String msgJson;

    public String getMsgJson() {
        return msgJson;
    }

    public void setMsgJson(String msgJson) {
        this.msgJson = msgJson;
    }
}
