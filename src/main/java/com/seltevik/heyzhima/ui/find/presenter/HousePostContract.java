/*
 * Defines the contract for the screen listing a user's posted houses. The presenter sends list,
 * delete, recover and edit requests. The view gets a success or failure callback for each request,
 * plus a call that ends the refresh.
 */
package com.seltevik.heyzhima.ui.find.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.EditInfoBean;
import com.seltevik.heyzhima.data.beans.PostInfo;

import java.util.List;

public interface HousePostContract {
    interface View extends IBaseView<Presenter>{
        //获取全部信息
        void getAllInfoSuccess(List<PostInfo> mList);
        //获取全部信息失败
        void getAllInfoFail();
        //结束刷新
        void endRefuresh();

        //删除房屋信息
        void getDeleteInfo();

        void deleteFail();

        //恢复房屋
        void getRecoverInfo();

        void recovetFail();

        //编辑信息
        void getEditInfo(EditInfoBean bean);

        void editFail();
    }
    interface Presenter extends IBasePresenter{
        //获取全部信息
        void postMyPostInfo(Context context, String uid,int type);
        //删除房屋
        void postDeleteHouse(Context context,String id);
        //恢复房屋
        void postRecoverHouse(Context context,String id);
        //编辑房屋
        void postEditHouse(Context context,String id);

    }
}
