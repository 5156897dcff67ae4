/*
 * Shows short toasts through one reused Toast, so a new message replaces the text of the visible
 * one instead of queueing another toast.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 广告相关提示，复用同一个Toast
 */
public class TToast {
    private static Toast sToast;

    public static void show(Context context, String msg) {
        if (sToast == null) {
            // The application context keeps the static toast from holding an activity.
            sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }
}
