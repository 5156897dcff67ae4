/*
 * Builds the start-up and user-info URLs and the token query value that signs them. A token is the
 * lowercase MD5 hex of the app secret, package name, Utils.getSign value, all parameter values
 * joined in key order and a millisecond timestamp, with that timestamp then appended in plain
 * digits. The PARAM_ constants are the map keys that JaltalorApi fills in.
 */
package com.jaltalor.sdk.openapi;

import android.content.Context;

import com.jaltalor.sdk.util.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 说明: url封装
 */
public class StringConfig {

    public static final String UPLOAD_USERINFO_BASE_URL = "https://api.newsfeed.example/service/user/update/";

    public static final String SDK_INIT_URL = "https://api.newsfeed.example/service/auth/login/1.1/";

    public static final int PUSH_KEY = 0;
    public static final String VERSION = "1.1";
    //! 应用标识
    public static final String PARAM_APPID = "appId";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_APPUID = "appUid";
    public static final String PARAM_LOCATION = "location";
    public static final String PARAM_APPTYPE = "appType";
    public static final String PARAM_IMEI = "imei";
    public static final String PARAM_MODEL = "pmodel";
    public static final String APPTYPE = "1";
    /**
     * Example: secret "s", uid "p", sign "g", params {version:"1.1", appId:"a"} and time 1000 hash
     * "spga1.11000", then "1000" is appended, giving 32 hex characters followed by the timestamp
     * digits.
     */
    private static String getSign(String appSecret, String appUid, String sign, Map<String, String> params) {
        long timeStamp = System.currentTimeMillis();
        String temp = appSecret + appUid + sign + mapToString(params) + timeStamp + "";
        String token = (toMD5(temp)).toLowerCase();
        // The single timeStamp read above is reused, so the hash input and the suffix always
        // match.
        token += timeStamp + "";
        return token;
    }

    /**
     * Null input gives ""; otherwise the UTF-8 bytes are hashed.
     */
    private static String toMD5(String temp) {
        if (temp != null) {
            try {
                return encrypt(temp.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * MD5 摘要的十六进制字符串
     *
     * @param b byte
     * @return String
     */
    private synchronized static String encrypt(byte[] b) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(b);
            byte[] digest = md5.digest();
            StringBuilder sb = new StringBuilder();
            String temp = "";
            for (int i = 0; i < digest.length; i++) {
                // & binds before |, so each byte becomes an int with its top 24 bits set;
                // toHexString then yields eight characters and substring(6) keeps the last two,
                // zero-padded: 0x0A gives "ffffff0a" and then "0a".
                temp = Integer.toHexString(digest[i] & 0xFF | 0xFFFFFF00).substring(6);
                sb.append(temp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same hex encoding as encrypt but with explicit padding, and it returns "" rather than null
     * if MD5 is unavailable.
     */
    public static String crypt(byte[] b) {
        StringBuffer result = new StringBuffer();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(b);
            byte messageDigest[] = algorithm.digest();
            for (int i = 0; i < messageDigest.length; i++) {
                // Bytes below 16 get a leading zero, e.g. 0x05 becomes "05".
                if ((messageDigest[i] & 0xFF) < 0x10)
                    result.append("0" + Integer.toHexString(0xFF & messageDigest[i]));
                else
                    result.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
        } catch (NoSuchAlgorithmException ex) {
        }
        return result.toString();
    }

    /**
     * Copies into a TreeMap ordered by String.compareTo and joins only the values, dropping the
     * keys: {version:"1.1", appId:"a"} yields "a1.1". A null value is appended as the text "null".
     */
    private static String mapToString(Map<String, String> params) {
        Map<String, String> result = new TreeMap<>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        String returnStr = "";
        for (Iterator iterator = result.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            returnStr += entry.getValue();
        }
        return returnStr;
    }

    /**
     * The result is SDK_INIT_URL + appId + "?token=" + token; the secret comes from
     * JALTALOR_APP_SECRET meta-data, and the package name fills the uid argument of getSign.
     */
    public static String getInitUrl(Map<String, String> params, Context context,String appId) {
        StringBuilder stringBuilder = new StringBuilder(SDK_INIT_URL);
        stringBuilder.append(appId);
        String signUrl = "?token=" + getSign(Utils.getApplicationMetaData(context, "JALTALOR_APP_SECRET"),
                context.getPackageName(), Utils.getSign(context), params);
        stringBuilder.append(signUrl);
        return stringBuilder.toString();
    }

    public static String getUploadUserInfoUrl(Map<String, String> params,
                                              Context context, String appuid,String appId) {
        // Added to the caller's map before signing, so "app" is among the hashed values and the
        // caller's map keeps the entry afterwards.
        params.put("rfrom","app");
        // The path is VERSION/appId/appuid, e.g. "1.1/abc/u7", followed by ?token=... and then
        // &rfrom=app.
        StringBuilder stringBuilder = new StringBuilder(UPLOAD_USERINFO_BASE_URL);
        stringBuilder.append(VERSION);
        stringBuilder.append("/");
        stringBuilder.append(appId);
        stringBuilder.append("/");
        stringBuilder.append(appuid);
        String signUrl = "?token=" + getSign(Utils.getApplicationMetaData(context, "JALTALOR_APP_SECRET"),
                context.getPackageName(), Utils.getSign(context), params);
        stringBuilder.append(signUrl);
        stringBuilder.append("&rfrom=app");
        return stringBuilder.toString();
    }
}
