/*
 * Pages through repair history and keeps the current page in mPageIndex: refresh resets it to 1,
 * and loadMore advances it before requesting. Both go through getRepairHistoryList, which tags the
 * request 1101 or 1102 so that its callbacks choose the refresh or load-more view method. Every
 * result first ends the refresh indicator, and a failed load more gives its page back so that a
 * retry asks for it again.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.RepairHistoryBean;

import java.util.List;

public class RepairHistoryPresenter implements RepairHistoryContract.Presenter {
    private RepairHistoryContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Starts at 0 until refresh sets 1, so a loadMore before any refresh asks for page 1.
     */
    private int mPageIndex;
    /**
     * Sent with every request; never changed.
     */
    private int mPageSize = 20;

    public RepairHistoryPresenter(
            RepairHistoryContract.View view,
            LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }

    @Override
    public void refresh(Context context,int status, int type) {
        mPageIndex = 1;
        // The caller's type is passed in the slot named t, while the parameter named type carries
        // the 1101 tag.
        getRepairHistoryList(context, 1101, status, type, mPageIndex, mPageSize);
    }

    @Override
    public void loadMore(Context context,int status, int type) {
        // The index is rolled back when this request fails, so the next call asks for the
        // same page again.
        getRepairHistoryList(context, 1102, status, type, ++mPageIndex, mPageSize);
    }

    // type: 1101 for refresh, 1102 for load more
    private void getRepairHistoryList(Context context,
                                      final int type,
                                      final int status,
                                      int t,
                                      final int pageIndex,
                                      final int pageSize) {
        // t and status go to feedbackList along with the page. pageIndex is captured so the
        // callbacks know which page this request asked for.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFeedbackApi().feedbackList(t,status,pageIndex,pageSize), new NoPrograssObserver<List<RepairHistoryBean>>() {
            @Override
            public void onNext(List<RepairHistoryBean> data) {
                mView.endRefresh();
                if (type == 1101) {
                    mView.onRefreshSuccess(data);
                } else {
                    mView.onLoadMoreSuccess(data);
                }
            }

            @Override
            public void onZlpRequestError(int errorCode, String errorMsg) {
                super.onZlpRequestError(errorCode, errorMsg);
                mView.endRefresh();
                // A failed load more ends the indicator and rolls back the page index. onNetError
                // is reported for refresh alone.
                if (type == 1101) {
                    mView.onNetError();
                } else if (mPageIndex == pageIndex) {
                    // Guarded so that it only undoes this request's own step: page 3 fails while
                    // mPageIndex is still 3, so it goes back to 2. If a refresh has reset it to 1
                    // in the meantime, 1 differs from 3 and nothing changes.
                    mPageIndex--;
                }
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                mView.endRefresh();
                // Thrown failures are handled the same way as error codes.
                if (type == 1101) {
                    mView.onNetError();
                } else if (mPageIndex == pageIndex) {
                    mPageIndex--;
                }
            }
        },mLifecycleTransformer);
    }
}
