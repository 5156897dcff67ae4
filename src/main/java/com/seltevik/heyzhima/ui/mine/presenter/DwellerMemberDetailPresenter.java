/*
 * Loads one member's details from the dwellers API and can then remove that member.
 * getMemberDetail stores the response in mDwellerInfo before passing it to the view. deleteMember
 * reads the dweller id and community id from that stored object, so a delete only works after a
 * detail load has succeeded.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public class DwellerMemberDetailPresenter implements DwellerMemberDetailContract.Presenter{

    private DwellerMemberDetailContract.View mView;
    /**
     * Set only by a successful getMemberDetail; each new load replaces it.
     */
    private DwellerInfo mDwellerInfo;
    private LifecycleTransformer mLifecycleTransformer;

    public DwellerMemberDetailPresenter(DwellerMemberDetailContract.View view, LifecycleTransformer lifecycleTransformer) {
        this.mView= view;
        this.mLifecycleTransformer= lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView= null;
    }

    @Override
    public void getMemberDetail(Context context, DwellerMember member) {
        // A null member makes no request and gets no callback.
        if (member== null){
            return;
        }
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().memberInfo(member.getDwellerId()),
                new ProgressObserver<DwellerInfo>(context) {
                    @Override
                    public void onNext(DwellerInfo dwellerInfo) {
                        mDwellerInfo= dwellerInfo;
                        mView.onGetMemberDetail(dwellerInfo);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void deleteMember(Context context) {
        // Without loaded details there are no ids to send, so the call does nothing.
        if (mDwellerInfo== null) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().removeMember(mDwellerInfo.getDwellerId(), mDwellerInfo.getCommId()),
                new ProgressObserver<String>(context) {
                    @Override
                    public void onNext(String s) {
                        mView.onDeleteMemberSuccess();
                    }
                }, mLifecycleTransformer);
    }
}
