/*
 * Defines a two-step member detail flow: the presenter fetches a member's DwellerInfo for the
 * view, and deleteMember takes no member argument, so it acts on whatever the presenter loaded
 * last.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public interface DwellerMemberDetailContract {
    interface Presenter extends IBasePresenter {
        void getMemberDetail(Context context, DwellerMember member);
        void deleteMember(Context context);

    }

    interface View extends IBaseView<Presenter> {
        void onGetMemberDetail(DwellerInfo info);
        void onDeleteMemberSuccess();
    }
}
