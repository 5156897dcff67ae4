package com.seltevik.heyzhima.base;

import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.api.UserApi;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

/** What the job tests share: a user logged in the way LoginPresenter does it, against the stand-in. */
public final class TestSupport {
    /** The seed's owner, room manager and building manager. */
    public static final String OWNER = "13800000001";

    private TestSupport() {
    }

    /** An SMS code from the stand-in, then login; the login stored as the app stores it. */
    public static LoginInfo login(String mobile) {
        UserApi api = ApiBase.getInstance().getUserApi();
        api.getCheckCode(mobile).blockingFirst();
        String code = TestZlpApplication.server.state().smsCode(mobile);
        LoginInfo info = api.login("robolectric", mobile, code, "android", "").blockingFirst().getData();
        LoginSpUtil.saveLoginInfo(ZlpApplication.getInstance(), info);
        return info;
    }
}
