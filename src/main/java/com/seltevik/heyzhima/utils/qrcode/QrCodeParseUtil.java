/*
 * Turns a scanned URL into decrypted device data. The device type is chosen from the query
 * parameters, and the "content" parameter is unescaped. That content is then decrypted with the
 * type's decryptor, and the result is reported through OnParseCallback. Every failure shows the
 * same toast and calls onParseCodeFail with an ErrorCode. The callback lives in an instance field,
 * so a parse in progress reports to whichever callback was set last.
 */
package com.seltevik.heyzhima.utils.qrcode;

import android.net.Uri;
import android.text.TextUtils;

import com.elladex.baseframe.utils.ToastUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.tools.Protocol;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class QrCodeParseUtil {
    private static final String TAG = QrCodeParseUtil.class.getSimpleName();

    /**
     * These are the decodeType values handed to onParseCodeSuccess.
     */
    public static final int DEVICE_TYPE_NORMAL = 1;
    public static final int DEVICE_TYPE_SIMPLE = 2;

    private static final String UTF_8 = "UTF-8";

    /**
     * Codes passed to onParseCodeFail.
     */
    public class ErrorCode{
        /**解码失败**/
        public static final int DECODE_FAIL = 1001;
        /**解析内容失败**/
        public static final int PARSE_CONTENT_FAIL = 1002;
        /**解析串内容失败**/
        public static final int ESCAPE_FAIL = 1003;
    }

    public static interface OnParseCallback{
        void onParseCodeSuccess(int decodeType,String decodeResult);
        void onParseCodeFail(int errCode);
    }

    private OnParseCallback mOnParseCallback;

    // 解析二维码内容
    public void parseCodeInfo(String scanResult, OnParseCallback callback) {
        this.mOnParseCallback = callback;
        ZlpLog.i(TAG, "scan result : " + scanResult);
        // The scheme check ignores case. A null scanResult throws NullPointerException here, and
        // it is not caught.
        if(!scanResult.toLowerCase().startsWith("http://")
                && !scanResult.toLowerCase().startsWith("https://")) {
            error(ErrorCode.PARSE_CONTENT_FAIL);
            return;
        }
        Uri uri = Uri.parse(scanResult);
        String action = uri.getQueryParameter("action");
        String device = uri.getQueryParameter("device");
        // "device" takes precedence: when it is present, "action" is never examined.
        if(!TextUtils.isEmpty(device)) { //简单设备
            escapeCodeInfo(scanResult,DEVICE_TYPE_SIMPLE);
        } else {
            if (null == action || action.length() <= 0) {
                error(ErrorCode.PARSE_CONTENT_FAIL);
            } else {
                // The action must match "validatePwd" or "pwd" exactly, including case.
                if ("validatePwd".equals(action)
                        || "pwd".equals(action)) {
                    escapeCodeInfo(scanResult,DEVICE_TYPE_NORMAL);
                } else {
                    error(ErrorCode.PARSE_CONTENT_FAIL);
                }
            }
        }
    }

    //解码
    private void escapeCodeInfo(String codeInfo,int decodeType) {
        try {
            // Literal '+' in content must survive decoding. Trace "ab+c": it becomes "ab%20c", the
            // query reads "ab c", URLDecoder keeps "ab c", and the replace below restores "ab+c".
            // Any real space in content also ends up as '+'.
            String replace = codeInfo.replaceAll("\\+", "%20");
            // The encoded form is used only in the log line.
            String encode = URLEncoder.encode(replace, UTF_8);
            ZlpLog.i(TAG, "encoded code info : " + encode);
            Uri uri = Uri.parse(replace);
            String param = uri.getQueryParameter("content");
            // Missing or empty content gives ESCAPE_FAIL.
            if(!TextUtils.isEmpty(param)) {
                String decode = URLDecoder.decode(param, UTF_8);
                String content = decode.replaceAll(" ", "+");
                ZlpLog.i(TAG, "escaped code : " + content);
                decodeCode(content, decodeType);
            } else {
                error(ErrorCode.ESCAPE_FAIL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(ErrorCode.ESCAPE_FAIL);
        }
    }

    /**
     * @param decodeStr
     * @param decodeType
     */
    public void decodeCode(String decodeStr,int decodeType) {
        // Public, so it can run without parseCodeInfo; it then reports to any previously stored
        // callback. An unknown decodeType leaves result as "" and still reports success. Decryptor
        // exceptions become DECODE_FAIL.
        ZlpLog.d(TAG, "decode code type : " + decodeType);
        try {
            String result = "";
            switch (decodeType){
                case DEVICE_TYPE_NORMAL:
                    result = DecodeEncodeUtil.jncryptorDecode(decodeStr);//普通设备
                    break;
                case DEVICE_TYPE_SIMPLE:
                    result = Protocol.decryptstring(decodeStr);//简单设备
                    break;
            }
            if (mOnParseCallback != null) {
                mOnParseCallback.onParseCodeSuccess(decodeType, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(ErrorCode.DECODE_FAIL);
        }
    }

    public void error(int errCode) {
        // The toast is the same for every error code and is shown before the callback runs.
        ToastUtil.shortToast(ZlpApplication.getInstance(), ZlpApplication.getInstance().getString(R.string.unknown_code_tip));
        if (mOnParseCallback != null) {
            mOnParseCallback.onParseCodeFail(errCode);
        }
    }
}
