package com.seltevik.heyzhima.enums;

/**
 * 消息类型
 */
public class MsgType {
    /**
     * 物业通知
     */
    public static final int NOTICE = 0;
    /**
     * 活动消息
     */
    public static final int ACTIVITY = 5;

}
