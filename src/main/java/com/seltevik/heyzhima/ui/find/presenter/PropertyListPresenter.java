/*
 * Loads one page of the property list through ApiBase and reports it to the view. startRefresh
 * passes uid and page to postPropertylist with a NoPrograssObserver and the lifecycle transformer
 * given at construction. Success and both kinds of failure finish with onEndRefresh, and
 * unsubscribe clears both fields.
 */
package com.seltevik.heyzhima.ui.find.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.PropertyInfo;

import java.util.List;

public class PropertyListPresenter implements PropertyListContract.Presenter {
    private PropertyListContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public PropertyListPresenter(PropertyListContract.View mView, LifecycleTransformer mLifecycleTransformer) {
        this.mView = mView;
        this.mLifecycleTransformer = mLifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }

    /**
     * 开始展示信息
     *
     * @param context
     * @param uid
     * @param page 页码，从 1 开始
     */
    @Override
    public void startRefresh(Context context, String uid, int page) {
        // page is sent unchanged, so a caller loading the next page must increase it itself. Per
        // the doc comment, the first page is 1.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().postPropertylist(uid, page), new NoPrograssObserver<List<PropertyInfo>>(){
            @Override
            public void onNext(List<PropertyInfo> value) {
                mView.getPropertylistSuccess(value);
              mView.onEndRefresh();
            }

            @Override
            public void onZlpRequestError(int code, String msg) {
                // super runs first so the base observer still handles the error code and message.
                super.onZlpRequestError(code, msg);
                mView.propertyDataFail();
                mView.onEndRefresh();
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                mView.propertyDataFail();
                mView.onEndRefresh();
            }
        },mLifecycleTransformer);

    }
}
