/*
 * Defines the view and presenter for changing the account's phone number: the presenter requests a
 * code for the new number, then submits the number and code, and the view is told when each step
 * succeeds.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;

/**
 * 修改手机号
 */

public interface ModifyPhoneContract {
    interface View extends IBaseView<Presenter>{
        void onGetCodeSuccess();
        void onModifySuccess();
    }

    interface Presenter extends IBasePresenter{
        void getCode(Context context, String phoneNew);
        void modifyPhone(Context context, String phoneNew, String code);
    }
}
