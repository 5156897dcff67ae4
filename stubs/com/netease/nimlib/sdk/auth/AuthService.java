// Stand-in for NetEase NIM SDK: login and logout, kept on this machine (no NIM server here).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private StatusCode mStatus = StatusCode.UNLOGIN;

    public InvocationFuture<LoginInfo> login(LoginInfo loginInfo) {
        mStatus = StatusCode.LOGINED;
        return new InvocationFuture<>(loginInfo);
    }

    public void logout() {
        mStatus = StatusCode.UNLOGIN;
    }

    public StatusCode getStatus() {
        return mStatus;
    }
}
