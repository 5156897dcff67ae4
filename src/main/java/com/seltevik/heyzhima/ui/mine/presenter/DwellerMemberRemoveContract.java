/*
 * Removes a member from a room either as room manager or as common manager, and the view is told
 * which DwellerMember was removed.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public interface DwellerMemberRemoveContract {
    interface Presenter extends IBasePresenter {
        void removeByRoomManager(Context context, DwellerMember member, int roomId);
        void removeByCommonManager(Context context, DwellerMember member, int roomId);
    }

    interface View extends IBaseView<Presenter> {
        void onRemoveSuccess(DwellerMember member);
    }
}
