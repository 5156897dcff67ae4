/*
 * Exercises LoginSpUtil's stored login on a plain Application: saving and reading back the token
 * and user, clearing both, and updating the user without losing the token.
 */
package com.seltevik.heyzhima.utils.sputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.data.beans.ZlpUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application means the app's own start-up code does not run, so storage starts empty, as
 * the first assertion requires.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginSpUtilTest {

    /** 存下的登录信息原样读回；清除后读不到，即 isLogin 为 false。 */
    @Test
    public void loginInfoRoundTripAndClear() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(LoginSpUtil.getLoginInfo(app));

        // Built from JSON, so the test relies on the Gson names access_token, user, user_id and
        // user_mobile.
        LoginInfo info = new Gson().fromJson("{\"access_token\":\"tok-1\",\"user\":{\"user_id\":7,\"user_mobile\":\"13800000000\"}}", LoginInfo.class);
        LoginSpUtil.saveLoginInfo(app, info);
        assertEquals("tok-1", LoginSpUtil.getLoginInfo(app).getAccessToken());
        assertEquals(7, LoginSpUtil.getUserInfo(app).getUserId());

        LoginSpUtil.clearLoginInfo(app);
        assertNull(LoginSpUtil.getLoginInfo(app));
        // Clearing removes the user too, since getUserInfo also returns null afterwards.
        assertNull(LoginSpUtil.getUserInfo(app));
    }

    /** 更新用户资料不丢 token。 */
    @Test
    public void updateUserInfoKeepsToken() {
        Application app = RuntimeEnvironment.getApplication();
        LoginInfo info = new LoginInfo();
        info.setAccessToken("tok-2");
        // This login has a token but no user.
        LoginSpUtil.saveLoginInfo(app, info);

        ZlpUser user = new Gson().fromJson("{\"user_mobile\":\"13900000000\"}", ZlpUser.class);
        // updateUserInfo is expected to attach the user to the stored login rather than overwrite
        // it, which the token check below confirms.
        LoginSpUtil.updateUserInfo(app, user);

        assertEquals("tok-2", LoginSpUtil.getLoginInfo(app).getAccessToken());
        assertEquals("13900000000", LoginSpUtil.getUserInfo(app).getMobile());
    }
}
