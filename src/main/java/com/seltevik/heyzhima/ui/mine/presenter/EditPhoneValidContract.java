/*
 * Declares the presenter and view pair for checking the account's phone: the presenter asks for a
 * code and submits the code the user entered, and the view is told when each step succeeds.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;

public interface EditPhoneValidContract {

    interface Presenter extends IBasePresenter {

        void getCode(Context context);


        /**
         * 校验手机接口
         */
        void submit(Context context, String code);

    }

    interface View extends IBaseView<Presenter> {

        void onGetCodeSuccess();


        void onSubmitSuccess();

    }

}
