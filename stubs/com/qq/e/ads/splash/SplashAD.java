// Stand-in for GDT ad SDK: a splash ad; a fetch answers onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private final SplashADListener mListener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onNoAD(new AdError(-1, "没有广告")));
    }

    /**
     * Only reports onNoAD; the real SDK shows the fetched splash in container.
     */
    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
    }

    public Map<String, Object> getExt() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }
}
