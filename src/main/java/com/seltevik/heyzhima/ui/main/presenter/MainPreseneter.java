/*
 * Implements MainContract by sending requests through the ApiBase singleton. Two requests only
 * cache data for later: the welcome ad is stored with CommonSpUtil and its image is preloaded
 * through FrescoHelper, and the menu string is stored as received. getAdConfig is the only call
 * that passes the lifecycle transformer and reports back to the view, and it uses a
 * ProgressObserver built from the caller's Context. unsubscribe clears only the view reference.
 */
package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.AndroidDialogData;
import com.seltevik.heyzhima.data.beans.WelcomeAd;
import com.seltevik.heyzhima.enums.AdType;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

public class MainPreseneter implements MainContract.Presenter {

    private static final String TAG = "MainPreseneter";
    private MainContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public MainPreseneter(MainContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // With the view cleared, an ad config that arrives later is only logged, not delivered.
        mView = null;
    }

    @Override
    public void getWelcomeAd() {

        //欢迎页
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAdApi().welcomeAd(AdType.AD_TYPE_OPEN_SCREEN, AdType.getAdImgType()),
                new NoPrograssObserver<WelcomeAd>() {
                    @Override
                    public void onNext(WelcomeAd welcomeAd) {
                        // A null reply leaves any stored welcome ad untouched. Saving uses the
                        // application instance because the method takes no Context.
                        if (null != welcomeAd) {
                            CommonSpUtil.saveWelcomeAd(ZlpApplication.getInstance(), welcomeAd);
                            FrescoHelper.preLoadImage(welcomeAd.getImg());
                        }

                    }
                });
    }

    @Override
    public void cacheMineMenu() {

        // The menu comes back as a raw String and is saved without parsing.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().mineMenu(""), new NoPrograssObserver<String>() {
            @Override
            public void onNext(String s) {
                CommonSpUtil.saveMineMenu(ZlpApplication.getInstance(), s);
            }
        });

    }

    @Override
    public void getAndroidDialog() {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().dialogForAndroid(""),
                new NoPrograssObserver<AndroidDialogData>() {
                    @Override
                    public void onNext(AndroidDialogData androidDialogData) {

                    }
                });
    }

    @Override
    public void checkAppUpdate() {

    }

    @Override
    public void getAppEntry() {

    }

    @Override
    public void getAdConfig(Context context) {
        // The start, onNext and onError log lines let a trace show how the request ended.
        ZlpLog.d(TAG, "getAdConfig start");
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().getAdConfig(),
                new ProgressObserver<AdConfig>(context) {
                    @Override
                    public void onNext(AdConfig adConfig) {
                        // The view is notified only while attached, but the onNext log line is
                        // written either way.
                        if (mView != null) {
                            mView.adConfigSuccess(adConfig);
                        }
                        ZlpLog.d(TAG, "getAdConfig onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the ProgressObserver keeps its own error
                        // handling; the message is logged afterwards.
                        super.onError(e);
                        ZlpLog.d(TAG, "getAdConfig onError=" + e.getMessage());
                    }
                }, mLifecycleTransformer);
    }
}
