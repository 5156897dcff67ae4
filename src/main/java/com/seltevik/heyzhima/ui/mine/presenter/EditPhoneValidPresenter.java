/*
 * Runs the two steps of checking the account's phone: getCode asks the user API to send a code,
 * and submit sends the entered code back through validateMobileCode. Each step reports only
 * success to the view, and failures are handled by ProgressObserver, since neither observer
 * overrides an error hook. Requests are bound to the screen through the lifecycle transformer held
 * since construction.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;

public class EditPhoneValidPresenter implements EditPhoneValidContract.Presenter {

    private EditPhoneValidContract.View mView;

    private LifecycleTransformer mLifecycleTransformer;

    public EditPhoneValidPresenter(EditPhoneValidContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void unsubscribe() {
        mView = null;
        // With both references cleared, calls made after unsubscribe have neither a view nor a
        // transformer.
        mLifecycleTransformer = null;
    }



    @Override
    public void getCode(Context context) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().validateMobile(""),
                new ProgressObserver<EmptyData>(context, true) {
                    @Override
                    public void onNext(EmptyData data) {
                        // The response carries no data; reaching onNext is itself the success
                        // signal.
                        mView.onGetCodeSuccess();
                    }
                }, mLifecycleTransformer
        );
    }

    /**
     * 校验手机接口
     */
    @Override
    public void submit(Context context, String code) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().validateMobileCode(code),
                new ProgressObserver<EmptyData>(context, context.getString(R.string.posting)) {
                    @Override
                    public void onNext(EmptyData data) {
                        mView.onSubmitSuccess();
                    }
                }, mLifecycleTransformer
        );
    }

    @Override
    public void subscribe() {

    }
}
