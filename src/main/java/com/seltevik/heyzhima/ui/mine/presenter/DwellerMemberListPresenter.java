/*
 * Reloads a room's member list for the view, from the dwellers API for a room manager or from the
 * common-manager API for a common manager. Both paths end the refresh on either outcome: before
 * delivering the list on success, and before showing the network-error view on failure.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

public class DwellerMemberListPresenter implements DwellerMemberListContract.Presenter{
    private DwellerMemberListContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    
    public DwellerMemberListPresenter(DwellerMemberListContract.View view, LifecycleTransformer lifecycleTransformer) {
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
    public void refreshMemberListByRoomManager(Context context, int roomId) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().dwellerMembers(roomId),
                new NoPrograssObserver<List<DwellerMember>>() {
                    @Override
                    public void onNext(List<DwellerMember> dwellerMembers) {
                        mView.endRefresh();
                        mView.refreshMemberList(dwellerMembers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view stops refreshing and
                        // switches to its error view.
                        super.onError(e);
                        mView.endRefresh();
                        mView.showNetErrorView();
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void refreshMemberListByCommonManager(Context context, int roomId) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().memberList(roomId),
                new NoPrograssObserver<List<DwellerMember>>() {
                    @Override
                    public void onNext(List<DwellerMember> dwellerMembers) {
                        // Same order as the room-manager path; only the endpoint, memberList,
                        // differs.
                        mView.endRefresh();
                        mView.refreshMemberList(dwellerMembers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.endRefresh();
                        mView.showNetErrorView();
                    }
                }, mLifecycleTransformer);
    }
}
