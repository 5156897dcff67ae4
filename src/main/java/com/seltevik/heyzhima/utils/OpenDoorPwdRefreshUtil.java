/*
 * Shows the door password of the selected key in a PwdTextView and keeps it current. subscribe
 * renders at once and then reschedules itself on a main-thread handler at the start of each new
 * time window from OpenDoorPwdCalculator; change swaps the key and renders immediately without
 * touching the schedule; unSubscribe cancels the pending run.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.seltevik.heyzhima.customviews.PwdTextView;
import com.seltevik.heyzhima.data.beans.DwellerKey;

/**
 * 首页离线开门密码：显示当前钥匙的密码，订阅期间每到新的时间窗口就刷新
 */
public class OpenDoorPwdRefreshUtil {

    private Activity mActivity;
    private PwdTextView mPwdTextView;
    private DwellerKey mKey;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
            // 下一个窗口开始时再刷新
            long now = System.currentTimeMillis();
            // If now is 450000 ms into a 600000 ms window, the next run is 150000 ms later, right
            // at the window boundary.
            mHandler.postDelayed(this, OpenDoorPwdCalculator.PERIOD - now % OpenDoorPwdCalculator.PERIOD);
        }
    };

    public OpenDoorPwdRefreshUtil(Activity activity, PwdTextView pwdTextView) {
        mActivity = activity;
        mPwdTextView = pwdTextView;
    }

    /**
     * 切换到另一把钥匙，立即显示它的密码
     */
    public void change(DwellerKey key) {
        mKey = key;
        refresh();
    }

    public void subscribe() {
        // Removes any pending run first so repeated subscribe calls keep a single chain of
        // refreshes.
        unSubscribe();
        mRefresh.run();
    }

    public void unSubscribe() {
        mHandler.removeCallbacks(mRefresh);
    }

    private void refresh() {
        // With no key yet or a finishing activity the text is left as is, but the chain keeps
        // rescheduling until unSubscribe.
        if (mKey != null && mActivity != null && !mActivity.isFinishing()) {
            mPwdTextView.setText(OpenDoorPwdCalculator.generatePassword(mKey.getDeviceId()));
        }
    }
}
