/*
 * Couples room selection and its presenter: the presenter fetches a community dweller list by item
 * id and pid, and the room structure of a zone, and the view gets each list through its own
 * callback.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.CommunityDwellerInfo;
import com.seltevik.heyzhima.data.beans.RoomStructure;

import java.util.List;

public interface RoomManageSelectRoomContract {
    /**
     * onGetRoomList gets the community dweller list, and onGetRoomStructure the structure items of
     * a zone.
     */
    interface View extends IBaseView<Presenter>{


        //获取房间小区列表成功
        void onGetRoomList(List<CommunityDwellerInfo> infoList);
        //获取房间列表成功
        void onGetRoomStructure(List<RoomStructure> structureList);
    }

    /**
     * getRoomList takes the item id before pid; the presenter passes them to the community API in
     * the other order.
     */
    interface Presenter extends IBasePresenter{

        //获取房间列表
        void getRoomList(Context context, int itemId, int pid);

        //获取具体楼栋的房间
        void getRoomStructure(Context context, int zoneId);
    }
}
