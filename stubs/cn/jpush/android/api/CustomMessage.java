// Stand-in for JPush SDK: a custom (in-app) message; the app routes its extra.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
