/*
 * Declares the calls between a view and its presenter that load home content, a banner list and a
 * floating ad, and that report ad ids and check counts; each fetch answers through a matching View
 * method, and two also have a failure callback.
 */
package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.BannerAd;
import com.seltevik.heyzhima.data.beans.FloatingAd;
import com.seltevik.heyzhima.data.beans.HomeBean;

import java.util.List;

public interface FindContract {

    interface View extends IBaseView<Presenter> {

        void getFindData(HomeBean roomBeans);

        void getBannerAd(List<BannerAd> bannerAdList);

        void getFolatAd(FloatingAd floatingAdList);

        void getFindDataFail();

        void getBannerAdFail();
    }

    interface Presenter extends IBasePresenter {
        /**
         * FindPresenter passes keyOrRent unchanged to the home content request, with no range
         * check.
         */
        void postHomeInfo(Context context, int keyOrRent);

        void postBannerInfo(Context context);

        void postFloatInfo(Context context);

        void uploadId(Context context, String id);

        void postCheckCount(Context context, String id);

    }
}
