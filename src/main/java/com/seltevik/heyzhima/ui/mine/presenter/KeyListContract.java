/*
 * Declares the presenter and view pair for a user's key list: the presenter loads the keys and
 * saves a new order, and the view is told whether each load or sort succeeded or failed.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerKey;

import java.util.List;

public interface KeyListContract {


    interface Presenter extends IBasePresenter {


        void getList(Context context);


        /**
         * The order of the list passed in is the order that gets saved.
         */
        void sortList(Context context, List<DwellerKey> list);

    }


    interface View extends IBaseView<Presenter> {


        void onGetKeyListSuccess(List<DwellerKey> list);

        void onGetKeyListFail();

        void onSortKeySuccess();

        void onSortKeyFail();

    }


}
