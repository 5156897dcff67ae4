/*
 * Pairs the login presenter, which asks for a check code for a mobile number and logs in with
 * number and password, with the view that hears of each success and whether to show the invitation
 * code input.
 */
package com.seltevik.heyzhima.ui.others.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;

/**
 * 登录的Contract
 */
public interface LoginContract {
    interface Presenter extends IBasePresenter {
        //获取验证码
        void getCheckCode(Context context, String mobile);
        //登录
        void login(Context context, String mobile, String pwd);
    }
    interface View extends IBaseView<Presenter> {
        //获取验证码success
        void onGetCheckCodeSuccess();
        //登录success
        void onLoginSuccess();
        //邀请码输入框是否显示
        void showInvitateCodeInput(boolean boo);
    }
}
