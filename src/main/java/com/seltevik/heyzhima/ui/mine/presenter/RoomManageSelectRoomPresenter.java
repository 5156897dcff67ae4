/*
 * Loads the lists used to pick a room. getRoomStructure asks the zone API for the items of a zone,
 * and getRoomList asks the community API for a dweller list. Each uses a ProgressObserver built on
 * the caller's context and the transformer from construction, and passes its result unchanged to
 * its own view callback. unsubscribe nulls the view and the transformer.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.CommunityDwellerInfo;
import com.seltevik.heyzhima.data.beans.RoomStructure;

import java.util.List;

public class RoomManageSelectRoomPresenter implements RoomManageSelectRoomContract.Presenter {

    private RoomManageSelectRoomContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public RoomManageSelectRoomPresenter(
            RoomManageSelectRoomContract.View view,
            LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }

    @Override
    public void getRoomStructure(Context context, int zoneId) {
        // zoneId is passed to items as it is, and the structure list goes to onGetRoomStructure as
        // received.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getZoneApi().items(zoneId),
                new ProgressObserver<List<RoomStructure>>(context) {
                    @Override
                    public void onNext(List<RoomStructure> roomStructureList) {
                        mView.onGetRoomStructure(roomStructureList);
                    }

                },mLifecycleTransformer);
    }
    @Override
    public void getRoomList(Context context, int itemId, int pid) {
        // The arguments are passed to list as pid first, then itemId, the reverse of this method's
        // own order.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommunityApi().list(pid,itemId),
                new ProgressObserver<List<CommunityDwellerInfo>>(context) {
                    @Override
                    public void onNext(List<CommunityDwellerInfo> infoList) {
                        mView.onGetRoomList(infoList);
                    }

                },mLifecycleTransformer);
    }
}
