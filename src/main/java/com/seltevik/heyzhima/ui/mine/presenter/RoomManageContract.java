/*
 * Couples the managed room list and its presenter: the presenter refreshes or pages the list, and
 * the view gets the first page, more pages, an end-of-refresh signal and an error.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.RoomOfManage;

import java.util.List;

public interface RoomManageContract {
    /**
     * The presenter sends endRefresh before any success and before onGetRoomListError on both
     * kinds of failure.
     */
    interface View extends IBaseView<Presenter> {
        //刷新房间列表成功
        void onRefreshRoomListSuccess(List<RoomOfManage> data);

        //加载更多房间列表成功
        void onLoadMoreRoomListSuccess(List<RoomOfManage> data);

        //结束刷新状态的显示
        void endRefresh();

        //获取房间列表失败
        void onGetRoomListError();
    }

    interface Presenter extends IBasePresenter {
        //刷新房间列表
        void refreshRoomList(Context context);

        //加载更多房间列表
        void loadMoreRoomList(Context context);
    }
}
