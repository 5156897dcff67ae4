/*
 * Searches dwellers by phone through the common manager API and hands the member list to the view.
 * Unlike the other presenters here, it calls the two-argument toRequest and subscribes a
 * ProgressObserver to its result, instead of passing the observer in. unsubscribe nulls the view
 * and the transformer.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

public class RoomManageSearchLiverRoomPresenter implements RoomManageSearchLiverRoomContract.Presenter {
    private final static String TAG = RoomManageSearchLiverRoomPresenter.class.getSimpleName();
    private RoomManageSearchLiverRoomContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public RoomManageSearchLiverRoomPresenter(
            RoomManageSearchLiverRoomContract.View view,
            LifecycleTransformer lifecycleTransformer) {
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
    public void search(Context context, String phone) {
        // Only onNext is overridden, so failures are left to ProgressObserver's own handling;
        // onSearchFail is not called by this presenter.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().searchDweller(phone), mLifecycleTransformer).subscribe(new ProgressObserver<List<DwellerMember>>(context) {
            @Override
            public void onNext(List<DwellerMember> data) {
                // The null check drops a result that arrives after unsubscribe.
                if (mView != null) {
                    mView.onSearchResult(data);
                }
            }
        });
    }

}
