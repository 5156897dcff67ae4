/*
 * Declares the presenter and view pair for a dweller's call type screen: the presenter loads the
 * current setting and submits a new ring way with a member order, and the view receives the loaded
 * CallTypeResult or a success signal.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.CallTypeResult;
import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

public interface DwellerSetCallTypeContract {

    interface Presenter extends IBasePresenter {

        void requestCallTypeData(Context context, int dwellerId);

        /**
         * The ring way and each member's ring sort value are sent together in one request.
         */
        void requestSetCallType(Context context, int dwellerId, int commRingWay, List<DwellerMember> dwellerMemberList);

    }


    interface View extends IBaseView<Presenter> {

        void onGetCallTypeData(CallTypeResult callTypeResult);

        void onSetCallTypeSuccess();

    }


}
