/*
 * Loads activity messages page by page from the notice API and hands each result to an
 * ActivityMsgListContract.View. refresh resets to page 1 and loadMore moves forward one page; both
 * call getMsgListData. Its observer sends a page to refreshSuccess or loadMoreSuccess according to
 * the request code. If a load-more fails, the page counter steps back so the same page is
 * requested next time. unsubscribe drops the view and transformer references.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.ActivityMsg;

import java.util.List;

public class ActivityMsgListPresenter implements ActivityMsgListContract.Presenter {

    private ActivityMsgListContract.View mView;
    /**
     * The last page requested, counting from 1. It stays 0 until the first refresh, so a loadMore
     * before any refresh asks for page 1.
     */
    private int mPageIndex;
    private int mPageSize = 20;
    private LifecycleTransformer mLifecycleTransformer;

    public ActivityMsgListPresenter(ActivityMsgListContract.View view, LifecycleTransformer lifecycleTransformer) {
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
    public void refresh(Context context) {
        mPageIndex = 1;
        // 1101: 刷新
        getMsgListData(context, 1101, mPageIndex, mPageSize);
    }

    @Override
    public void loadMore(Context context) {
        // Example: from page 3 this asks for page 4; if that request fails, the error handlers set
        // the counter back to 3.
        mPageIndex++;
        // 1102: 加载更多
        getMsgListData(context, 1102, mPageIndex, mPageSize);
    }

    /**
     * refreshType is captured as final, so each response is routed by the kind of request that
     * made it, even if a newer request has started since.
     */
    private void getMsgListData(Context context, final int refreshType, final int pageIndex, int pageSize) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getNoticeApi().sortList(5, pageIndex, pageSize),
                new NoPrograssObserver<List<ActivityMsg>>() {
                    @Override
                    public void onNext(List<ActivityMsg> data) {
                        if (refreshType == 1101) {
                            mView.refreshSuccess(data);
                        } else if (refreshType == 1102) {
                            mView.loadMoreSuccess(data);
                        }

                        // Called after the data is delivered so the list's loading indicators
                        // stop.
                        mView.endRefresh();
                    }

                    @Override
                    public void onZlpRequestError(int code, String msg) {
                        super.onZlpRequestError(code, msg);
                        // The counter rolls back only if no newer loadMore has moved it since.
                        // Example: a request for page 4 fails while the counter is still 4, so it
                        // returns to 3. A failed refresh leaves the counter alone.
                        if (refreshType == 1102 && mPageIndex == pageIndex) {
                            mPageIndex--;
                        }
                        mView.endRefresh();
                        mView.onGetListFail();
                    }

                    @Override
                    public void onZlpRequestFail(Throwable throwable) {
                        super.onZlpRequestFail(throwable);
                        if (refreshType == 1102 && mPageIndex == pageIndex) {
                            mPageIndex--;
                        }
                        mView.endRefresh();
                        mView.onGetListFail();
                    }
                }, mLifecycleTransformer);
    }
}
