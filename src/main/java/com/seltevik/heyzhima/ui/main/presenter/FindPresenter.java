/*
 * Turns each FindContract request into a network call through the shared ApiBase singleton and
 * sends the result back to the view. Every call follows one pattern: an API method builds the
 * request, toRequest runs it with a NoPrograssObserver subclass, and the stored lifecycle
 * transformer is passed along. Banner, floating ad and home content results reach the view only
 * while it is still attached. unsubscribe clears both fields, so responses that arrive later are
 * dropped.
 */
package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.BannerAd;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.FloatingAd;
import com.seltevik.heyzhima.data.beans.HomeBean;
import com.seltevik.heyzhima.enums.AdType;

import java.util.List;

public class FindPresenter implements FindContract.Presenter {

    /**
     * Becomes null after unsubscribe, so every callback checks it before use.
     */
    private FindContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public FindPresenter(FindContract.View view, LifecycleTransformer lifecycleTransformer){
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }
    /*获得轮播图数据*/
    @Override
    public void postBannerInfo(Context context) {
        // A failed banner request is reported through getBannerAdFail; the Throwable itself is not
        // passed to the view.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAdApi().findBannerAd(AdType.AD_TYPE_MAIN_FIND_TOP_LOOP),
                new NoPrograssObserver<List<BannerAd>>() {
                    @Override
                    public void onNext(List<BannerAd> bannerAdList) {
                        if (null != mView) mView.getBannerAd(bannerAdList);
                    }
                    @Override
                    public void onZlpRequestFail(Throwable throwable) {
                        if (null != mView) mView.getBannerAdFail();
                    }
                }, mLifecycleTransformer);
    }

    /*获得浮动广告*/
    @Override
    public void postFloatInfo(Context context) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAdApi().findFolatAd(AdType.AD_TYPE_MAIN_FIND_POP),
                new NoPrograssObserver<FloatingAd>() {
                    @Override
                    public void onNext(FloatingAd floatingAdList) {
                        if (null != mView) mView.getFolatAd(floatingAdList);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void postHomeInfo(Context context, int keyOrRent) {
        // keyOrRent goes straight into findContent. Success hands over the whole HomeBean, and a
        // failure reported through onZlpRequestFail becomes getFindDataFail.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().findContent(keyOrRent),
                new NoPrograssObserver<HomeBean>() {
            @Override
            public void onNext(HomeBean homeBean) {
                if (null != mView) mView.getFindData(homeBean);
            }

            @Override
            public void onZlpRequestFail(Throwable throwable) {
                if (null != mView) mView.getFindDataFail();
            }
        }, mLifecycleTransformer);
    }

    @Override
    public void uploadId(Context context, String id) {
        // The ad id is sent and the EmptyData reply is ignored; nothing in this observer notifies
        // the view.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAdApi().uploadAd(id),
                new NoPrograssObserver<EmptyData>() {
                    @Override
                    public void onNext(EmptyData emptyData) { }
                }, mLifecycleTransformer);

    }
    /*浏览数*/
    @Override
    public void postCheckCount(Context context, String id) {
        // Uses the same pattern as uploadId, but against checkCount.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAdApi().checkCount(id),
                new NoPrograssObserver<EmptyData>() {
                    @Override
                    public void onNext(EmptyData emptyData) { }
                }, mLifecycleTransformer);
    }

    @Override
    public void subscribe() { }

    @Override
    public void unsubscribe() {
        // Clearing the view makes the null checks in the callbacks drop any response that arrives
        // after detach.
        mView = null;
        mLifecycleTransformer = null;
    }
}
