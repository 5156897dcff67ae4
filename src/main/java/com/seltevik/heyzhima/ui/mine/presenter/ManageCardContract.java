/*
 * Declares the presenter and view pair for managing door cards: the presenter loads the cards of
 * one commId and forbids a single card, and the view gets the card list, a stop-refresh signal and
 * the card that was forbidden.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DoorCard;

import java.util.List;

public interface ManageCardContract {

    interface Presenter extends IBasePresenter {

        void refresh(Context context, int commId);


        void forbidCard(Context context, DoorCard doorCard);


    }

    interface View extends IBaseView<Presenter> {

        void endRefresh();

        void onRefreshSuccess(List<DoorCard> cardList);

        void onForbidSuccess(DoorCard doorCard);

    }

}
