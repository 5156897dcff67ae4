/*
 * Registers a device token with a push server and, on a non-empty reply that parses, stores the
 * returned uid, IP and port and starts TianjiPushService with startPush set. If the token, the
 * context or the JALTALOR_PUSH_KEY meta-data is missing, nothing is sent.
 */
package com.jaltalor.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaltalor.sdk.model.PushParamResult;
import com.jaltalor.sdk.net.HttpClientUtils;
import com.jaltalor.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class PushManager {
    public static void init(String pushServerUrl, String token, final Context context) {
        String pmKey = Utils.getApplicationMetaData(context,"JALTALOR_PUSH_KEY");
        if (!TextUtils.isEmpty(token) && context != null && !TextUtils.isEmpty(pmKey)) {
            // An empty pushServerUrl falls back to the built-in address; "/mpa/app_login" is
            // appended in either case.
            String baseUrl = TextUtils.isEmpty(pushServerUrl) ? "http://203.0.113.13:8092" : pushServerUrl;
            String tempUrl = baseUrl + "/mpa/app_login";
            Map<String, String> params = new HashMap<>();
            params.put("Key", pmKey);
            params.put("SUid", token);
            params.put("OS", "android");
            // Sent as decimal text, e.g. the token "abcd" gives "4".
            params.put("DeviceTokenLength", token.length() + "");
            params.put("DeviceToken", token);
            HttpClientUtils.getInstance().post(tempUrl, params, false, new HttpClientUtils.RequestListener() {
                @Override
                public void onSuccess(String responseBody, String method) {
                    // An empty body or a null parse result ends here, with nothing stored or
                    // started.
                    if (!TextUtils.isEmpty(responseBody)) {
                        PushParamResult pushParamResult = PushParamResult.parse(responseBody);
                        if (pushParamResult != null && context!= null) {
                            // The push info is saved before the service is started.
                            Utils.savePushInfo(context,pushParamResult.getUid(),pushParamResult.getIP(),pushParamResult.getPort());
                            Intent intent = new Intent();
                            intent.setClass(context, TianjiPushService.class);
                            intent.putExtra("startPush",true);
                            context.startService(intent);
                        }
                    }
                }

                // Failures are ignored: there is no retry and nothing is reported.
                @Override
                public void onError(String error, String method) {

                }
            });
        }

    }
}
