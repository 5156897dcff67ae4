// Stand-in for NetEase NIM SDK: a pending service call; its result goes to the callback on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    private final T mResult;

    public InvocationFuture(T result) {
        mResult = result;
    }

    public void setCallback(final RequestCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(mResult));
    }
}
