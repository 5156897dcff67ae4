/*
 * Drives the phone change as two separate requests through ApiBase's user API. Each request uses a
 * progress observer and is bound to the lifecycle transformer. getCode asks for a code for
 * phoneNew, and modifyPhone sends phoneNew with the entered code to bind it; neither call checks
 * that the other ran. Success is reported on mView, which unsubscribe clears along with the
 * transformer.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;

public class ModifyPhonePresenter implements ModifyPhoneContract.Presenter{

    private ModifyPhoneContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public ModifyPhonePresenter(ModifyPhoneContract.View view, LifecycleTransformer lifecycleTransformer){
        this.mView = view;
        this.mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        this.mView = null;
        this.mLifecycleTransformer = null;
    }

    @Override
    public void getCode(Context context, String phoneNew) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().validateNewMobileCode(phoneNew),
                new ProgressObserver<EmptyData>(context){
                    // No error callback is overridden in either request, so failures get only the
                    // base ProgressObserver behaviour.
                    @Override
                    public void onNext(EmptyData o) {
                        mView.onGetCodeSuccess();
                    }
                }, mLifecycleTransformer
        );
    }

    @Override
    public void modifyPhone(Context context, String phoneNew, String code) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().bindNewMobile(phoneNew, code),
                new ProgressObserver<EmptyData>(context){
                    @Override
                    public void onNext(EmptyData o) {
                        mView.onModifySuccess();
                    }
                }, mLifecycleTransformer
        );
    }

}
