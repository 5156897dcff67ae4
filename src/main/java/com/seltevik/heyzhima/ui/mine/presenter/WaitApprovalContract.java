/*
 * Couples the list of applications awaiting approval and its presenter. The presenter refreshes,
 * loads more, and agrees to or rejects a WaitApprovalBean. The view gets the pages, the bean that
 * was agreed to or rejected along with the reason, a load error and an end-of-refresh signal.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;

import java.util.List;

public interface WaitApprovalContract {
    interface View extends IBaseView<Presenter> {
        //刷新数据成功
        void refreshSuccess(List<WaitApprovalBean> data);

        //加载更多的数据成功
        void loadMoreSuccess(List<WaitApprovalBean> data);

        //同意成功
        void agreeSuccess(WaitApprovalBean bean);

        //拒绝成功
        void rejectSuccess(WaitApprovalBean bean, String rejectReason);

        //加载出错
        void onLoadError();

        //结束刷新
        void endRefresh();
    }

    /**
     * agree and reject take the bean itself, and the view's success callbacks pass a bean back,
     * with the reject reason alongside for rejectSuccess.
     */
    interface Presenter extends IBasePresenter {
        //刷新
        void refresh(Context context);

        //加载更多
        void loadMore(Context context);

        //同意申请
        void agree(Context context, WaitApprovalBean bean);

        //拒绝申请
        void reject(Context context, WaitApprovalBean bean, String rejectReason);
    }
}
