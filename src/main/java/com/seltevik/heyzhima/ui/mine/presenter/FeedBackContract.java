/*
 * Declares the presenter and view pair for the feedback conversation: the presenter pages through
 * earlier messages and sends new text or image messages, and the view receives a fresh first page,
 * an appended page, a single sent message, a stop-refresh signal or a list error.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.FeedbackMsg;

import java.util.List;

public interface FeedBackContract {

    interface Presenter extends IBasePresenter {

        void refreshList(Context context);

        /**
         * Each call asks for the page after the last one requested.
         */
        void loadMoreList(Context context);

        void sendTextMsg(Context context, String msg);

        /**
         * imgPath is a local file that is uploaded before the message is created.
         */
        void sendImgMsg(Context context, String imgPath);

    }


    interface View extends IBaseView<Presenter> {

        void refreshListSuccess(List<FeedbackMsg> msgList);

        void loadMoreListSuccess(List<FeedbackMsg> msgList);

        void endRefresh();

        void onGetListDataError();

        void sendMsgSuccess(FeedbackMsg msg);

    }

}
