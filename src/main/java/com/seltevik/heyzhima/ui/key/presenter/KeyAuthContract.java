/*
 * MVP contract for key authorization. The view receives the user's rooms, the keys of one room,
 * and the auth code that gets created. The presenter offers the three matching requests.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerKey;

import java.util.List;

/**
 * contract for key auth
 */

public interface KeyAuthContract {

    public interface View extends IBaseView<Presenter>{
        void doOnGetRoomList(List<DwellerInfo> datas);
        void doOnGetKeyList(List<DwellerKey>datas);
        void onCreateAuthCodeSuccess(AuthCode datas);
    }

    public interface Presenter extends IBasePresenter{
        void getRoomList(Context context);
        void getKeyList(Context context,int roomId);
        /**
         * The implementation names these parameters roomUserId and keyIds, and passes them to the
         * key API in that order, followed by roomId.
         */
        void createAuthCode(Context context,int authUserId,int[] roomUserIds,int roomId);
    }
}
