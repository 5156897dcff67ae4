/*
 * NoPrograssObserver is a base Observer for requests that show no loading UI, and subclasses
 * supply onNext. onError sends ApiException to onZlpRequestError with the server code and message,
 * and sends every other throwable to onZlpRequestFail. The two constructor flags decide whether
 * those default hooks show a toast, and subclasses can override either hook. The toast context
 * comes from ApiBase, so ApiBase.init must already have run.
 */
package com.seltevik.heyzhima.base.api.base;

import android.content.Context;
import android.util.Log;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 不显示加载框的 Observer，默认失败时不提示用户（由调用方处理）。
 * isToastErrorMsg：业务错误时提示服务器的 msg；isToastFailMsg：网络等失败时提示 request_fail。
 */
public abstract class NoPrograssObserver<T> implements Observer<T> {

    private static final String TAG = "NoPrograssObserver";

    private final boolean mIsToastErrorMsg;
    private final boolean mIsToastFailMsg;

    public NoPrograssObserver() {
        // With no arguments both flags are false, so failures are only logged.
        this(false, false);
    }

    public NoPrograssObserver(boolean isToastMsg) {
        // A single flag sets both the business-error toast and the failure toast.
        this(isToastMsg, isToastMsg);
    }

    public NoPrograssObserver(boolean isToastErrorMsg, boolean isToastFailMsg) {
        mIsToastErrorMsg = isToastErrorMsg;
        mIsToastFailMsg = isToastFailMsg;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiBase.ApiException) {
            onZlpRequestError(((ApiBase.ApiException) e).getCode(), e.getMessage());
        } else {
            onZlpRequestFail(e);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 服务器返回的业务错误
     */
    public void onZlpRequestError(int errorCode, String msg) {
        if (mIsToastErrorMsg) {
            APPUtil.showToast(ApiBase.getInstance().getContext(), msg);
        }
    }

    /**
     * 网络、解析等请求失败
     */
    public void onZlpRequestFail(Throwable e) {
        // Failures are logged whatever the flags say.
        Log.w(TAG, "request fail", e);
        if (mIsToastFailMsg) {
            Context context = ApiBase.getInstance().getContext();
            APPUtil.showToast(context, context.getString(R.string.request_fail));
        }
    }
}
