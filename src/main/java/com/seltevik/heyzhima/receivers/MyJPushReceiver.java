/*
 * Reacts to push SDK callbacks. It stores the registration ID when registration succeeds and when
 * a vendor-token command arrives. It routes the extra payload of custom (non-notification)
 * messages to CustomMsgRouter. Notification taps and multi-action button clicks both go to
 * JpushUtils.clickNotification. The remaining callbacks only log and defer to the superclass.
 */
package com.seltevik.heyzhima.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.seltevik.heyzhima.utils.JpushUtils;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.jpush.CustomMsgRouter;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

public class MyJPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyJPushReceiver";

    // 注册成功会回调
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        ZlpLog.d(TAG, "onRegister=" + s);
        // Saves the ID the SDK passes in; onCommandResult saves it again from JPushInterface, so
        // the stored value is refreshed on either callback.
        CommonSpUtil.saveJpushRegistrationId(context, s);
    }

    // 接受消息（不含通知）被回调。在你的应用在前台的时候也会接受
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        ZlpLog.d(TAG, "onMessage=" + customMessage);
        // The payload is routed before the superclass handles the message.
        processCustomMessage(context, customMessage);
        super.onMessage(context, customMessage);
    }

    // 长连接状态改变
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        ZlpLog.d(TAG, "onConnected=" + b);
    }

    /**
     * 命令回调，cmd 为 10000 时带有厂商通道的 token 和平台
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);

        ZlpLog.e(TAG, "[onCommandResult] " + cmdMessage);

        // A null message, any other cmd or missing extras skips the whole block; getInt returns 0
        // when "platform" is absent, which falls to the default case.
        if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            Bundle bundle = cmdMessage.extra;
            String token = bundle.getString("token");
            int extra = bundle.getInt("platform");
            String platformString = "";
            // The vendor name is used only in the log line; for example, platform 2 gives "华为",
            // while 0 or 7 gives "unkown".
            switch (extra) {
                case 1:
                    platformString = "小米";
                    break;
                case 2:
                    platformString = "华为";
                    break;
                case 3:
                    platformString = "魅族";
                    break;
                case 4:
                    platformString = "OPPO";
                    break;
                case 5:
                    platformString = "VIVO";
                    break;
                case 6:
                    platformString = "ASUS";
                    break;
                case 8:
                    platformString = "FCM";
                    break;
                default:
                    platformString = "unkown";
            }

            // The vendor token itself is only logged; what gets saved is the SDK's own
            // registration ID, read back from JPushInterface.
            CommonSpUtil.saveJpushRegistrationId(context, JPushInterface.getRegistrationID(context));
            ZlpLog.e(TAG, "获取到 " + platformString + " 的token:" + token);
        }

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        ZlpLog.d(TAG, "onTagOperatorResult=" + jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        ZlpLog.d(TAG, "onCheckTagOperatorResult=" + jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        ZlpLog.d(TAG, "onAliasOperatorResult=" + jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        ZlpLog.d(TAG, "onMobileNumberOperatorResult=" + jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    // 通知arrived被回调
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        ZlpLog.d(TAG, "onNotifyMessageArrived=" + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        ZlpLog.d(TAG, "onNotifyMessageDismiss=" + notificationMessage);
    }

    // 用户点击了通知被回调
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        ZlpLog.d(TAG, "onNotifyMessageOpened=" + notificationMessage);
        // A notification tap passes the notification's extras string to the same handler that
        // multi-action clicks use.
        JpushUtils.clickNotification(context, notificationMessage.notificationExtras);
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Reads the action's extra string from the intent under this SDK key, then routes it the
        // same way as a notification tap.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        ZlpLog.d(TAG, "onMultiActionClicked=" + nActionExtra);
        JpushUtils.clickNotification(context, nActionExtra);
        super.onMultiActionClicked(context, intent);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
        ZlpLog.d(TAG, "processCustomMessage=" + customMessage);
        // Only the extra field is routed; the message body is not read here.
        String message = customMessage.extra;
        routeCustomMsg(context, message);
    }

    private void routeCustomMsg(Context context, String msg) {
        ZlpLog.d(TAG, "routeCustomMsg=" + msg);
        // A new router is built for every message, so no routing state carries over from one
        // message to the next.
        new CustomMsgRouter().route(context, msg);
    }
}
