/*
 * Submits a card number for a room to the common-manager addCard endpoint and calls the view's
 * onDredgeSuccess once the empty response arrives. Both fields are public, and unsubscribe clears
 * both.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;

public class DredgeCardPresenter implements DredgeCardContract.Presenter {

    public DredgeCardContract.View mView;
    public LifecycleTransformer mLifecycleTransformer;

    public DredgeCardPresenter(DredgeCardContract.View view, LifecycleTransformer lifecycleTransformer) {
        this.mView = view;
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
    public void dredgeCard(Context context, String cardNo, int commId, int roomId) {
        // The argument order differs from this method's: commId, cardNo, a fixed 1000 that callers
        // cannot change, then roomId.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().addCard(commId, cardNo, 1000, roomId),
                new ProgressObserver<EmptyData>(context, context.getString(R.string.requesting), true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        mView.onDredgeSuccess();
                    }
                }, mLifecycleTransformer);
    }
}
