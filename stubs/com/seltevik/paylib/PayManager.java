// Stand-in for the maker's billing library: every payment answers unpaid (a failed PayResult).
package com.seltevik.paylib;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void initWxPay(Context context, String appId) {
    }

    public Observable<PayResult> pay(Activity activity, PayChannel channel, String payInfo) {
        return Observable.just(new PayResult(PayResult.PayState.FAIL));
    }

    public enum PayChannel {
        ALIPAY, WX
    }
}
