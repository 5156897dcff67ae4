/*
 * Declares both sides of the paged activity message list. The presenter runs refresh and loadMore
 * with a Context. The view receives each page, a failure signal and an end-of-loading call that
 * stops the indicators.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.ActivityMsg;

import java.util.List;

public interface ActivityMsgListContract {

    interface View extends IBaseView<Presenter> {

        void refreshSuccess(List<ActivityMsg> data);

        void loadMoreSuccess(List<ActivityMsg> data);

        void onGetListFail();

        void endRefresh();
    }

    interface Presenter extends IBasePresenter {
        void refresh(Context context);

        void loadMore(Context context);
    }
}
