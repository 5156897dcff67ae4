/*
 * Declares setting a member as manager. The presenter posts the chosen DwellerMember and the view
 * receives the result through onSetManagerSuccess. Its View does not extend IBaseView.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public interface CommonManagerSetManagerContract {
    interface View {
        void onSetManagerSuccess(DwellerMember result);
    }

    interface Presenter extends IBasePresenter {
        void postSetManager(Context context, DwellerMember item);
    }
}
