/*
 * Pairs a view that is told when a card request succeeds with a presenter that takes a card number
 * plus community and room ids.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;

public interface DredgeCardContract {
    interface View extends IBaseView<Presenter>{
        void onDredgeSuccess();
    }

    interface Presenter extends IBasePresenter{
        void dredgeCard(Context context, String cardNo, int commId, int roomId);
    }
}
