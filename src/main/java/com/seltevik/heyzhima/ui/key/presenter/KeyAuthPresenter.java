/*
 * Loads the user's rooms, loads a room's keys, and creates an auth code. Each request goes through
 * ApiBase with the lifecycle transformer and a ProgressObserver, and results go to the view only
 * while it is attached.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerKey;

import java.util.List;

/**
 * presenter for key auth
 */

public class KeyAuthPresenter implements KeyAuthContract.Presenter{

    private KeyAuthContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;


    public KeyAuthPresenter(KeyAuthContract.View view, LifecycleTransformer lifecycleTransformer){
        mView=view;
        mLifecycleTransformer=lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // After this, late responses are discarded by the mView null checks in each onNext.
        mView=null;
        mLifecycleTransformer=null;
    }

    @Override
    public void getRoomList(Context context) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getDwellersApi().getMyRoomList(1),mLifecycleTransformer)
                .subscribe(new ProgressObserver<List<DwellerInfo>>(context) {
                    @Override
                    public void onNext(List<DwellerInfo> o) {
                        if(mView!=null){
                            mView.doOnGetRoomList(o);
                        }
                    }
                });
    }

    @Override
    public void getKeyList(Context context,int roomId) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getKeyApi().getRoomKeyList(roomId),mLifecycleTransformer)
                .subscribe(new ProgressObserver<List<DwellerKey>>(context) {
                    @Override
                    public void onNext(List<DwellerKey> o) {
                        if(mView!=null){
                            mView.doOnGetKeyList(o);
                        }
                    }
                });
    }

    @Override
    public void createAuthCode(Context context, int roomUserId, int[] keyIds, int roomId) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getKeyApi().createAuthCode(roomUserId,keyIds,roomId),mLifecycleTransformer)
                .subscribe(new ProgressObserver<AuthCode>(context,true) {
                    @Override
                    public void onNext(AuthCode o) {
                        if(mView!=null){
                            mView.onCreateAuthCodeSuccess(o);
                        }
                    }
                });
    }
}
