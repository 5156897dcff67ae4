/*
 * Sends the house-post screen's requests through the shared ApiBase singleton and routes each
 * outcome back to the view. Each method builds a call from the find API, wraps it in an observer
 * and hands both, with the stored lifecycle transformer, to toRequest. Listing uses
 * NoPrograssObserver, while delete, recover and edit use a ProgressObserver built from the
 * caller's Context. Every outcome (success, server error or transport failure) reports to the view
 * and then calls endRefuresh.
 */
package com.seltevik.heyzhima.ui.find.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EditInfoBean;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.PostInfo;

import java.util.List;

public class HousePostPresenter  implements HousePostContract.Presenter {
    private HousePostContract.View mView;
    /**
     * Passed to every toRequest call below and cleared in unsubscribe.
     */
    private LifecycleTransformer mLifecycleTransformer;

    /**
     * The view and transformer are held until unsubscribe, and every request method relies on
     * both.
     */
    public HousePostPresenter(HousePostContract.View mView, LifecycleTransformer mLifecycleTransformer) {
        this.mView = mView;
        this.mLifecycleTransformer = mLifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // The callbacks below call mView with no null check, so no request may deliver a result
        // after this point.
        mView = null;
        mLifecycleTransformer = null;
    }

    /**
     * 获取发布信息的所有数据
     *
     * @param context
     * @param uid
     * @param type
     */
    @Override
    public void postMyPostInfo(Context context, String uid, int type) {
        // uid and type go to postAllInfo as given, and no progress indicator is involved because
        // NoPrograssObserver is used.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().postAllInfo(uid,type), new NoPrograssObserver<List<PostInfo>>(){
            @Override
            public void onNext(List<PostInfo> value) {
                // Success hands the list over before ending the refresh. Both failure paths below
                // end it too, so the refresh ends once per request whatever the outcome.
                mView.getAllInfoSuccess(value);
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestError(int code, String msg) {
                // super runs first so the base observer still handles the server's code and
                // message before the view is told.
                super.onZlpRequestError(code, msg);
                mView.getAllInfoFail();
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                mView.getAllInfoFail();
                mView.endRefuresh();
            }
        },mLifecycleTransformer);
    }

    /**
     * 删除房屋对应的接口
     *
     * @param context
     * @param id
     */
    @Override
    public void postDeleteHouse(Context context, String id) {
        // Unlike the listing request, this uses a ProgressObserver built from the caller's
        // context. The server replies with EmptyData, so success carries no payload to the view.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().postDelete(id), new ProgressObserver<EmptyData>(context){
            @Override
            public void onNext(EmptyData value) {
                mView.getDeleteInfo();
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestError(int code, String msg) {
                super.onZlpRequestError(code, msg);
                mView.deleteFail();
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                mView.deleteFail();
                mView.endRefuresh();
            }
        },mLifecycleTransformer);
    }

    /**
     * 恢复房屋对应的接口
     *
     * @param context
     * @param id
     */
    @Override
    public void postRecoverHouse(Context context, String id) {
        // Same flow as deletion, but against postRecover, reporting through getRecoverInfo or
        // recovetFail.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().postRecover(id), new ProgressObserver<EmptyData>(context){
            @Override
            public void onNext(EmptyData value) {
                mView.getRecoverInfo();
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestError(int code, String msg) {
                super.onZlpRequestError(code, msg);
                mView.recovetFail();
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                mView.recovetFail();
                mView.endRefuresh();
            }
        },mLifecycleTransformer);
    }

    /**
     * 编辑房屋的接口
     *
     * @param context
     * @param id
     */
    @Override
    public void postEditHouse(Context context, String id) {
        // Edit replies with an EditInfoBean, which goes straight to getEditInfo. Either failure
        // path reports editFail instead.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().postEdit(id), new ProgressObserver<EditInfoBean>(context){
            @Override
            public void onNext(EditInfoBean value) {
                mView.getEditInfo(value);
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestError(int code, String msg) {
                super.onZlpRequestError(code, msg);
                mView.editFail();
                mView.endRefuresh();
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                mView.editFail();
                mView.endRefuresh();
            }
        },mLifecycleTransformer);
    }
}
