/*
 * Defines the property service screen's pair: the presenter fetches the service info for a room
 * and the room list for a plot. The view receives each result through its own callback.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.PropertyServiceInfo;

import java.util.List;

/**
 * 物业申报
 */

public interface PropertyServiceContract {
    interface View extends IBaseView<Presenter>{
        void onGetPropertyServiceInfo(PropertyServiceInfo propertyServiceInfo);
        void onGetMyRoomList(List<DwellerInfo> roomList);
    }

    interface Presenter extends IBasePresenter{
        void getPropertyServiceInfo(Context context, int roomId);
        void getRoomList(Context context, int plotId);
    }
}
