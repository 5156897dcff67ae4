/*
 * Requests an auth code for a single community id and passes it to the view. Both methods build
 * the same request body, a CreateAuthCodeData holding a one-element id list. They differ only in
 * where they send it: the dwellers API for room managers and the common-manager API for building
 * managers. unsubscribe clears both the view and the transformer.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.requestbean.CreateAuthCodeData;

import java.util.ArrayList;
import java.util.List;

public class DwellerMemberAddPresenter implements DwellerMemberAddContract.Presenter {

    private DwellerMemberAddContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    
    public DwellerMemberAddPresenter(DwellerMemberAddContract.View view, LifecycleTransformer lifecycleTransformer) {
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
    public void createAuthCodeByRoomManager(Context context, int commId) {
        // The request body takes a list of community ids, so the single commId is wrapped; commId
        // 7 is sent as [7].
        List<Integer> commIds= new ArrayList<>();
        commIds.add(commId);
        CreateAuthCodeData codeData= new CreateAuthCodeData();
        codeData.setCommIds(commIds);

        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().createAuthCode(codeData),
                new ProgressObserver<AuthCode>(context) {
                    @Override
                    public void onNext(AuthCode authCode) {
                        mView.onGetAuthCode(authCode);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void createAuthCodeByBuildingManager(Context context, int commId) {
        List<Integer> commIds= new ArrayList<>();
        commIds.add(commId);
        CreateAuthCodeData codeData= new CreateAuthCodeData();
        codeData.setCommIds(commIds);

        // Same body as in createAuthCodeByRoomManager, but sent through getCommonManagerApi.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().createAuthCode(codeData),
                new ProgressObserver<AuthCode>(context) {
                    @Override
                    public void onNext(AuthCode authCode) {
                        mView.onGetAuthCode(authCode);
                    }
                }, mLifecycleTransformer);
    }
}
