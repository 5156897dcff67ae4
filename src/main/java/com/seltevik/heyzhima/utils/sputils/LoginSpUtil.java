package com.seltevik.heyzhima.utils.sputils;

import android.content.Context;
import android.text.TextUtils;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.google.gson.Gson;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.data.beans.ZlpUser;

/**
 * 登录信息工具类：存有 LoginInfo 即为已登录
 */
public class LoginSpUtil {

    private static final String XML_NAME_LOGIN = "xml_name_login";
    private static final String XML_KEY_LOGIN_INFO = "xml_key_login_info";

    public static void saveLoginInfo(Context context, LoginInfo loginInfo) {
        SharePreferencesUtil.saveString(context, XML_NAME_LOGIN, XML_KEY_LOGIN_INFO,
                loginInfo != null ? new Gson().toJson(loginInfo) : "");
    }

    /**
     * @return 未登录时为 null
     */
    public static LoginInfo getLoginInfo(Context context) {
        String json = SharePreferencesUtil.getString(context, XML_NAME_LOGIN, XML_KEY_LOGIN_INFO, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginInfo.class);
    }

    public static void clearLoginInfo(Context context) {
        SharePreferencesUtil.clearAll(context, XML_NAME_LOGIN);
    }

    /**
     * @return 未登录时为 null
     */
    public static ZlpUser getUserInfo(Context context) {
        LoginInfo loginInfo = getLoginInfo(context);
        return loginInfo == null ? null : loginInfo.getUserInfo();
    }

    /**
     * 更新已存登录信息里的用户资料；未登录时不保存
     */
    public static void updateUserInfo(Context context, ZlpUser user) {
        LoginInfo loginInfo = getLoginInfo(context);
        if (loginInfo != null) {
            loginInfo.setUserInfo(user);
            saveLoginInfo(context, loginInfo);
        }
    }
}
