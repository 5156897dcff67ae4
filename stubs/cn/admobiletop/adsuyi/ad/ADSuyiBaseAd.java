// Stand-in for ADSuyi ad SDK: what every ad kind shares; a load answers onAdFailed (no ad) on the main thread.
package cn.admobiletop.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiAdListener;

abstract class ADSuyiBaseAd<L extends ADSuyiAdListener<?>> {
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private L mListener;

    public void setListener(L listener) {
        mListener = listener;
    }

    public void loadAd(String posId) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAdFailed(new ADSuyiError(-1, "没有广告"));
            }
        });
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
