/*
 * Defines adding a household member either as a community manager or as a room manager. Both calls
 * take the same room, contact, sex, code and identity fields, and the view learns of success
 * through onAddMemberSuccess.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public interface AddMemberDirectContract {

    interface View extends IBaseView<Presenter> {
        void onAddMemberSuccess(DwellerMember dwellerMember);
    }

    interface Presenter extends IBasePresenter {
        void addMemberByCommManager(Context context, int roomId, String phone, String name, int sex, String code,
                                    int identityRoom, String identityDesc);

        void addMemberByRoomManager(Context context, int roomId, String phone, String name, int sex, String code,
                                    int identityRoom, String identityDesc);
    }
}
