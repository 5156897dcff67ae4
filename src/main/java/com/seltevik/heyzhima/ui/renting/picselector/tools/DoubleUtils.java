/*
 * Treats a call within 800 ms of the last accepted call as a double click; rejected calls do not
 * move the timer forward.
 */
package com.seltevik.heyzhima.ui.renting.picselector.tools;

public class DoubleUtils {
    private static long lastClickTime;
    private final static long TIME = 800;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
