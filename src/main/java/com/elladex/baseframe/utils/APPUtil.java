/*
 * Static helpers for app version, status bar height, device ID and short toasts, each reading from
 * the given Context.
 */
package com.elladex.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class APPUtil {

    /**
     * @param type 1 版本名 versionName，2 版本号 versionCode
     */
    public static String getAppVersionInfo(Context context, int type) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any type other than 2 yields versionName. If the package lookup fails, type 2 yields
            // "0" and any other type yields an empty string.
            return type == 2 ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return type == 2 ? "0" : "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is missing, so the height falls back to 0
        // pixels.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 设备唯一标识（ANDROID_ID），取不到时为空串
     */
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.shortToast(context, msg);
    }
}
