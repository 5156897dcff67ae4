/*
 * Pairs a presenter that posts a manager transfer to a chosen member with a view told of success
 * through that same member.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public interface DwellerMemberManagerTransferContract {
    interface View {
        void onTransferManagerSuccess(DwellerMember adminInfo);
    }

    interface Presenter extends IBasePresenter {
        void postTransferManager(Context context, DwellerMember adminInfo);
    }
}
