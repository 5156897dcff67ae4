/*
 * Defines the password reset pair: the presenter sends phone, password and verification code, and
 * the view is told only when the reset succeeds.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;

public interface PasswordResetContract {
    interface View extends IBaseView<Presenter>{
        void onResetRequestSuccess();
    }

    interface Presenter extends IBasePresenter{
        void resetPassWord(Context context, String phone, String password, String code);
    }
}
