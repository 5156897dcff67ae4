/*
 * Asks the common-manager API to make a given dweller a manager, and on success gives the view
 * back the same DwellerMember object it was given. The constructor stores the view and the
 * lifecycle transformer, and unsubscribe clears both. postSetManager reads both fields, so it is
 * meant to run between construction and unsubscribe.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.data.beans.EmptyData;

public class CommonManagerSetManagerPresenter implements CommonManagerSetManagerContract.Presenter {
    private CommonManagerSetManagerContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public CommonManagerSetManagerPresenter(CommonManagerSetManagerContract.View view, LifecycleTransformer lifecycleTransformer) {
        this.mView= view;
        this.mLifecycleTransformer= lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView= null;
        mLifecycleTransformer= null;
    }

    @Override
    public void postSetManager(Context context, DwellerMember adminInfo) {
        // Only the dweller id of adminInfo goes to the server. The anonymous observer keeps the
        // whole object and hands it back on success.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().setManager(adminInfo.getDwellerId()),
                new ProgressObserver<EmptyData>(context, context.getString(R.string.posting), true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        mView.onSetManagerSuccess(adminInfo);
                    }
                }, mLifecycleTransformer);
    }
}
