/*
 * Parses the initialisation reply. Status and message are read through BaseResult.read, then the
 * optional result object is read into a ResultEntity. A missing result leaves getResult null while
 * status and message are still filled.
 */
package com.jaltalor.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化返回：{"status":"true","message":"...","result":{"url","id","token","pushUrl"}}
 */
public class InitResult extends BaseResult {
    private ResultEntity result;

    /**
     * 不是json时返回null
     */
    public static InitResult parse(String json) {
        try {
            InitResult initResult = new InitResult();
            JSONObject obj = new JSONObject(json);
            initResult.read(obj);
            JSONObject r = obj.optJSONObject("result");
            // optJSONObject gives null when result is absent or is not an object, and in that case
            // getResult stays null.
            if (r != null) {
                ResultEntity entity = new ResultEntity();
                // Each field missing inside result stays null, so callers must check url, id,
                // token and pushUrl one by one.
                entity.url = r.optString("url", null);
                entity.id = r.optString("id", null);
                entity.token = r.optString("token", null);
                entity.pushUrl = r.optString("pushUrl", null);
                initResult.result = entity;
            }
            return initResult;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * These are read-only values that only the enclosing parse method sets.
     */
    public static class ResultEntity {
        private String url;
        private String id;
        private String token;
        private String pushUrl;

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getPushUrl() {
            return pushUrl;
        }
    }
}
