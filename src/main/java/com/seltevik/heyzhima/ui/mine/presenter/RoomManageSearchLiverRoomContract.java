/*
 * Couples the dweller search by phone and its presenter: the presenter takes a phone string, and
 * the view gets the matching members or a failure.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

public interface RoomManageSearchLiverRoomContract {
    interface View extends IBaseView<Presenter> {
        //搜索成功，返回搜索结果
        void onSearchResult(List<DwellerMember> members);

        //搜索失败
        void onSearchFail();

    }

    interface Presenter extends IBasePresenter {
        //家庭成员搜索
        void search(Context context, String phone);
    }
}
