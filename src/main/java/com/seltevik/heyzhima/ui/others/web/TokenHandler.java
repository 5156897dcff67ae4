package com.seltevik.heyzhima.ui.others.web;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.WebUserInfo;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

public class TokenHandler {

    @JavascriptInterface
    public String getUserInfo() {
        if (ZlpApplication.getInstance().isLogin()) {
            WebUserInfo info = new WebUserInfo();
            info.setToken(LoginSpUtil.getLoginInfo(ZlpApplication.getInstance()).getAccessToken());
            return new Gson().toJson(info);
        } else {
            return "false";
        }
    }
}
