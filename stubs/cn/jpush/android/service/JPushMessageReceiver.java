// Stand-in for JPush SDK: base receiver of push callbacks; the app's receiver overrides them. JPush
// delivers each event as a broadcast (JPushInterface.ACTION_RECEIVE_MESSAGE to the app's package);
// onReceive hands it to the callback that its event (JPushInterface.EXTRA_EVENT) names, built from its extras.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * String.valueOf turns an absent event into the text null, which matches no case, so such
 * broadcasts are dropped. Every callback here is empty, for the app's receiver to override.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        NotificationMessage notification = new NotificationMessage();
        notification.notificationExtras = extra;
        switch (String.valueOf(intent.getStringExtra(JPushInterface.EXTRA_EVENT))) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                CustomMessage message = new CustomMessage();
                message.extra = extra;
                onMessage(context, message);
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notification);
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification);
                break;
            case JPushInterface.ACTION_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notification);
                break;
            case JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION:
                onMultiActionClicked(context, intent);
                break;
            case JPushInterface.ACTION_COMMAND_RESULT:
                CmdMessage cmd = new CmdMessage();
                // A missing command extra gives cmd 0.
                cmd.cmd = intent.getIntExtra(JPushInterface.EXTRA_CMD, 0);
                cmd.extra = intent.getBundleExtra(JPushInterface.EXTRA_CMD_EXTRA);
                onCommandResult(context, cmd);
                break;
            // Tag, check-tag, alias and mobile-number results arrive here as an empty
            // JPushMessage, whereas the SDK's message carries the operation's sequence, error code
            // and alias or tags.
            case JPushInterface.ACTION_TAG_RESULT:
                onTagOperatorResult(context, new JPushMessage());
                break;
            case JPushInterface.ACTION_CHECK_TAG_RESULT:
                onCheckTagOperatorResult(context, new JPushMessage());
                break;
            case JPushInterface.ACTION_ALIAS_RESULT:
                onAliasOperatorResult(context, new JPushMessage());
                break;
            case JPushInterface.ACTION_MOBILE_NUMBER_RESULT:
                onMobileNumberOperatorResult(context, new JPushMessage());
                break;
            default:
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
