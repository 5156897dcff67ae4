/*
 * Contract for the rental detail screen: the presenter fetches a house's details, similar houses
 * in the same zone and share data, and submits a comment. The view receives each result. Only the
 * detail load and the comment submission have failure callbacks; similar-house and share results
 * have none.
 */
package com.seltevik.heyzhima.ui.find.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.HouseShare;
import com.seltevik.heyzhima.data.beans.RentInfo;
import com.seltevik.heyzhima.data.beans.SamilarInfo;

import java.util.List;

public interface RentDetailContract {
    interface View extends IBaseView<Presenter>{
        //展示信息页面
        void getRentDetailInfo(RentInfo mInfo);
        //获取信息失败
        void getRentDetailInfoFail();
        //获取相似数据的返回
        void getSamilarZoneInfo(List<SamilarInfo> mList);
        //分享的详情页面
        void getShareInfo(HouseShare mShare);
        //评论结果
        void recommentResult();
        //评论失败
        void recommentResultFail();

    }
    interface Presenter extends IBasePresenter{
        //展示信息页面
        void postRentDetailInfo(Context context,String id);
        //相似数据展示
        void postSamilarZoneHouse(Context context,int zoneId,String houseId);
        //分享的信息数据
        void postHouseShare(String houseId);
        //评论提交
        void postRenterRecommentCommit(Context context,String id,int type,String content,int level);
    }
}
