/*
 * Describes a refreshable member list: the view gets the new list, a network-error state and an
 * end-of-refresh signal. Unlike the other contracts here, its View does not extend IBaseView.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

public interface DwellerMemberListContract {
    interface View {
        void refreshMemberList(List<DwellerMember> list);
        void showNetErrorView();
        void endRefresh();
    }

    interface Presenter extends IBasePresenter {
        void refreshMemberListByRoomManager(Context context, int roomId);
        void refreshMemberListByCommonManager(Context context, int roomId);
    }
}
