/*
 * Pages through approval entries fetched with approvalList, which always gets 2 as its third
 * argument. refresh resets the shared cursor to page 1 and loadMore advances it, and both call
 * getHadRejectedList, which sends a success to the replace or append callback according to type.
 * Any failure stops the refresh and shows a list error, and a failed load-more also steps the
 * cursor back.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;

import java.util.List;

public class HadRejectedPresenter implements HadRejectedContract.Presenter {

    private HadRejectedContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Page cursor; it starts at 0 until refresh sets it to 1, so a loadMore made before any
     * refresh requests page 1.
     */
    private int mPageIndex;
    /**
     * Entries requested per page.
     */
    private int mPageSize = 10;


    public HadRejectedPresenter(HadRejectedContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }



    @Override
    public void refresh(Context context) {
        mPageIndex = 1;
        // 1101: first page refresh
        getHadRejectedList(context, 1101, mPageIndex, mPageSize);
    }

    @Override
    public void loadMore(Context context) {
        ++mPageIndex;
        // 1102: load more
        getHadRejectedList(context, 1102, mPageIndex, mPageSize);
    }


    private void getHadRejectedList(Context context, int type, int pageIndex, int pageSize) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getCommonManagerApi().approvalList(pageIndex, pageSize, 2),
                new NoPrograssObserver<List<WaitApprovalBean>>() {
                    @Override
                    public void onNext(List<WaitApprovalBean> waitApprovalBeanList) {
                        mView.endRefresh();
                        // A type other than 1101 or 1102 gets only endRefresh and no list
                        // callback.
                        if (type == 1101) {
                            mView.onRefreshSuccess(waitApprovalBeanList);
                        } else if (type == 1102) {
                            mView.onLoadMoreSuccess(waitApprovalBeanList);
                        }
                    }

                    @Override
                    public void onZlpRequestError(int code, String message) {
                        super.onZlpRequestError(code, message);
                        // Rolls back only a load-more whose page is still the current cursor, so a
                        // refresh or a newer loadMore made meanwhile is not undone. E.g. a
                        // loadMore for page 4 fails with the cursor at 4: it returns to 3.
                        if (type == 1102 && pageIndex == mPageIndex) mPageIndex--;
                        mView.endRefresh();
                        // Unlike the feedback list, the error callback fires for load-more
                        // failures as well as refreshes.
                        mView.onGetListError();
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        if (type == 1102 && pageIndex == mPageIndex) mPageIndex--;
                        mView.endRefresh();
                        mView.onGetListError();
                    }
                }, mLifecycleTransformer
        );
    }


    @Override
    public void subscribe() {

    }
}
