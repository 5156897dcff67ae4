package com.seltevik.heyzhima.base.socket;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

/**
 * Socket 消息，均为 {"action":"...", 其余字段} 的 json 文本。
 * 发出：login {"user_id":635,"token":"..."}，setJpushId {"jpush_id":"..."}；
 * 收到：ring（即 AppRingOut，平台呼叫本机），hangUp {"call_id":"..."}，openDoor {"device_id":1,"result":1}
 */
public class SocketMsg {

    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_SET_JPUSH_ID = "setJpushId";
    public static final String TYPE_RING = "ring";
    public static final String TYPE_HANG_UP = "hangUp";
    public static final String TYPE_OPEN_DOOR = "openDoor";

    /**
     * 未登录时为 null
     */
    public static String loginMsg() {
        LoginInfo info = LoginSpUtil.getLoginInfo(ZlpApplication.getInstance());
        if (info == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", info.getUserInfo() == null ? 0 : info.getUserInfo().getUserId());
        data.addProperty("token", info.getAccessToken());
        return msg(TYPE_LOGIN, data);
    }

    public static String setJpushIdMsg() {
        JsonObject data = new JsonObject();
        data.addProperty("jpush_id", CommonSpUtil.getJpushRegistrationId(ZlpApplication.getInstance()));
        return msg(TYPE_SET_JPUSH_ID, data);
    }

    private static String msg(String type, JsonObject data) {
        data.addProperty("action", type);
        return data.toString();
    }
}
