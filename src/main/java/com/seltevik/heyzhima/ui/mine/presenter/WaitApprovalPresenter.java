/*
 * Drives a paged list of items awaiting approval and the agree and reject actions on them,
 * relaying server results to the view. refresh resets the page to 1 and loadMore advances it, and
 * both go through getWaitApprovalData, whose observer uses the load type to choose which view
 * callback gets the list or the error. agree and reject each send one request under a progress
 * observer showing the requesting text, and hand the same bean back to the view on success. Every
 * request runs through the stored lifecycle transformer, and unsubscribe clears both the view and
 * that transformer.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.List;

public class WaitApprovalPresenter implements WaitApprovalContract.Presenter {
    private static final String TAG = "WaitApprovalPresenter";

    private WaitApprovalContract.View mView;
    /**
     * Fixed page size sent with every list request.
     */
    private int mPageSize = 10;
    /**
     * Current page, counted from 1: set to 1 by refresh, raised before each load-more request, and
     * stepped back by rewindPage when that request fails.
     */
    private int mPageIndex;

    private LifecycleTransformer mLifecycleTransformer;


    public WaitApprovalPresenter(WaitApprovalContract.View view,
                                 LifecycleTransformer transformer) {
        this.mView = view;
        this.mLifecycleTransformer = transformer;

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
        // Resetting before the request means the next load-more asks for page 2.
        mPageIndex = 1;
        // 1101: refresh
        getWaitApprovalData(1101, mPageIndex, mPageSize);
    }

    @Override
    public void loadMore(Context context) {
        // Raised before the request so the new page is asked for; after a refresh loads page 1
        // this asks for page 2, and if that fails the index returns to 1.
        mPageIndex += 1;
        // 1102: load more
        getWaitApprovalData(1102, mPageIndex, mPageSize);
    }

    @Override
    public void agree(Context context, WaitApprovalBean waitApprovalBean) {
        // A null item sends no request and gives no callback to the view.
        if (waitApprovalBean == null) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().agreeApproval(waitApprovalBean.getDwellerId())
                , new ProgressObserver<EmptyData>(context, context.getString(R.string.requesting), true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        mView.agreeSuccess(waitApprovalBean);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void reject(Context context, WaitApprovalBean waitApprovalBean, String remark) {
        if (waitApprovalBean == null) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().rejectApproval(waitApprovalBean.getDwellerId(), remark)
                , new ProgressObserver<EmptyData>(context, context.getString(R.string.requesting), true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        mView.rejectSuccess(waitApprovalBean, remark);
                    }
                }, mLifecycleTransformer);

    }

    /**
     * Steps the page index back only if it still equals the page that failed, so a refresh that
     * reset the index while a load-more was in flight is not undone; index 3 with failed page 3
     * becomes 2, while index 1 with failed page 3 stays 1.
     */
    private void rewindPage(int failedPage) {
        if (mPageIndex == failedPage) mPageIndex = failedPage - 1;
    }

    /**
     * The parameters shadow the fields of the same names, so the callbacks below see the page that
     * was requested, not whatever the field holds when the response arrives.
     */
    private void getWaitApprovalData(int loadType, int mPageIndex, int mPageSize) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().approvalList(mPageIndex, mPageSize, 0)
                , new NoPrograssObserver<List<WaitApprovalBean>>() {
                    @Override
                    public void onNext(List<WaitApprovalBean> waitApprovalBeans) {
                        // The refresh indicator is stopped before the list is routed, for both
                        // load types.
                        mView.endRefresh();
                        if (loadType == 1101) {
                            mView.refreshSuccess(waitApprovalBeans);
                        } else if (loadType == 1102) {
                            mView.loadMoreSuccess(waitApprovalBeans);
                        }
                    }

                    @Override
                    public void onZlpRequestError(int errorCode, String errorMsg) {
                        super.onZlpRequestError(errorCode, errorMsg);
                        ZlpLog.d(TAG, "onZlpRequestError");
                        mView.endRefresh();
                        // Only a failed refresh reports a load error; a failed load-more stops
                        // the indicator and steps the page index back.
                        if (loadType == 1101) {
                            mView.onLoadError();
                        } else if (loadType == 1102) {
                            // Passes the requested page held by the shadowing parameter, which
                            // rewindPage compares against the field.
                            rewindPage(mPageIndex);
                        }
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        // Network-level failures get the same handling as the server errors above.
                        super.onZlpRequestFail(e);
                        mView.endRefresh();
                        if (loadType == 1101) {
                            mView.onLoadError();
                        } else if (loadType == 1102) {
                            rewindPage(mPageIndex);
                        }
                    }
                }, mLifecycleTransformer);


    }


}
