/*
 * Loads and saves the call type of a dweller record. requestCallTypeData fetches a CallTypeResult
 * for display, and requestSetCallType packs the chosen ring way and each member's ring order into
 * a SetCallTypeRequestData and posts it. Both requests go through ApiBase with the stored
 * lifecycle transformer, and both callbacks skip the view once unsubscribe has cleared it.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.base.api.base.RequestMap;
import com.seltevik.heyzhima.data.beans.CallTypeResult;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.data.requestbean.SetCallTypeRequestData;

import java.util.List;

public class DwellerSetCallTypePresenter implements DwellerSetCallTypeContract.Presenter{

    private static final String TAG = "DwellerSetCallTypePresenter";

    private DwellerSetCallTypeContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public DwellerSetCallTypePresenter(DwellerSetCallTypeContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void unsubscribe() {
        mView = null;
        // Both references are cleared, so a request started after this gets no transformer and its
        // result reaches no view.
        mLifecycleTransformer = null;
    }



    @Override
    public void requestCallTypeData(Context context, int dwellerId) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getDwellersApi().getCallType(dwellerId),
                new ProgressObserver<CallTypeResult>(context) {
                    @Override
                    public void onNext(CallTypeResult callTypeResult) {
                        // The null check drops a result that arrives after unsubscribe.
                        if (mView != null) mView.onGetCallTypeData(callTypeResult);
                    }
                }, mLifecycleTransformer
        );
    }




    @Override
    public void requestSetCallType(Context context, int dwellerId, int commRingWay, List<DwellerMember> dwellerMemberList) {

        // Keyed by each member's dweller id as text, with that member's ring sort as the value; a
        // null list sends an empty map. E.g. members (id 12, sort 1) and (id 15, sort 2) give
        // {"12":"1", "15":"2"}.
        RequestMap<String, String> sort = new RequestMap<>();
        if (dwellerMemberList != null) {
            for (DwellerMember dwellerMember : dwellerMemberList) {
                sort.put(String.valueOf(dwellerMember.getDwellerId()),String.valueOf(dwellerMember.getDwellerRingSort()));
            }
        }

        SetCallTypeRequestData data = new SetCallTypeRequestData();
        // The dwellerId parameter is sent as the request's commId field.
        data.setCommId(dwellerId);
        data.setCommRingWay(commRingWay);
        data.setSort(sort);

        ApiBase.getInstance()
                .toRequest(
                        ApiBase.getInstance().getDwellersApi().setCallType(data),
                        new ProgressObserver<String>(context,true) {
                            @Override
                            public void onNext(String s) {
                               // Only the success signal reaches the view; the response string is
                               // not used.
                               if (mView != null) mView.onSetCallTypeSuccess();
                            }
                        }, mLifecycleTransformer
                );
    }

    @Override
    public void subscribe() {

    }
}
