/*
 * Declares a member-list view and a presenter that fetches members by id. The presenter also
 * offers two synchronous checks over a list: getManager returns a DwellerMember and isManager a
 * boolean.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

public interface DwellerMembersContract {
    interface View extends IBaseView<Presenter>{
        void onGetDwellerMembers(List<DwellerMember> members);
    }

    interface Presenter extends IBasePresenter {
        void getDwellerMembers(Context context, int id);
        DwellerMember getManager(List<DwellerMember> members);
        boolean isManager(List<DwellerMember> members);
    }
}
