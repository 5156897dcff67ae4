/*
 * Defines the paged message list: the presenter refreshes or loads the next page. The view gets
 * the first page, further pages, the end of each load and a list error.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.MyMsg;

import java.util.List;

/**
 * 我的消息
 */

public interface MyMsgContract {
    interface View extends IBaseView<Presenter>{
        void onRefreshSuccess(List<MyMsg> data);
        void onLoadMoreSuccess(List<MyMsg> data);
        void endRefresh();
        void onGetListError();
    }

    interface Presenter extends IBasePresenter{
        void refresh(Context context);
        void loadMore(Context context);
    }

}
