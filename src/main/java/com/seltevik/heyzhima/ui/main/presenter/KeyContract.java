/*
 * Declares the calls between a key screen's view and its presenter: banner ads, a floating ad and
 * the key list are fetched, and each result has its own view callback.
 */
package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.Ad;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.FloatAd;

import java.util.List;

public interface KeyContract {
    interface View extends IBaseView<Presenter> {
        void onGetBannerAdList(List<Ad> list);

        void onGetFloatAd(FloatAd floatAd);

        void onGetKeyList(List<DwellerKey> list);

        /**
         * KeyPresenter sends the key list here from updateKeyList, and to onGetKeyList from
         * getKeyList.
         */
        void onUpdateKeyList(List<DwellerKey> list);

    }

    interface Presenter extends IBasePresenter {
        void getBannerAdList(Context context);

        void getFloatAd(Context context);

        void getKeyList(Context context);

        void updateKeyList(Context context);
    }
}
