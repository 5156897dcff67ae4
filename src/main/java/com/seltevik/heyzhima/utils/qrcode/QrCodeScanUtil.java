/*
 * Process-wide singleton that launches a scanner screen for a result and dispatches the outcome to
 * one stored callback. The callback and request code are kept between the launch and
 * onActivityResult. The host activity must therefore forward its onActivityResult here, and only
 * one scan can be pending at a time.
 */
package com.seltevik.heyzhima.utils.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seltevik.heyzhima.R;

/**
 * @方法说明：扫码工具类
 */
public class QrCodeScanUtil {

    /**
     * Used by the two-argument overload and by every login scan.
     */
    private static final int REQUEST_CODE_DEFAULT = 145;

    private QrCodeScanUtil() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, with JVM class
     * initialization making that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final QrCodeScanUtil INSTANCE = new QrCodeScanUtil();
    }

    public static QrCodeScanUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OnScanCodeCallback mOnScanCodeCallback;
    private int mRequestCode;

    public interface OnScanCodeCallback {
        void onScanSuccess(String result);

        void onCancel();

        void onError();
    }

    /**
     * @param context
     * @param requestCode
     * @param onScanCodeCallback
     * @describe 扫描二维码
     */
    public void scanCode(final Context context, int requestCode, OnScanCodeCallback onScanCodeCallback) {
        // A non-Activity context or a null callback makes the call a silent no-op, and the
        // callback is never invoked.
        if (context instanceof Activity) {
            if (null != onScanCodeCallback) {
                mOnScanCodeCallback = onScanCodeCallback;
                mRequestCode = requestCode;

                // Starts SimpleScannerActivity for a result, with a slide transition.
                Intent intent = SimpleScannerActivity.buildIntent(context);
                ((Activity) context).startActivityForResult(intent, requestCode);
                ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        }
    }

    public void scanCode(final Context context, OnScanCodeCallback onScanCodeCallback) {
        scanCode(context, REQUEST_CODE_DEFAULT, onScanCodeCallback);
    }

    /**
     * @param context
     * @param onScanCodeCallback
     * @describe 扫描登录二维码
     */
    public void scanLoginCode(final Context context, OnScanCodeCallback onScanCodeCallback) {
        if (context instanceof Activity) {
            if (null != onScanCodeCallback) {
                this.mOnScanCodeCallback = onScanCodeCallback;
                this.mRequestCode = REQUEST_CODE_DEFAULT;

                Intent intent = LoginScannerActivity.buildIntent(context);
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_DEFAULT);
                ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel is checked before the request code, so any forwarded cancel reaches the current
        // callback. The callback is kept afterwards.
        if (Activity.RESULT_CANCELED == resultCode) {
            if (null != mOnScanCodeCallback) {
                mOnScanCodeCallback.onCancel();
            }
        } else if (null != data && Activity.RESULT_OK == resultCode && requestCode == mRequestCode) {

            // Success needs data, RESULT_OK and a matching request code. The callback is cleared
            // afterwards, so a repeated result cannot call it again.
            callbackSuccess(data.getStringExtra(LoginScannerActivity.INTENT_RESULT_QR_INFO));

            mOnScanCodeCallback = null;
        } else {
            // Every other combination, for example RESULT_OK with code 200 while 145 is stored,
            // calls onError.
            callbackError();
        }
    }

    public void callbackSuccess(String str) {
        if (null != mOnScanCodeCallback) {
            mOnScanCodeCallback.onScanSuccess(str);
        }
    }

    public void callbackError() {
        if (null != mOnScanCodeCallback) {
            mOnScanCodeCallback.onError();
        }
    }
}
