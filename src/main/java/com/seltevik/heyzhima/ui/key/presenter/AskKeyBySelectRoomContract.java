/*
 * MVP contract for asking for a key by drilling down from area to plot, building and room. Each
 * Presenter getter fetches one level, keyed by the id picked at the level above, and returns it
 * through the matching View callback. postAskKey submits the request, and onAskKeySuccess reports
 * that it was accepted.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.Area;
import com.seltevik.heyzhima.data.beans.BuildingStructureData;
import com.seltevik.heyzhima.data.beans.Plot;
import com.seltevik.heyzhima.data.beans.Room;

import java.util.List;

/**
 * contract for ask key by select room
 */

public interface AskKeyBySelectRoomContract {

    public interface View extends IBaseView<Presenter>{

        void onGetAreaData(List<Area> datas);

        void onGetPlotData(List<Plot> datas);

        /**
         * Buildings come back as one structure object, not as a list like the other levels.
         */
        void onGetBuildingData(BuildingStructureData datas);

        void onGetRoomData(List<Room>datas);

        void onAskKeySuccess();

    }

    public interface Presenter extends IBasePresenter{

        void getAreaData(Context context);

        void getPlotData(Context context, int zoneId);

        void getBuildingData(Context context, int plotId);

        void getRoomData(Context context, int buildingId);

        /**
         * The last int is named tag here, but the implementation calls it userId and sends it as
         * the user id.
         */
        void postAskKey(Context context, int roomId, String phoneNum,int tag);

    }
}
