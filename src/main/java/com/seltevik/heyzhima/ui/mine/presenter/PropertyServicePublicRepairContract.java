/*
 * Couples the public repair screen and its presenter: the presenter uploads images and posts the
 * repair, and the view gets the uploaded URL list, a success or a failure.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;

import java.util.List;

public interface PropertyServicePublicRepairContract {
    interface View extends IBaseView<Presenter> {
        //发布报事报修成功
        void onCreatePublicRepairSuccess();
        //发布报事报修失败
        void onCreatePublicRepairFail();
        //上传图片成功
        void onUploadImageSuccess(List<String> imageUrlList);

    }

    /**
     * A failed image upload is also reported through onCreatePublicRepairFail, so the view cannot
     * tell that failure from a failed post by the callback alone.
     */
    interface Presenter extends IBasePresenter {
        //上传图片，显示图片列表
        void createPublicRepairUploadImg(Context context, List<String> filePath);
        //发布报事报修
        void createPublicRepair(Context context, int zoneId, String roomNum, List<String> imgUrlList, int content, long l, String content2, int count);
    }
}
