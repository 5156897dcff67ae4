/*
 * Adds the sizes of two saved message lists, notices and activity messages, into one unread count;
 * a null list counts as 0.
 */
package com.seltevik.heyzhima.utils.sputils;

import java.util.List;

/**
 * 未读消息检查：未读的小区通知与运营活动消息
 */
public class HaveNewMsgChecker {

    public static int getUnReadMsgCount() {
        List<?> msgList = MyMsgReadStatusUtil.getInstance().getSavedMsgList();
        List<?> activityMsgList = MyActivityMsgReadStatusUtil.getInstance().getSavedMsgList();
        return (msgList == null ? 0 : msgList.size()) + (activityMsgList == null ? 0 : activityMsgList.size());
    }
}
