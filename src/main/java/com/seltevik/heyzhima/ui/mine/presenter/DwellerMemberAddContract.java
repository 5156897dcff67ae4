/*
 * Lets a room manager or a building manager ask for an auth code for one community; either way the
 * view receives the resulting AuthCode.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.AuthCode;

public interface DwellerMemberAddContract {
    interface View extends IBaseView<Presenter> {
        void onGetAuthCode(AuthCode authCode);
    }

    interface Presenter extends IBasePresenter {
        void createAuthCodeByRoomManager(Context context, int commId);
        void createAuthCodeByBuildingManager(Context context, int commId);
    }
}
