// Stand-in for GDT ad SDK: an interstitial ad; a load answers onNoAD on the main thread, so it is never valid.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        mHandler.post(() -> mListener.onNoAD(new AdError(-1, "没有广告")));
    }

    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
