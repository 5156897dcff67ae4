/*
 * Sends estate list requests through ApiBase.toRequest, each wrapped in a ProgressObserver and
 * bound to the caller's lifecycle transformer, and hands the resulting list to the view. The view
 * and transformer arrive through the constructor and are set to null in unsubscribe, so requests
 * have to be issued between those two points.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;

import java.util.List;

public class RentEstateSearchPresenter implements RentEstateSearchContract.RentEstateSearchPresenter {
    RentEstateSearchContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public RentEstateSearchPresenter(RentEstateSearchContract.View view, LifecycleTransformer lifecycleTransformer) {
        this.mView = view;
        this.mLifecycleTransformer = lifecycleTransformer;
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
    public void getDefault(Context context) {
        // The default list is requested with an empty string argument; only onNext is overridden,
        // so errors and completion get whatever ProgressObserver does by itself.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().
                getEstateSearchDefalut(""), new ProgressObserver<List<RentingSearchEstateBean>>(context) {
            @Override
            public void onNext(List<RentingSearchEstateBean> o) {
                mView.getDefaultSuccess(o);
            }
        }, mLifecycleTransformer);
    }

    @Override
    public void searchEatate(Context context, String s) {
        // The query is passed on unchanged, and the reply goes to searchSuccess rather than
        // getDefaultSuccess.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().
                searchEstate(s), new ProgressObserver<List<RentingSearchEstateBean>>(context) {
            @Override
            public void onNext(List<RentingSearchEstateBean> o) {
                mView.searchSuccess(o);
            }
        }, mLifecycleTransformer);
    }
}
