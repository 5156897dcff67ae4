// Stand-in for GDT ad SDK: an empty banner view; a load answers onNoAD on the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
    }

    public void setRefresh(int seconds) {
    }

    /**
     * Always posts onNoAD; the real SDK requests a banner over the network.
     */
    public void loadAD() {
        mHandler.post(() -> mListener.onNoAD(new AdError(-1, "没有广告")));
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public Map<String, Object> getExt() {
        return null;
    }
}
