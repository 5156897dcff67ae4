// Stand-in for NetEase NIM SDK: the client entry; its services work on this machine only.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static final AuthService AUTH_SERVICE = new AuthService();

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(AUTH_SERVICE);
    }

    public static StatusCode getStatus() {
        return AUTH_SERVICE.getStatus();
    }
}
