/*
 * Pairs a view that receives a default estate list, a search result list or a network error with a
 * presenter that loads the defaults or searches by a text query.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;

import java.util.List;

public interface RentEstateSearchContract {

    interface View{
        void getDefaultSuccess(List<RentingSearchEstateBean> searchEstateBeans);

        void searchSuccess(List<RentingSearchEstateBean> list);

        void networkError();
    }

    interface RentEstateSearchPresenter extends IBasePresenter{
        void getDefault(Context context);

        void searchEatate(Context context, String s);
    }
}
