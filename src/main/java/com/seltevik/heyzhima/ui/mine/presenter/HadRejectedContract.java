/*
 * Declares the presenter and view pair for a paged list of approval entries: the presenter
 * refreshes from the first page or loads the next one, and the view gets a replacing or appended
 * list, a list error and a stop-refresh signal.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;

import java.util.List;

public interface HadRejectedContract {

    interface Presenter extends IBasePresenter {

        void refresh(Context context);

        void loadMore(Context context);

    }


    interface View extends IBaseView<Presenter> {

        void onRefreshSuccess(List<WaitApprovalBean> approvalBeanList);

        void onLoadMoreSuccess(List<WaitApprovalBean> approvalBeanList);

        void onGetListError();

        void endRefresh();

    }
}
