/*
 * Runs a JavaScript snippet in a WebView, choosing the call by API level.
 */
package com.seltevik.heyzhima.utils;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class JsUtil {
    public static void callJs(WebView webView, String script){
        String call_script = "javascript:" + script;
        // evaluateJavascript, available from KitKat, runs the script without navigating, and its
        // returned value is ignored here. Older versions can only run a javascript: URL through
        // loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//判断android版本
            webView.evaluateJavascript(call_script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        }else{
            webView.loadUrl(call_script);
        }
    }
}
