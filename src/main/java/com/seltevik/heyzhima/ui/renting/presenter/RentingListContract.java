/*
 * Defines what a renting-list screen and its presenter call on each other. The presenter loads the
 * basic dictionary and runs searches from a RentListSearchBean. The view gets the dictionary, the
 * matching properties, network errors and the end of a refresh.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;
import com.seltevik.heyzhima.ui.renting.bean.RentListSearchBean;

import java.util.List;

public interface RentingListContract {
    interface View {
        void networkError();
        void getBasicDataSuccess(RentBasicDict data);
        void searchSuccess(List<PropertyInfo> data);
        void endRefresh();
    }
    interface RentingListPresenter extends IBasePresenter {
        void getBasicDict(Context context);
        void searchHouse(Context context, RentListSearchBean data);
    }
}
