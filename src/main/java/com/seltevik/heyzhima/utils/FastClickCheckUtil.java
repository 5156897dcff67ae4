/*
 * Returns true within 500 ms of the last accepted call; rejected calls leave the shared timestamp
 * unchanged.
 */
package com.seltevik.heyzhima.utils;

public class FastClickCheckUtil {
    private static long lastClickTime;
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
