/*
 * Thin wrappers over android.util.Log that write under one fixed tag at debug, verbose, info or
 * error level, each guarded by the DEBUG flag. Two-argument forms join the parts as subTag + "-- "
 * + msg, so ("Load", "done") logs "Load-- done".
 */
package com.seltevik.heyzhima.ui.renting.picselector.tools;

import android.util.Log;

public class DebugUtil {
    public final static String TAG = "com.luck.picture.lib";
    /**
     * A compile-time constant: while it is false every method here returns without logging, and
     * setting it to true turns all of them on at once.
     */
    public final static boolean DEBUG = false;

    public static void log(String msg) {
        if(DEBUG) {
            Log.d(TAG, msg);
        }

    }

    public static void log(String subTag, String msg) {
        if(DEBUG) {
            Log.d(TAG, subTag+"-- "+msg);
        }

    }
    public static void debug(String msg) {
        if(DEBUG) {
            Log.d(TAG, msg);
        }

    }

    public static void debug(String subTag, String msg) {
        if(DEBUG) {
            Log.d(TAG, subTag+"-- "+msg);
        }
    }

    public static void v(String msg) {
        if(DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String subTag, String msg) {
        if(DEBUG) {
            Log.v(TAG, subTag+"-- "+msg);
        }
    }

    public static void i(String msg) {
        if(DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String subTag, String msg) {
        if(DEBUG) {
            Log.i(TAG, subTag+"-- "+msg);
        }
    }

    public static void error(String msg) {
        if(DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String subTag, String msg) {
        if(DEBUG) {
            Log.e(TAG, subTag+"-- "+msg);
        }
    }
}
