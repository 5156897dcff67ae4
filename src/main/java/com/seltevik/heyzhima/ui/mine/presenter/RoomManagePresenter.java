/*
 * Pages through the managed room list, with mPageIndex and a page size of 10 shared across
 * requests. refreshRoomList resets to page 1, and loadMoreRoomList increments before requesting.
 * The shared getRoomList reads mPageIndex when it builds the request and uses the 1101/1102 tag to
 * choose the success callback. On either kind of failure a load more takes back its increment, and
 * the view gets endRefresh and then onGetRoomListError.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.RoomOfManage;

import java.util.List;

public class RoomManagePresenter implements RoomManageContract.Presenter {

    private RoomManageContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Starts at 1, so a loadMore before any refresh requests page 2.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;

    public RoomManagePresenter(
            RoomManageContract.View view,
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
    public void refreshRoomList(Context context) {
        mPageIndex = 1;
        getRoomList(1101, context);
    }

    @Override
    public void loadMoreRoomList(Context context) {
        // The index is bumped before the request is built, since getRoomList reads the field
        // rather than taking a page argument.
        mPageIndex++;
        getRoomList(1102, context);
    }

    // refreshType: 1101 for refresh, 1102 for load more
    private void getRoomList(final int refreshType, Context context) {
        // The page is read from the field when the request is built and is not captured for the
        // callbacks.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().roomList(mPageIndex, mPageSize), new NoPrograssObserver<List<RoomOfManage>>() {
            @Override
            public void onNext(List<RoomOfManage> data) {
                mView.endRefresh();
                if (refreshType == 1101) {
                    mView.onRefreshRoomListSuccess(data);
                } else if (refreshType == 1102) {
                    mView.onLoadMoreRoomListSuccess(data);
                }
            }

            @Override
            public void onZlpRequestError(int errorCode, String errorMsg) {
                super.onZlpRequestError(errorCode, errorMsg);
                // The decrement is made with no check of the current index: load more moves 2 to
                // 3, the request fails, and the index goes back to 2.
                if (refreshType == 1102) mPageIndex--;
                mView.endRefresh();
                // Only the error-code path shows the server's message; the thrown-failure path
                // below reports with no toast.
                mView.toastMsg(errorMsg);
                mView.onGetRoomListError();
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                if (refreshType == 1102) mPageIndex--;
                mView.endRefresh();
                mView.onGetRoomListError();
            }
        }, mLifecycleTransformer);
    }
}
