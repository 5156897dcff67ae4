/*
 * Returns true within 600 ms of the last accepted call; only accepted calls reset the timer.
 */
package com.seltevik.heyzhima.utils;

public class ClickUtil {
	private static long lastClickTime;
	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 600) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
