/*
 * Loads the door cards of one room for a management view and disables single cards. Both actions
 * go through the shared ApiBase singleton: refresh asks dwellerCardList for the room and passes
 * the list on, and forbidCard sends deleteCard for the card's id with a progress observer. The
 * view and lifecycle transformer are held from construction until unsubscribe sets both to null.
 * Every callback reaches the view through mView.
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

public class ManageDwellerCardPresenter implements ManageCardContract.Presenter{

    private static final String TAG = "ManageDwellerCardPresenter";

    private ManageCardContract.View mView;
    /**
     * Handed to each request so that the RxLifecycle binding ties the call to the owning screen's
     * lifecycle.
     */
    private LifecycleTransformer mLifecycleTransformer;

    public ManageDwellerCardPresenter(ManageCardContract.View view, LifecycleTransformer lifecycleTransformer){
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
    public void refresh(Context context, int roomId) {
        // Silent request. endRefresh is called from onNext, before the list is handed over,
        // and from onError.
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getCommonManagerApi().dwellerCardList(roomId),
                new NoPrograssObserver<List<DoorCard>>(){
                    @Override
                    public void onNext(List<DoorCard> doorCards) {
                        mView.endRefresh();
                        mView.onRefreshSuccess(doorCards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base observer's own error handling
                        // still happens before the refresh indicator is stopped.
                        super.onError(e);
                        mView.endRefresh();
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void forbidCard(Context context, final DoorCard doorCard) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getCommonManagerApi().deleteCard(doorCard.getCardId()),
                new ProgressObserver<EmptyData>(context){
                    @Override
                    public void onNext(EmptyData o) {
                        // Hands back the same DoorCard the caller passed, not a server copy, so
                        // the view can find and update that entry.
                        mView.onForbidSuccess(doorCard);
                    }
                }, mLifecycleTransformer
        );
    }


}
