/*
 * Loads the user's door cards and reports a card lost, using the user API on the ApiBase
 * singleton. refresh runs without a progress dialog; on success and on both failure callbacks it
 * stops the view's refresh indicator before passing on the list or an error signal. reportLoss
 * shows a progress dialog with the posting text and returns the caller's DoorCard on success.
 * mView and the transformer are set in the constructor and nulled by unsubscribe.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.EmptyData;

import java.util.List;

public class MyCardPresenter implements MyCardContract.Presenter{

    private MyCardContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public MyCardPresenter(MyCardContract.View view, LifecycleTransformer lifecycleTransformer){
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }

    @Override
    public void refresh(final Context context) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().cardList(""),
                new NoPrograssObserver<List<DoorCard>>(){
                    @Override
                    public void onNext(List<DoorCard> doorCards) {
                        mView.endRefresh();
                        mView.onRefreshSuccess(doorCards);
                    }

                    @Override
                    public void onZlpRequestError(int code, String msg) {
                        // The server-error and request-failure paths make the same two view calls
                        // after super, so the view cannot tell which kind of failure happened.
                        super.onZlpRequestError(code, msg);
                        mView.endRefresh();
                        mView.onGetCardListError();
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        mView.endRefresh();
                        mView.onGetCardListError();
                    }
                }, mLifecycleTransformer
        );
    }

    @Override
    public void reportLoss(final Context context, final DoorCard doorCard) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().reportLoss(doorCard.getCardId()),
                new ProgressObserver<EmptyData>(context, context.getString(R.string.posting), true){
                    @Override
                    public void onNext(EmptyData o) {
                        // The view gets back the card it passed in, so it can mark that entry lost
                        // without reloading the list.
                        mView.onReportLossSuccess(doorCard);
                    }
                }, mLifecycleTransformer
        );
    }
}
