/*
 * Declares the call-the-platform feature. The presenter starts a call with from and type values
 * and can stop it. The view is told whether starting the call succeeded or failed.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.AppCallPlatformInfo;

public interface AppCallPlatformContract {

    interface View extends IBaseView<Presenter> {
        void onCallOutSuccess(AppCallPlatformInfo appCallPlatformInfo);

        void onCallOutFail();
    }

    interface Presenter extends IBasePresenter {
        void callOut(Context context, int from, int type);

        void stopCallOut();
    }
}
