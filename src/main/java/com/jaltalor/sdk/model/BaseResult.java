/*
 * Minimal parser for the common status/message reply; subclasses reuse read for those two fields.
 */
package com.jaltalor.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回：{"status":"true","message":"..."}
 */
public class BaseResult {
    private String status;
    private String message;

    /**
     * 不是json时返回null
     */
    public static BaseResult parse(String json) {
        try {
            BaseResult result = new BaseResult();
            result.read(new JSONObject(json));
            return result;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    void read(JSONObject obj) {
        // Absent fields stay null rather than becoming empty strings.
        status = obj.optString("status", null);
        message = obj.optString("message", null);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
