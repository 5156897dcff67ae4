/*
 * Sends a member removal to the dwellers API or to the common-manager API, depending on the
 * caller's role, and reports the removed DwellerMember back to the view. Both methods skip a null
 * member. Each passes the member's dweller id together with the third argument, named oid here and
 * roomId in the contract.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public class DwellerMemberRemovePresenter implements DwellerMemberRemoveContract.Presenter {

    private DwellerMemberRemoveContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public DwellerMemberRemovePresenter(DwellerMemberRemoveContract.View view, LifecycleTransformer lifecycleTransformer) {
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
    public void removeByRoomManager(Context context, DwellerMember dwellerMember, int oid) {
        // A null member makes no request and triggers no callback.
        if (dwellerMember== null) return;

        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().removeMember(dwellerMember.getDwellerId(), oid),
                new ProgressObserver<String>(context, context.getString(R.string.posting)) {
                    @Override
                    public void onNext(String s) {
                        mView.onRemoveSuccess(dwellerMember);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void removeByCommonManager(Context context, DwellerMember dwellerMember, int oid) {
        if (dwellerMember== null) return;

        // Identical to removeByRoomManager, except that the request goes through
        // getCommonManagerApi.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().removeMember(dwellerMember.getDwellerId(), oid),
                new ProgressObserver<String>(context, context.getString(R.string.posting)) {
                    @Override
                    public void onNext(String s) {
                        mView.onRemoveSuccess(dwellerMember);
                    }
                }, mLifecycleTransformer);
    }
}
