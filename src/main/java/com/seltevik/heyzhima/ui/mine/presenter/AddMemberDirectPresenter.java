/*
 * Sends add-member requests for a room through one of two APIs and reports success to an
 * AddMemberDirectContract.View. The community-manager path passes on the DwellerMember returned by
 * the server. The room-manager path gets an EmptyData reply and passes a new, empty DwellerMember
 * instead. Both use a ProgressObserver built from the given Context together with the stored
 * lifecycle transformer. Only onNext is overridden, so failures are left to ProgressObserver's own
 * handling.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.data.beans.EmptyData;

public class AddMemberDirectPresenter implements AddMemberDirectContract.Presenter {
    private AddMemberDirectContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public AddMemberDirectPresenter(AddMemberDirectContract.View view, LifecycleTransformer lifecycleTransformer) {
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
    public void addMemberByCommManager(Context context, int roomId, String phone, String name, int sex, String code, int identityRoom, String identityDesc) {
        // The API receives the arguments in a different order from this method's parameters: name,
        // phone, roomId, sex, identityRoom, identityDesc, then code.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().addMember(name,phone,roomId,sex,identityRoom,identityDesc,code),
                new ProgressObserver<DwellerMember>(context) {
                    @Override
                    public void onNext(DwellerMember dwellerMember) {
                        mView.onAddMemberSuccess(dwellerMember);
                    }
                },mLifecycleTransformer);
    }

    @Override
    public void addMemberByRoomManager(Context context, int roomId, String phone, String name, int sex, String code, int identityRoom, String identityDesc) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().addMember(name,phone,roomId,sex,identityRoom,identityDesc,code),
                new ProgressObserver<EmptyData>(context) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // Here the view gets a blank member, so after a room-manager add it must
                        // not rely on fields filled in by the server.
                        DwellerMember dwellerMember=new DwellerMember();
                        mView.onAddMemberSuccess(dwellerMember);
                    }
                },mLifecycleTransformer);
    }
}
