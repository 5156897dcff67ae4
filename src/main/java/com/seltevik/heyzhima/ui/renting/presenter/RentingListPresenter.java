/*
 * Presenter for the renting list: it loads the rent dictionary and runs house searches through the
 * shared ApiBase request helper, then passes each result to the view. Both requests use the view
 * and lifecycle transformer handed in at construction, and unsubscribe drops both references.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;
import com.seltevik.heyzhima.ui.renting.bean.RentListSearchBean;

import java.util.List;

public class RentingListPresenter implements RentingListContract.RentingListPresenter {
    private RentingListContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public RentingListPresenter(RentingListContract.View mView, LifecycleTransformer lifecycleTransformer) {
        this.mView = mView;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Releases the view and transformer held since construction; the request methods read both
        // fields each time they run.
        mView = null;
        mLifecycleTransformer = null;
    }


    @Override
    public void getBasicDict(Context context) {
        // Requests the dictionary with an empty string argument; unlike searchHouse, this observer
        // is not given the context, which this method never reads.
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance()
                                .getRentHouseApi()
                                .getRentBasicData("")
                        , new NoPrograssObserver<RentBasicDict>(false) {
                            @Override
                            public void onNext(RentBasicDict rentBasicDict) {
                                mView.getBasicDataSuccess(rentBasicDict);
                            }
                        }, mLifecycleTransformer);
    }

    @Override
    public void searchHouse(Context context, RentListSearchBean rentListSearchBean) {
        // The search bean goes straight to the API; the view gets the returned list unchanged.
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getRentHouseApi().searchRentData(rentListSearchBean)
                        , new ProgressObserver<List<PropertyInfo>>(context) {
                            @Override
                            public void onNext(List<PropertyInfo> propertyInfos) {
                                // endRefresh runs on both the success and error paths, so the
                                // view's refresh state ends however the request finishes.
                                mView.endRefresh();
                                mView.searchSuccess(propertyInfos);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base observer's own error handling runs first, and only then
                                // is the view told about the failure.
                                super.onError(e);
                                mView.endRefresh();
                                mView.networkError();
                            }
                        }, mLifecycleTransformer);

    }
}
