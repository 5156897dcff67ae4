/*
 * Contract for the property information list: the presenter loads one page for a user, and the
 * view receives the list or a failure, then a call that ends the refresh.
 */
package com.seltevik.heyzhima.ui.find.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.PropertyInfo;

import java.util.List;

/**
 * 物业信息列表
 */
public interface PropertyListContract {
    interface View extends IBaseView<Presenter>{
        //获取信息
        void getPropertylistSuccess(List<PropertyInfo> mList);
        //结束刷新
        void onEndRefresh();
        //获取信息失败
        void propertyDataFail();
    }
    interface Presenter extends IBasePresenter{
        //展示信息
        void startRefresh(Context context, String uid, int page);
    }
}
