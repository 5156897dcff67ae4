/*
 * Fetches ad and key data for KeyContract through the ApiBase singleton, pairing each request with
 * a NoPrograssObserver and the stored lifecycle transformer. Ad requests pass
 * AdType.getAdImgType() along with the ad slot constant. The two key list methods run only when
 * the user is logged in. Both save the list through UserSpUtil before telling the view, and they
 * differ only in which view callback they call.
 */
package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.Ad;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.FloatAd;
import com.seltevik.heyzhima.enums.AdType;
import com.seltevik.heyzhima.utils.sputils.UserSpUtil;

import java.util.List;

public class KeyPresenter implements KeyContract.Presenter {
    /**
     * Set to null by unsubscribe; each onNext checks it before calling back.
     */
    private KeyContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public KeyPresenter(KeyContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    /**
     * After this, the key list callbacks still save their data but skip the view, because of the
     * null checks.
     */
    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }

    @Override
    public void getBannerAdList(Context context) {
        //轮播图
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAdApi().keyBannerAd(AdType.AD_TYPE_MAIN_KEY_TOP_LOOP, AdType.getAdImgType())
                , new NoPrograssObserver<List<Ad>>() {
                    @Override
                    public void onNext(List<Ad> list) {
                        if (null != mView) mView.onGetBannerAdList(list);

                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void getFloatAd(Context context) {
        //浮窗广告
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAdApi().keyFloatAd(AdType.AD_TYPE_MAIN_KEY_FLOAT, AdType.getAdImgType()),
                new NoPrograssObserver<FloatAd>() {
                    @Override
                    public void onNext(FloatAd floatAd) {
                        if (null != mView) mView.onGetFloatAd(floatAd);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void getKeyList(Context context) {
        // Returns silently when not logged in, so no request is sent and the view gets no callback
        // at all.
        if (!ZlpApplication.getInstance().isLogin())
            return;
        //钥匙列表
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getKeyApi().keyList(""),
                new NoPrograssObserver<List<DwellerKey>>() {
                    @Override
                    public void onNext(List<DwellerKey> keyList) {
                        // The list is saved before the null check, so it is stored even when the
                        // view has already been detached.
                        UserSpUtil.saveKeyList(context, keyList);
                        if (null != mView) mView.onGetKeyList(keyList);
                    }
                }, mLifecycleTransformer);
    }

    @Override
    public void updateKeyList(Context context) {
        if (!ZlpApplication.getInstance().isLogin())
            return;
        // Requests with the same empty string argument as getKeyList, and stores the reply the
        // same way.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getKeyApi().keyList(""),
                new NoPrograssObserver<List<DwellerKey>>() {
                    @Override
                    public void onNext(List<DwellerKey> keyList) {
                        UserSpUtil.saveKeyList(context, keyList);
                        if (null != mView) mView.onUpdateKeyList(keyList);
                    }
                }, mLifecycleTransformer);
    }
}
