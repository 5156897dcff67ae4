/*
 * Pages through the user's messages from the notice API on the ApiBase singleton. refresh sets the
 * page to 1 and loadMore advances it. getMsgList tags each request 1101 or 1102, so onNext routes
 * the page to onRefreshSuccess or onLoadMoreSuccess. Each callback checks mView first, because
 * unsubscribe sets it to null and a response that comes back later must not touch a missing view.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.MyMsg;

import java.util.List;

public class MyMsgPresenter implements MyMsgContract.Presenter{

    private MyMsgContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Only mPageSize is initialized; mPageIndex starts at 0 until refresh sets it to 1, so a
     * loadMore before any refresh asks for page 1.
     */
    private int mPageIndex, mPageSize = 10;

    public MyMsgPresenter(MyMsgContract.View view, LifecycleTransformer lifecycleTransformer){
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
        getMsgList(context, 1101, mPageIndex, mPageSize);
    }

    @Override
    public void loadMore(Context context) {
        mPageIndex++;
        getMsgList(context, 1102, mPageIndex, mPageSize);
    }

    private void getMsgList(Context context, final int refreshType, int pageIndex, int pageSize){
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getNoticeApi().myMsgList(pageIndex, pageSize),
                new NoPrograssObserver<List<MyMsg>>(){
                    @Override
                    public void onNext(List<MyMsg> myMsgs) {
                        if (mView == null) return;
                        mView.endRefresh();
                        if(refreshType == 1101){
                            mView.onRefreshSuccess(myMsgs);
                        } else if(refreshType == 1102){
                            mView.onLoadMoreSuccess(myMsgs);
                        }
                    }

                    @Override
                    public void onZlpRequestError(int code, String msg) {
                        super.onZlpRequestError(code, msg);
                        // The rollback runs before the null check, so the counter stays right even
                        // when the view is gone. For example, a failed load of page 3 returns it
                        // to 2, and the next loadMore retries page 3.
                        if (refreshType == 1102) mPageIndex--;
                        if (mView == null) return;
                        mView.endRefresh();
                        mView.onGetListError();
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        if (refreshType == 1102) mPageIndex--;
                        if (mView == null) return;
                        mView.endRefresh();
                        mView.onGetListError();
                    }
                }
        );
    }
}
