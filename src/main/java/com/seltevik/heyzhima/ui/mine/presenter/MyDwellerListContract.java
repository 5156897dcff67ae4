/*
 * Defines the paged dweller list screen. The presenter refreshes from the first page, loads
 * further pages and asks for re-certification of one dweller. The view has separate calls for
 * replacing the list, appending a page, showing empty or error states and stopping the refresh
 * animation.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerInfo;

import java.util.List;

/**
 * 我的住户
 */

public interface MyDwellerListContract {

    interface View extends IBaseView<Presenter>{
        // 显示无数据界面
        void showEmptyView();
        // 显示加载失败界面
        void showNetErrorView();
        // 刷新列表
        void refreshData(List<DwellerInfo> data);
        // 加载更多
        void appendData(List<DwellerInfo> data);
        // 结束刷新动画
        void endRefreshAnim();
        // 重新认证成功
        void onReApplySuccess(DwellerInfo item);
    }


    interface Presenter extends IBasePresenter{
        // 刷新住户信息列表
        void refreshDwellerList(Context context, int plotId);
        // 加载更多
        void loadMoreDwellerList(Context context, int plotId);
        // 重新认证
        void reAsk(Context context, DwellerInfo dwellerInfo);
    }

}
