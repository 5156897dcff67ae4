/*
 * Colours the status bar and switches its icons between dark and light across Android versions and
 * vendor ROMs. setStatusBarColor uses Window.setStatusBarColor from API 21 on; on API 19–20 it
 * inserts a coloured view at index 0 of the decor view and pushes the content down by the status
 * bar height. StatusBarLightMode(Activity) tries MIUISetStatusBarLightMode,
 * FlymeSetStatusBarLightMode and ApiAbove23SetStatusBarLightMode in turn. It returns a type code
 * (0 for none, or 1, 2 or 3) naming the path that worked. Callers keep that code and pass it to
 * StatusBarLightMode(Activity, int) or StatusBarDarkMode to reapply or undo the same path.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarCompat {

    /**
     * set status bar color
     *
     * @param activity
     * @param statusColor
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        ViewGroup contentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);

        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // A decor-view tag of true marks that the coloured view was already added. A later
            // call then only recolours child 0 instead of adding another view and pushing the
            // content down a second time.
            if (decorView.getTag() != null && decorView.getTag() instanceof Boolean
                    && (Boolean) decorView.getTag() == true) {
                View statusBarView = decorView.getChildAt(0);
                if (statusBarView != null) {
                    statusBarView.setBackgroundColor(statusColor);
                }
            } else {
                // On the first call, the first content child's top margin grows by the status bar
                // height, e.g. from 0 to 72 px when the bar is 72 px tall. A view of that height
                // is then added at decor index 0. The cast requires the child's layout params to
                // be FrameLayout.LayoutParams.
                int statusBarHeight = getStatusBarHeight(activity);
                View contentChild = contentView.getChildAt(0);
                if (contentChild != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
                    lp.topMargin += statusBarHeight;
                    contentChild.setLayoutParams(lp);
                }
                // add a statusBarView
                View statusBarView = new View(activity);
                FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight);
                statusBarParams.gravity = Gravity.TOP;
                statusBarView.setLayoutParams(statusBarParams);
                statusBarView.setBackgroundColor(statusColor);
                decorView.addView(statusBarView, 0);
                decorView.setTag(true);
            }
        }
    }

    /**
     * 设置状态栏黑色字体，返回生效的方式
     * @param activity
     * @return
     */
    public static int StatusBarLightMode(Activity activity) {
        // The result stays 0 below API 19 or when no path applies. When MIUISetStatusBarLightMode
        // succeeds and MIUIUtils.isMIUIV9 is true, the API 23 flags are also set and the result
        // becomes 3, so later calls with that code use ApiAbove23SetStatusBarLightMode.
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
                result = 1;
                // ROM识别：miui v9以上的system/build.prop可修改状态栏字体颜色
                if (MIUIUtils.isMIUIV9(activity)) {
                    ApiAbove23SetStatusBarLightMode(activity.getWindow(), true);
                    result = 3;
                }
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            } else if (ApiAbove23SetStatusBarLightMode(activity.getWindow(), true)) {
                result = 3;
            }
        }

        return result;
    }

    /**
     * Reapplies dark icons through the path named by a code from StatusBarLightMode(Activity). Any
     * other value, including 0, does nothing.
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        // 小米
        if (type == 1) {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 2) {
            // flyme
            FlymeSetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 3) {
            // android
            ApiAbove23SetStatusBarLightMode(activity.getWindow(), true);
        }
    }


    /**
     * 恢复状态栏
     * @param activity
     * @param type
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        // 小米
        if (type == 1) {
            // Uses the same type codes as StatusBarLightMode but passes false, which restores
            // light icons. Unknown codes change nothing.
            MIUISetStatusBarLightMode(activity.getWindow(), false);
        } else if (type == 2) {
            // flyme
            FlymeSetStatusBarLightMode(activity.getWindow(), false);
        } else if (type == 3) {
            // android
            ApiAbove23SetStatusBarLightMode(activity.getWindow(), false);
        }
    }


    /**
     * With dark=true it sets LIGHT_STATUS_BAR (dark icons) together with LAYOUT_FULLSCREEN; with
     * false it sets only LAYOUT_HIDE_NAVIGATION. setSystemUiVisibility replaces the whole flag
     * set, so any flags set earlier are dropped. The method returns true on API 23 and above;
     * below that it returns false and changes nothing.
     */
    public static boolean ApiAbove23SetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (dark) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
            result = true;
        }
        return result;
    }


    /**
     * Reads the flag bit and the meizuFlags field of WindowManager.LayoutParams by reflection,
     * sets or clears that bit, and writes the params back to the window. Where these fields don't
     * exist, the exception is swallowed and false is returned; StatusBarLightMode relies on that
     * false to move on to the next path.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * Looks up android.view.MiuiWindowManager$LayoutParams and the window's setExtraFlags(int,
     * int) by reflection. Passing (flag, flag) sets the flag and (0, flag) clears it. A missing
     * class, field or method yields false.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = 0;
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if(dark){
                    extraFlagField.invoke(window,darkModeFlag,darkModeFlag);//状态栏透明且黑色字体
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result=true;
            }catch (Exception e){

            }
        }
        return result;
    }


    /**
     * get status bar height
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // Looks up the platform dimen status_bar_height by name. If it is absent the id is 0 and
        // the height stays 0, so setStatusBarColor would then add a zero-height view and no
        // margin.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * calculate status bar color
     *
     * @param color
     * @param alpha
     * @return
     */
    private static int calculateStatusBarColor(int color, int alpha) {
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
