/*
 * Lists the door cards for a commId and removes a card through deleteCard, which the view hears
 * about as a forbidden card. refresh uses a no-progress observer and ends the refresh indicator on
 * every outcome, but passes the list on only after a success. forbidCard uses a form of
 * ApiBase.toRequest that takes only the request and the transformer, then subscribes a progress
 * observer to the result; on success that observer hands the same DoorCard back to the view.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.EmptyData;

import java.util.List;

public class ManageCardPresenter implements ManageCardContract.Presenter{

    private ManageCardContract.View mView;

    private LifecycleTransformer mLifecycleTransformer;


    public ManageCardPresenter(ManageCardContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }


    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }



    @Override
    public void refresh(Context context,final int commId) {

        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getCommonManagerApi().cardList(commId),
                new NoPrograssObserver<List<DoorCard>>() {
                    @Override
                    public void onNext(List<DoorCard> doorCardList) {
                        // On success endRefresh comes before the list; on failure it is the only
                        // view call and no list callback is made.
                        mView.endRefresh();
                        mView.onRefreshSuccess(doorCardList);
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        mView.endRefresh();
                    }

                    @Override
                    public void onZlpRequestError(int code, String message) {
                        super.onZlpRequestError(code, message);
                        mView.endRefresh();
                    }
                }, mLifecycleTransformer
        );
    }


    @Override
    public void forbidCard(Context context, final DoorCard doorCard) {


        // This form of toRequest is given only the request and the transformer, and the observer
        // is attached afterwards through subscribe instead of being passed as an argument.
        ApiBase.getInstance()
                .toRequest(
                        ApiBase.getInstance().getCommonManagerApi().deleteCard(doorCard.getCardId()),
                        mLifecycleTransformer
                )
                .subscribe(new ProgressObserver<EmptyData>(context) {
                    @Override
                    public void onNext(EmptyData data) {
                        if (mView != null) {
                            // The caller's own DoorCard is passed back, since the response carries
                            // no data.
                            mView.onForbidSuccess(doorCard);
                        }
                    }
                });

    }


    @Override
    public void subscribe() {

    }
}
