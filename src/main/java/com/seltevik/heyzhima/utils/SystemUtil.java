/*
 * Static helpers for the top activity's class name, network availability, WebView cache clearing
 * and a white status bar with dark text.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.elladex.baseframe.utils.NetConnectionUtils;

import java.util.List;

/**
 * 系统相关工具
 */
public class SystemUtil {

    /**
     * 栈顶Activity的完整类名，取不到时为空串
     */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the most recent task; a missing service, empty result or absent top
        // activity all return "" below.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Any non-zero result from checkNetworkConnection counts as connected.
        return NetConnectionUtils.checkNetworkConnection(context) != 0;
    }

    /**
     * 清除WebView缓存
     */
    public static void clearWebCache(Context context) {
        // A WebView must be created on the UI thread; clearCache(true) also deletes cached disk
        // files, and that cache is shared by the app's WebViews.
        new WebView(context).clearCache(true);
    }

    /**
     * 设置主题色：白色状态栏、黑色字体
     */
    public static void setStatusBarColor(Activity activity) {
        StatusBarCompat.setStatusBarColor(activity, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(activity);
    }
}
