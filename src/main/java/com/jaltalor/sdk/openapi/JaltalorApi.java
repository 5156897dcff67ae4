/*
 * Public static entry points for SDK start-up and user-info upload: each checks its inputs, builds
 * a parameter map, has StringConfig turn that map into a signed URL, and hands the map, URL and
 * listener to RequestManager. init takes the app id from its argument or from manifest meta-data
 * and adds device fields, while uploadUserInfo always reads the app id from meta-data. Invalid
 * input is only logged, and no listener is called in that case.
 */
package com.jaltalor.sdk.openapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jaltalor.sdk.UploadUserInfoListener;
import com.jaltalor.sdk.net.RequestManager;
import com.jaltalor.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明: api
 */
public class JaltalorApi {
    public static final String TAG = "JaltalorApi";

    private JaltalorApi() {

    }

    /**
     * sdk初始化
     *
     * @param context
     * @param jaltalorServiceConfig
     */
    public static void init(final Context context, JaltalorServiceConfig jaltalorServiceConfig) {
        // Passing null as appId makes the three-argument overload look the id up in manifest
        // meta-data.
        init(context, jaltalorServiceConfig, null);
    }

    @Deprecated
    public static void init(final Context context, JaltalorServiceConfig config, String appId) {
        // A null context or config only logs and returns; the listener is never told.
        if (context == null || config == null) {
            Log.e(TAG, "Upload failed -- " + "Necessary parameters "
                    + " is not allowed to be empty!");
            return;
        }
        // checkConfig only logs, so the listener check below is what actually stops init.
        checkConfig(config);
        if (config.getJaltalorServiceListener() == null) {
            return;
        }
        // A null or empty appId falls back to the JALTALOR_APP_ID meta-data value.
        if (TextUtils.isEmpty(appId)) {
            appId = Utils.getApplicationMetaData(context, "JALTALOR_APP_ID");
        }
        // The same map is both signed into the URL and sent, so both carry identical values.
        Map<String, String> params = getSdkInitParams(config.getAppUid(), config.getLocation(),
                context.getApplicationContext(),appId);
        //启动--初始化
        RequestManager.initJaltalorSdk(config.getJaltalorServiceListener(), params,
                StringConfig.getInitUrl(params, context.getApplicationContext(), appId), context.getApplicationContext());

    }

    /**
     * 上传用户信息
     *
     * @param context  app上下文
     * @param appuid   app用户uid(必传)
     * @param userInfo 用户信息(必传)
     */
    public static void uploadUserInfo(final Context context, String appuid, String userInfo,
                                      UploadUserInfoListener uploadUserInfoListener) {
        if (TextUtils.isEmpty(appuid) || TextUtils.isEmpty(userInfo) || context == null) {
            Log.e(TAG, "Upload failed -- " + "Necessary parameters "
                    + " is not allowed to be empty!");
            return;
        }
        String appId = Utils.getApplicationMetaData(context, "JALTALOR_APP_ID");
        Map<String, String> params = getUploadUserInfoParams(appuid, userInfo, appId);
        // The URL builder adds rfrom=app to params before this call runs, so RequestManager
        // receives the map with that entry as well.
        RequestManager.uploadUserInfo(uploadUserInfoListener, params,
                StringConfig.getUploadUserInfoUrl(params, context, appuid, appId));
    }


    /**
     * Never throws and returns nothing: a missing listener and an empty location are only logged,
     * the latter as a warning.
     */
    private static void checkConfig(JaltalorServiceConfig jaltalorServiceConfig) {
        if (jaltalorServiceConfig.getJaltalorServiceListener() == null ) {
            Log.e(TAG, "SDK initialization failed -- " + "Necessary parameters "
                    + " is not allowed to be empty!");
            return ;
        }
        if (TextUtils.isEmpty(jaltalorServiceConfig.getLocation())) {
            Log.e(TAG,"位置信息参数为空值---传递位置信息参数有利于为您提供更精准的推荐服务------");
        }
    }

    private static Map<String, String> getUploadUserInfoParams(String appUid, String userInfo, String appId) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConfig.PARAM_APPID, appId);
        params.put(StringConfig.PARAM_VERSION, StringConfig.VERSION);
        params.put("uid", appUid);
        params.put("userInfo", userInfo);
        return params;    }

    /**
     * A null or empty appUid or location becomes "", so neither adds the text "null" to the signed
     * string; appId is stored exactly as passed.
     */
    private static Map<String, String> getSdkInitParams(String appUid, String location, Context applicationContext,String appId) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConfig.PARAM_APPUID, TextUtils.isEmpty(appUid) ? "" : appUid);
        params.put(StringConfig.PARAM_LOCATION, TextUtils.isEmpty(location) ? "" : location);
        params.put(StringConfig.PARAM_VERSION, StringConfig.VERSION);
        params.put(StringConfig.PARAM_IMEI, Utils.getImei(applicationContext));
        params.put(StringConfig.PARAM_APPTYPE, StringConfig.APPTYPE);
        params.put(StringConfig.PARAM_MODEL, Utils.getPhoneModel());
        params.put(StringConfig.PARAM_APPID,appId);
        return params;
    }


}
