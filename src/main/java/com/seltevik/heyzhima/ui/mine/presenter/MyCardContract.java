/*
 * Defines the view and presenter for the user's own door cards: the presenter reloads the list and
 * reports a card lost. The view receives the list, the end of each refresh, list errors and the
 * card reported lost.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DoorCard;

import java.util.List;

/**
 * 我的门禁卡
 */

public interface MyCardContract {
    interface View extends IBaseView<Presenter>{
        // 刷新列表成功
        void onRefreshSuccess(List<DoorCard> doorCardList);
        // 刷新结束（成功、失败）
        void endRefresh();
        // 刷新列表错误
        void onGetCardListError();
        // 挂失成功
        void onReportLossSuccess(DoorCard doorCard);
    }

    interface Presenter extends IBasePresenter{
        void refresh(Context context);
        void reportLoss(Context context, DoorCard doorCard);
    }
}
