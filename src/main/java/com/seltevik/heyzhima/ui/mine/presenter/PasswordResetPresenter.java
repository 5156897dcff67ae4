/*
 * Sends a password reset to the platform API through ApiBase, with a progress observer bound to
 * the lifecycle transformer. The server answers with a LoginInfo, which is not used here. The view
 * is only told that the reset succeeded, or shown a toast when it fails.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.LoginInfo;

public class PasswordResetPresenter implements PasswordResetContract.Presenter{

    private PasswordResetContract.View mResetView;
    private LifecycleTransformer mLifecycleTransformer;

    public PasswordResetPresenter(PasswordResetContract.View view, LifecycleTransformer lifecycleTransformer){
        this.mResetView = view;
        this.mLifecycleTransformer = lifecycleTransformer;
    }


    @Override
    public void resetPassWord(Context context, String phone, String code, String pwd) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getPlatformAppApi().resetPwd(phone, pwd, code),
                new ProgressObserver<LoginInfo>(context){
                    // Neither failure override calls super. Here the server's message, or the
                    // request_fail string when the request itself failed, is the feedback shown to
                    // the user.
                    @Override
                    public void onZlpRequestError(int code, String msg) {
                        mResetView.toastMsg(msg);
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        mResetView.toastMsg(R.string.request_fail);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        mResetView.onResetRequestSuccess();
                    }
                }, mLifecycleTransformer
        );
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mResetView = null;
    }
}
