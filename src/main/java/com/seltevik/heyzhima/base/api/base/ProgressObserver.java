/*
 * ProgressObserver shows a loading dialog from onSubscribe until onError or onComplete, and
 * subclasses supply onNext. Its error routing matches NoPrograssObserver, but here both default
 * hooks always show a toast through the context passed in. The dialog field belongs to one
 * subscription and is cleared by dismissDialog, so each subscription needs its own
 * ProgressObserver.
 */
package com.seltevik.heyzhima.base.api.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求期间显示加载对话框的 Observer。失败时默认提示用户：业务错误提示服务器的 msg，
 * 网络等失败提示 request_fail；子类重写 onZlpRequestError / onZlpRequestFail 可改变提示。
 * cancelable 为 true 时对话框可被取消，取消即放弃该请求。
 */
public abstract class ProgressObserver<T> implements Observer<T> {

    private static final String TAG = "ProgressObserver";

    private final Context mContext;
    private final String mMsg;
    private final boolean mCancelable;
    /**
     * This field is null when the context is not an Activity, when the Activity is finishing, and
     * after dismissDialog has run.
     */
    private ZlpLoadingDialog mDialog;

    public ProgressObserver(Context context) {
        // The default message is the requesting string, and the dialog is not cancelable.
        this(context, context.getString(R.string.requesting), false);
    }

    public ProgressObserver(Context context, String msg) {
        this(context, msg, false);
    }

    public ProgressObserver(Context context, boolean cancelable) {
        this(context, context.getString(R.string.requesting), cancelable);
    }

    public ProgressObserver(Context context, String msg, boolean cancelable) {
        mContext = context;
        mMsg = msg;
        mCancelable = cancelable;
    }

    @Override
    public void onSubscribe(final Disposable d) {
        // 对话框只能挂在未结束的 Activity 上
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            // Without a dialog the request still proceeds, and dismissDialog copes with the null
            // field.
            return;
        }
        mDialog = new ZlpLoadingDialog(mContext, mMsg);
        if (mCancelable) {
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Disposing cancels the upstream request. After that neither onError nor
                    // onComplete arrives, and the dialog has already closed itself by being
                    // canceled.
                    d.dispose();
                }
            });
        }
        mDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed first, so the toast appears after the dialog has gone.
        dismissDialog();
        if (e instanceof ApiBase.ApiException) {
            onZlpRequestError(((ApiBase.ApiException) e).getCode(), e.getMessage());
        } else {
            onZlpRequestFail(e);
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    /**
     * 服务器返回的业务错误
     */
    public void onZlpRequestError(int errorCode, String msg) {
        // A subclass that overrides this without calling super shows no toast.
        APPUtil.showToast(mContext, msg);
    }

    /**
     * 网络、解析等请求失败
     */
    public void onZlpRequestFail(Throwable e) {
        Log.w(TAG, "request fail", e);
        APPUtil.showToast(mContext, mContext.getString(R.string.request_fail));
    }

    private void dismissDialog() {
        // The isShowing check skips a dialog the user has already canceled. Resetting the field
        // makes a repeated call harmless.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
