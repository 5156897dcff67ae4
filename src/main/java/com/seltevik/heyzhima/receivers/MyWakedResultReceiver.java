/*
 * Logs the SDK's wake-up callbacks after deferring to the superclass; each of the two onWake
 * overloads logs its own tag, so the log shows which path fired.
 */
package com.seltevik.heyzhima.receivers;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

import com.seltevik.heyzhima.utils.ZlpLog;

/**
 * 唤醒信息的回调
 */

public class MyWakedResultReceiver extends WakedResultReceiver {
    private final static String TAG = "MyWakedResultReceiver";
    @Override
    public void onWake(int i) {
        super.onWake(i);
        ZlpLog.d(TAG,"onWake1");
    }

    @Override
    public void onWake(Context context, int i) {
        super.onWake(context, i);
        ZlpLog.d(TAG,"onWake2");
    }
}
