// Stand-in for JPush SDK: a notification; the app reads its extras (JSON text).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
