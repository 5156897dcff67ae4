/*
 * Handles a tapped push notification. It parses the JSON message, decrypts data.content, and
 * routes it either by its type field or to CustomMsgRouter when no type is present.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;
import com.seltevik.heyzhima.utils.jpush.CustomMsgRouter;

import org.json.JSONObject;

public class JpushUtils {
    private static final String TAG = "JpushUtils";
    public static void clickNotification(Context context, String message) {
        if (TextUtils.isEmpty(message)) return;
        try {
            JSONObject messageObj = new JSONObject(message);
            // data is a JSON string field rather than a nested object, so it is parsed a second
            // time.
            String data = messageObj.getString("data");
            JSONObject dataObj = new JSONObject(data);
            String content = DecodeEncodeUtil.jncryptorDecode(dataObj.getString("content"));
            Log.d(TAG, "contentData=" + content);
            JSONObject contentObj = new JSONObject(content);
            if (!contentObj.has("type")){
                //没有 type 字段时交给 CustomMsgRouter 处理
                CustomMsgRouter.toNimCall(content);
                return;
            }

            int contentType = contentObj.getInt("type");
            ViewRouteUtil viewRouteUtil = new ViewRouteUtil();
            // A new ViewRouteUtil is made for each tap to open the screen matching contentType
            // with the decrypted content.
            viewRouteUtil.routeView(context, contentType, content, "", true);
        } catch (Exception e) {
            e.printStackTrace();
            ZlpLog.d(TAG, "clickNotification Exception=" + e.getMessage());
        }
    }
}
