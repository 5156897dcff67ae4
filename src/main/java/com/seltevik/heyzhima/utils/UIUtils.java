/*
 * Converts display size from pixels to dp by dividing by density; e.g. a 1080-pixel width at
 * density 3 gives 360 dp, and getHeight does the same for height.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（dp）
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static float getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
