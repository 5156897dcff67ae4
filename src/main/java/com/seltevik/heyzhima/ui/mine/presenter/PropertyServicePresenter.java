/*
 * Loads the data for the property service screen: the service info of a plot, and the room list
 * that getMyRoomList returns for a zone. Each request goes through ApiBase with a ProgressObserver
 * built on the caller's context and the transformer given at construction, and its result is
 * passed to the matching view callback as it arrives. unsubscribe nulls both the view and the
 * transformer.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.PropertyServiceInfo;

import java.util.List;

public class PropertyServicePresenter implements PropertyServiceContract.Presenter {

    private PropertyServiceContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public PropertyServicePresenter(PropertyServiceContract.View view,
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
    public void getPropertyServiceInfo(Context context, int plotId) {
        // The info for plotId is handed to onGetPropertyServiceInfo with no checks or changes.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFeedbackApi().propertyServiceInfo(plotId),
                new ProgressObserver<PropertyServiceInfo>(context) {
                    @Override
                    public void onNext(PropertyServiceInfo propertyServiceInfo) {
                        mView.onGetPropertyServiceInfo(propertyServiceInfo);
                    }

                },mLifecycleTransformer);
    }

    @Override
    public void getRoomList(Context context, int zoneId) {
        // The second argument to getMyRoomList is fixed at 1; the dweller list goes to
        // onGetMyRoomList as received.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().getMyRoomList(zoneId,1), new ProgressObserver<List<DwellerInfo>>(context) {
            @Override
            public void onNext(List<DwellerInfo> dwellerInfos) {
                mView.onGetMyRoomList(dwellerInfos);
            }
        },mLifecycleTransformer);
    }
}
