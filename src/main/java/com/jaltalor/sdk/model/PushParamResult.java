/*
 * Parses the push connection parameters. Unlike the other results, every field here is required.
 */
package com.jaltalor.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送登录返回的长连接参数：{"uid":"...","IP":"...","port":8000}
 */
public class PushParamResult {
    private String uid;
    private String IP;
    private int port;

    /**
     * 不是json或缺少字段时返回null
     */
    public static PushParamResult parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            PushParamResult result = new PushParamResult();
            // getString and getInt throw JSONException on a missing field, so a single absent key
            // makes the whole parse return null.
            result.uid = obj.getString("uid");
            result.IP = obj.getString("IP");
            result.port = obj.getInt("port");
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getUid() {
        return uid;
    }

    public String getIP() {
        return IP;
    }

    public int getPort() {
        return port;
    }
}
