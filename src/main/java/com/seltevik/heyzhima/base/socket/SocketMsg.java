/*
 * SocketMsg builds outgoing JSON text messages from the stored login data and the push
 * registration id. It also defines the action strings SocketHelper matches incoming messages
 * against. Both builders read stored state at the moment they are called, so the messages reflect
 * the current login.
 */
package com.seltevik.heyzhima.base.socket;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

/**
 * Socket 消息，均为带 action 字段的 json 文本。
 * 发出：{"action":"login","user_id":635,"token":"..."}、{"action":"setJpushId","jpush_id":"..."}
 * 收到：{"action":"ring", ...AppRingOut 的其他字段} 平台呼叫本机；{"action":"hangUp","call_id":"..."} 呼叫已挂断；
 * {"action":"openDoor","device_id":1,"result":1} 开门结果（1 成功）
 */
public class SocketMsg {

    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_SET_JPUSH_ID = "setJpushId";
    public static final String ACTION_RING = "ring";
    public static final String ACTION_HANG_UP = "hangUp";
    public static final String ACTION_OPEN_DOOR = "openDoor";

    /**
     * 未登录时为 null
     */
    public static String loginMsg() {
        LoginInfo info = LoginSpUtil.getLoginInfo(ZlpApplication.getInstance());
        if (info == null) {
            return null;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("action", ACTION_LOGIN);
        // user_id is sent as 0 when the login info has no user info.
        msg.addProperty("user_id", info.getUserInfo() == null ? 0 : info.getUserInfo().getUserId());
        msg.addProperty("token", info.getAccessToken());
        return msg.toString();
    }

    public static String setJpushIdMsg() {
        JsonObject msg = new JsonObject();
        msg.addProperty("action", ACTION_SET_JPUSH_ID);
        // Unlike loginMsg, this message does not depend on login, so a message string is always
        // returned.
        msg.addProperty("jpush_id", CommonSpUtil.getJpushRegistrationId(ZlpApplication.getInstance()));
        return msg.toString();
    }
}
