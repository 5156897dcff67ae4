// Stand-in for Tencent QQ SDK: a login starts QQ's login screen for a result where QQ is installed
// (else onError "此设备上没有QQ" on the main thread); QQ's answer (openid, access_token in the result's
// extras) comes back through onActivityResultData to the listener's onComplete as a JSONObject.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** QQ's login screen, which answers the request code with RESULT_OK and the extras openid and access_token. */
    public static final ComponentName QQ_LOGIN = new ComponentName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
    public static final int REQUEST_LOGIN = 11101;

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        Intent intent = new Intent().setComponent(QQ_LOGIN).putExtra("scope", scope);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "此设备上没有QQ")));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("openid", data.getStringExtra("openid")).put("access_token", data.getStringExtra("access_token")));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
