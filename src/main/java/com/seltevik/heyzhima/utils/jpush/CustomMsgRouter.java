/*
 * Handles a pushed custom message whose JSON holds a "data" string, which in turn holds an
 * encrypted "content" string. The router decrypts that content with DecodeEncodeUtil and then
 * picks one of two paths. Decrypted text without the substring "type" is treated as a voice-call
 * payload and passed to toNimCall. Any other text is parsed as JSON, and its integer "type" picks
 * a handler that updates shared caches, read-status stores or the EventBus. Every parse or handler
 * failure inside route is caught and printed, and the message is then dropped.
 */
package com.seltevik.heyzhima.utils.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.ActivityMsg;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.data.beans.MyMsg;
import com.seltevik.heyzhima.eventbusmsg.ReceiveNotificationMsgEvent;
import com.seltevik.heyzhima.ui.others.call.NimCallActivity;
import com.seltevik.heyzhima.ui.others.call.NimCallHelper;
import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;
import com.seltevik.heyzhima.utils.sputils.HouseManagerCacheUtils;
import com.seltevik.heyzhima.utils.sputils.MyActivityMsgReadStatusUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgLoopCacheUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgReadStatusUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomMsgRouter {
    private static final String TAG = CustomMsgRouter.class.getSimpleName();

    /**
     * 小区通知消息
     */
    private static final int CUSTOM_MSG_TYPE_PLOT_NOTIFICATION = 1000;
    /**
     * 晋升管理员
     */
    private static final int CUSTOM_MSG_TYPE_BECOME_MANAGER = 1001;
    /**
     * 运营活动通知消息
     */
    private static final int CUSTOM_MSG_TYPE_ACTIVITY_MSG = 1002;

    public CustomMsgRouter() {
    }

    /**
     * 路由自定义消息
     *
     * @param context
     * @param messageStr
     */
    public void route(Context context, String messageStr) {
        // A null or empty message does nothing.
        if (TextUtils.isEmpty(messageStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(messageStr);
            // "data" is JSON carried as a string, so it is parsed a second time. A missing key
            // throws JSONException, which the outer catch absorbs.
            String dataStr = jsonObject.getString("data");
            JSONObject dataJsonObject = new JSONObject(dataStr);
            String contentStr = dataJsonObject.getString("content");
            // The branch below is a plain substring test on the whole decrypted text. A payload
            // with "type" anywhere, even inside a value, goes to the switch instead of the call
            // path.
            String userInfoDecodeData = DecodeEncodeUtil.jncryptorDecode(contentStr);
            // 云信RTC
            if (!userInfoDecodeData.contains("type")) {
                toNimCall(userInfoDecodeData);
                return;
            }

            int msgType = 0;
            JSONObject json = new JSONObject(userInfoDecodeData);
            // If "type" appears only as text and not as a key, getInt throws and the message is
            // dropped. For example, type 1001 routes to the manager handler.
            msgType = json.getInt("type");

            switch (msgType) {
                case CUSTOM_MSG_TYPE_PLOT_NOTIFICATION:
                    doWhenReceivePlotNotificationMsg(context, userInfoDecodeData);
                    break;
                case CUSTOM_MSG_TYPE_BECOME_MANAGER:
                    doWhenReceiveBecomeManagerMsg(userInfoDecodeData);
                    break;
                case CUSTOM_MSG_TYPE_ACTIVITY_MSG:
                    doWhenReceiveActivityMsg(context, userInfoDecodeData);
                    break;
                // Unknown type values are ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************************NIM RTC 路由处理******************************************************/
    /**
     * 路由去云信语音通话
     *
     * @param jsonCall
     * @return 通话是否已过期
     */
    public static boolean toNimCall(String jsonCall) {
        // Returns true, without opening anything, when NimCallHelper reports the call as timed
        // out. route ignores this return value. Otherwise it blocks the calling thread for 2 s and
        // then starts the call screen from the application context. Starting from that context is
        // why FLAG_ACTIVITY_NEW_TASK is added. An interrupted sleep is only printed, and the
        // launch still happens.
        Log.d(TAG, "toNimCall decodeData=" + jsonCall);
        Gson gson = new Gson();
        AppRingOut appRingOut = gson.fromJson(jsonCall, AppRingOut.class);
        if (NimCallHelper.getInstance().isCallTimeOut(appRingOut)) {
            // 通话过期，使用普通的通知
            return true;
        }
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = NimCallActivity.buildCallIntent(ZlpApplication.getInstance(), appRingOut);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZlpApplication.getInstance().startActivity(intent);
        Log.d(TAG, "toNimCall end");
        return false;
    }

    /***********************************************自定义消息路由************************************************************/
    private void doWhenReceiveBecomeManagerMsg(String jsonMsg) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);
            // "comm_id" is saved as the house id. If the key is missing, the exception is printed
            // and nothing is saved.
            int houseId = jsonObject.getInt("comm_id");
            HouseManagerCacheUtils.getInstance().saveBecomeManagerHouse(houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doWhenReceivePlotNotificationMsg(Context context, String jsonMsg) {
        if (!TextUtils.isEmpty(jsonMsg)) {
            // The raw JSON goes to the loop cache first, then the parsed MyMsg is marked unread,
            // and only then is the event posted. Subscribers therefore see the unread record
            // already stored.
            MyMsgLoopCacheUtil.getInstance().onReceiveNewNotification(jsonMsg);
            Gson gson = new Gson();
            MyMsg myMsg = gson.fromJson(jsonMsg, MyMsg.class);
            MyMsgReadStatusUtil.getInstance().recordUnReadMsg(myMsg);
            ReceiveNotificationMsgEvent msgEvent = new ReceiveNotificationMsgEvent();
            msgEvent.setMsgJson(jsonMsg);
            EventBus.getDefault().post(msgEvent);
        }
    }

    private void doWhenReceiveActivityMsg(Context context, String jsonMsg) {
        if (!TextUtils.isEmpty(jsonMsg)) {
            Gson gson = new Gson();
            // Activity messages are only recorded as unread; no event is posted.
            ActivityMsg activityMsg = gson.fromJson(jsonMsg, ActivityMsg.class);
            MyActivityMsgReadStatusUtil.getInstance().recordUnReadMsg(activityMsg);
        }
    }
}
