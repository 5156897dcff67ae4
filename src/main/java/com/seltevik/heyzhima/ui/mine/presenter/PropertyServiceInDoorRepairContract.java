/*
 * Defines the in-door repair request flow. The presenter uploads repair images and creates the
 * repair from the plot, name, image URLs, type, datetime, phone and isDeal values. It also loads
 * the plot's rooms. The view is told about uploaded image URLs, room list results, and whether
 * creation succeeded or failed.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.PlotRoom;

import java.util.List;

public interface PropertyServiceInDoorRepairContract {
    interface View extends IBaseView<Presenter>{
        void onCreateInDoorRepairSuccess();
        void onCreateInDoorRepairFail();
        void onUploadImageSuccess(List<String> imageUrl);
        void onGetRoomListSuccess(List<PlotRoom> data);
    }

    interface Presenter extends IBasePresenter{
        void createInDoorRepair(Context context, int plotId, String name, List<String> imgUrls, int type,
                                long datetime, String phone, int isDeal);
        void createInDoorRepairUploadImg(Context context, List<String> imgPaths);
        void getRoomName(Context context, int plotId);
    }
}
