/*
 * Couples a paged repair history list and its presenter: refresh and loadMore take a status and a
 * type, and the view gets the first page, further pages, an end-of-refresh signal and a network
 * error.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.RepairHistoryBean;

import java.util.List;

public interface RepairHistoryContract {
    interface View extends IBaseView<Presenter> {
        /**
         * The presenter calls this first on every result, before success or error callbacks.
         */
        void endRefresh();

        void onRefreshSuccess(List<RepairHistoryBean> data);

        void onLoadMoreSuccess(List<RepairHistoryBean> data);

        void onNetError();
    }

    interface Presenter extends IBasePresenter {
        void refresh(Context context,int status, int type);
        void loadMore(Context context,int status, int type);
    }
}
