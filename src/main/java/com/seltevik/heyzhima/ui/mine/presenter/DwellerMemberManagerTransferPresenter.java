/*
 * Hands the manager role to another member by sending that member's dweller id to the dwellers API
 * setManager endpoint. On success the view gets back the same DwellerMember. unsubscribe clears
 * the view and the transformer.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.data.beans.EmptyData;

public class DwellerMemberManagerTransferPresenter implements DwellerMemberManagerTransferContract.Presenter {
    private DwellerMemberManagerTransferContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    
    public DwellerMemberManagerTransferPresenter(DwellerMemberManagerTransferContract.View view, LifecycleTransformer lifecycleTransformer) {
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
    public void postTransferManager(Context context, DwellerMember adminInfo) {
        // A null member sends nothing and leaves the view without a callback.
        if (adminInfo== null) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().setManager(adminInfo.getDwellerId()),
                new ProgressObserver<EmptyData>(context, context.getString(R.string.posting), true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // The reply is an EmptyData, so the view gets the caller's own object
                        // rather than server data.
                        mView.onTransferManagerSuccess(adminInfo);
                    }
                }, mLifecycleTransformer);
    }
}
