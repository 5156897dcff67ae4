/*
 * Static SDK helpers: they read manifest meta-data, the device IMEI and model, and the app signing
 * certificate digest. They also store push connection parameters for TianjiPushService and
 * optionally rewrite server URLs from a system property. Lookups that fail return null or an empty
 * string instead of throwing.
 */
package com.jaltalor.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jaltalor.sdk.openapi.StringConfig;

/**
 * sdk工具
 */
public class Utils {

    /**
     * manifest里application的meta-data，没有时返回null
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns numeric or boolean meta-data into text; for example, an integer
            // 123 becomes "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 没有权限或取不到时为空串
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 应用签名证书的md5，取不到时为空串
     */
    public static String getSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signature is used, and its encoded bytes are passed to
            // StringConfig.crypt.
            return StringConfig.crypt(info.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 保存推送长连接参数，供推送服务连接
     */
    public static void savePushInfo(Context context, String uid, String ip, int port) {
        // The file name and keys must match the ones TianjiPushService reads in onStartCommand.
        context.getSharedPreferences("jaltalor_push", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("ip", ip).putInt("port", port).apply();
    }

    /**
     * 设置了系统属性 zlp.server（如 http://127.0.0.1:18080/）时，把 scheme://HOST:PORT/PATH
     * 改成 ${zlp.server}HOST/PATH，请求都发到本机的后台替身；未设置时原样返回
     */
    public static String mapServerUrl(String url) {
        String server = System.getProperty("zlp.server");
        int start = url == null ? -1 : url.indexOf("://");
        // A null url, a url without "://", or an unset or empty property returns the input
        // unchanged.
        if (TextUtils.isEmpty(server) || start < 0) {
            return url;
        }
        String rest = url.substring(start + 3);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        int colon = host.indexOf(':');
        return server + (colon < 0 ? host : host.substring(0, colon)) + "/" + (slash < 0 ? "" : rest.substring(slash + 1));
    }
}
