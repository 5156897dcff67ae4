/*
 * Drives the dweller detail screen. Each method fires one request through ApiBase and forwards the
 * result to the view on success. Room info comes from the common-manager API; ring switching,
 * call-ignore time and leaving a room go through the dwellers API. Only getDwellerInfo reshapes
 * data, by merging the card count into the DwellerInfo. unsubscribe clears the view only and
 * leaves the transformer in place.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.CommunityDwellerDetail;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.EmptyData;

public class DwellerDetailPresenter implements DwellerDetailContract.Presenter {
    private DwellerDetailContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    
    public DwellerDetailPresenter(DwellerDetailContract.View view, LifecycleTransformer lifecycleTransformer) {
        this.mView= view;
        this.mLifecycleTransformer= lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView= null;
    }

    @Override
    public void getDwellerInfo(Context context, int id) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().roomInfo(id),
                new ProgressObserver<CommunityDwellerDetail>(context, context.getString(R.string.requesting)) {
                    @Override
                    public void onNext(CommunityDwellerDetail detail) {
                        // A missing body or missing dweller info ends the callback quietly, so the
                        // view gets no update at all.
                        if (detail== null || detail.getDwellerInfo()== null){
                            return;
                        }

                        DwellerInfo info= detail.getDwellerInfo();
                        // The count is concatenated with an empty string, so a count of 3 is
                        // stored as "3".
                        info.setCardCount(detail.getCardCount()+"");
                        mView.updateDwellerInfo(info);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void switchAcceptCallIn(Context context, int id, boolean acceptCallIn) {
        // true maps to "Y" and false to "N". The id argument goes unchanged to setRingOpen.
        String isRingOpen= acceptCallIn? "Y" : "N";
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().setRingOpen(isRingOpen, id),
                new ProgressObserver<EmptyData>(context, context.getString(R.string.posting), true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        mView.onSwitchAcceptCallInSuccess();
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void setCallIgnoreTime(Context context, int dwellerId, String ignoreTime) {
        // This uses the toRequest overload that takes only the transformer, and the observer is
        // subscribed afterwards without message text. The id is sent as a string, so 42 becomes
        // "42".
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().setCallIgnoreTime(dwellerId+"", ignoreTime), mLifecycleTransformer)
                .subscribe(new ProgressObserver<EmptyData>(context, true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // Unlike the other callbacks here, this one skips the view call once
                        // unsubscribe has cleared the view.
                        if (mView== null){
                            return;
                        }
                        mView.onCallIgnoreTimeSetSuccess(ignoreTime);
                    }
                });
    }

    @Override
    public void exitRoom(Context context, int dwellerId, int roomId) {
        // Both ids go to exitRoom. Success carries no data to the view.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().exitRoom(dwellerId, roomId),
                new ProgressObserver<EmptyData>(context, context.getString(R.string.posting), true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        mView.onExitRoomSuccess();
                    }
                }, mLifecycleTransformer);
    }
}
