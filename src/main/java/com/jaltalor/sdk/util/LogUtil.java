/*
 * Logs SDK errors under one tag; a null message is printed as "null".
 */
package com.jaltalor.sdk.util;

import android.util.Log;

/**
 * sdk日志
 */
public class LogUtil {
    private static final String TAG = "JaltalorSdk";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
