/*
 * Thin wrappers that forward debug, info and error messages unchanged to android.util.Log with the
 * caller's tag.
 */
package com.seltevik.heyzhima.utils;

import android.util.Log;

/**
 * 应用日志
 */
public class ZlpLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
