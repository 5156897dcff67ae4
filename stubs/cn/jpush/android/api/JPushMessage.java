// Stand-in for JPush SDK: the result of a tag, alias or mobile number operation (only logged by the app).
package cn.jpush.android.api;

public class JPushMessage {
}
