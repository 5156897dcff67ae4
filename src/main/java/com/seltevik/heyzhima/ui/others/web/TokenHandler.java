/*
 * Bridge that page JavaScript reaches as userInfoHandler. It returns the logged-in access token as
 * JSON, but only to pages whose host matches one of the app's own server hosts.
 */
package com.seltevik.heyzhima.ui.others.web;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.seltevik.heyzhima.BuildConfig;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.beans.WebUserInfo;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

public class TokenHandler {

    /** 主页面开始加载时（UI 线程）记下的地址；JS 接口跑在后台线程，不能调 WebView.getUrl() */
    private volatile String mPageUrl;

    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    /** 只给本 app 自己服务器上的页面 token，别的页面和未登录一样得到 "false" */
    @JavascriptInterface
    public String getUserInfo() {
        if (ZlpApplication.getInstance().isLogin() && isOwnServer(mPageUrl)) {
            WebUserInfo info = new WebUserInfo();
            info.setToken(LoginSpUtil.getLoginInfo(ZlpApplication.getInstance()).getAccessToken());
            return new Gson().toJson(info);
        } else {
            return "false";
        }
    }

    /**
     * Compares hosts, ignoring case, against the hosts of API_BASE, API_BASE_RENT and PHONE_BASE
     * after ApiBase.serverUrl. A null URL, or one without a host, gives a null host.
     * equalsIgnoreCase never matches null, so the result is false.
     */
    static boolean isOwnServer(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        for (String server : new String[]{BuildConfig.API_BASE, BuildConfig.API_BASE_RENT, BuildConfig.PHONE_BASE}) {
            if (Uri.parse(ApiBase.serverUrl(server)).getHost().equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
