/*
 * Reads the vendor UI version system property through reflection and reports whether its number
 * after the leading V is 9 or higher.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;

/**
 * MIUI版本识别
 */
public class MIUIUtils {

    /**
     * ro.miui.ui.version.name 为 V9 及以上时为true，非MIUI为false
     */
    public static boolean isMIUIV9(Context context) {
        try {
            String name = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            // For "V12", substring(1) is "12" and 12 >= 9 gives true; a value without the leading
            // V gives false.
            return name != null && name.startsWith("V") && Integer.parseInt(name.substring(1)) >= 9;
        } catch (Exception e) {
            return false;
        }
    }
}
