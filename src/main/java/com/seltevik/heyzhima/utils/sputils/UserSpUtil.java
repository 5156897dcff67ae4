package com.seltevik.heyzhima.utils.sputils;

import android.content.Context;
import android.text.TextUtils;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.LiveRegisterPostBean;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.List;

/**
 * 用户信息工具类
 */

public class UserSpUtil {
    private static final String TAG = UserSpUtil.class.getSimpleName();

    private static final String XML_NAME_USER = "xml_name_user";
    private static final String XML_KEY_DWELLER_LIST = "xml_key_dweller_list";

    private static final String XML_KEY_LIVE_REGISTER_INFO = "xml_key_live_register_info";
    private static final String XML_KEY_PUSH_STATE = "xml_key_push_state";

    /**
     * 保存钥匙列表
     */
    public static void saveKeyList(Context context, List<DwellerKey> dwellerList) {

        if (dwellerList == null) {
            SharePreferencesUtil.saveString(context, XML_NAME_USER, XML_KEY_DWELLER_LIST, "");
            return;
        }

        String dwellerStr = new Gson().toJson(dwellerList);
        ZlpLog.d(TAG, "saveKeyList shj=" + dwellerStr.toString());

        SharePreferencesUtil.saveString(context, XML_NAME_USER, XML_KEY_DWELLER_LIST, dwellerStr);
    }

    /**
     * 获取钥匙列表
     */
    public static List<DwellerKey> getKeyList(Context context) {

        String dwellerStr = SharePreferencesUtil.getString(context, XML_NAME_USER, XML_KEY_DWELLER_LIST, "");

        if (TextUtils.isEmpty(dwellerStr)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(dwellerStr, new TypeToken<List<DwellerKey>>() {
        }.getType());
    }

    /**
     * 清空钥匙列表
     */
    public static void clearKeyList(Context context) {
        SharePreferencesUtil.saveString(context, XML_NAME_USER, XML_KEY_DWELLER_LIST, "");
    }

    //---------------------------------------------------

    /**
     * 保存注册信息
     */
    public static void saveLiveRegisterInfo(Context context, LiveRegisterPostBean bean) {
        SharePreferencesUtil.saveString(context, XML_NAME_USER, XML_KEY_LIVE_REGISTER_INFO,
                bean != null ? new Gson().toJson(bean) : "");
    }

    /**
     * 获取注册信息
     */
    public static LiveRegisterPostBean getLiveRegisterInfo(Context context) {
        String registerInfoString = SharePreferencesUtil.getString(context, XML_NAME_USER, XML_KEY_LIVE_REGISTER_INFO, "");
        return TextUtils.isEmpty(registerInfoString) ? null : new Gson().fromJson(registerInfoString, LiveRegisterPostBean.class);
    }

    /**
     * 清空注册信息
     */
    public static void clearLiveRegisterInfo(Context context) {
        SharePreferencesUtil.saveString(context, XML_NAME_USER, XML_KEY_LIVE_REGISTER_INFO, "");
    }

    //--------------------------------------------------------------

    public static void savePushState(Context context, boolean enabled) {
        SharePreferencesUtil.saveBoolean(context, XML_NAME_USER, XML_KEY_PUSH_STATE, enabled);
    }

    public static boolean getPushState(Context context) {
        return SharePreferencesUtil.getBoolean(context, XML_NAME_USER, XML_KEY_PUSH_STATE, false);
    }

    /**
     * 删除用户相关所有SP
     */
    public static void clearUserCache(Context context) {
        SharePreferencesUtil.clearAll(context, XML_NAME_USER);
    }
}
