/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.elladex.baseframe.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
        // which becomes 23.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int deviceWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int deviceHeightPX(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
