package com.seltevik.heyzhima.data.beans;

/**
 * QQ get_user_info reply, in QQ's own names. It is sent on as JSON (user_info).
 */
public class QQUserInfo {
    private int ret;
    private String msg;
    private String nickname;
    private String gender;
    private String figureurl_qq_1;
    private String figureurl_qq_2;
}
