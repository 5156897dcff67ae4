/*
 * Defines the property service advice conversation for one room. The presenter pages the message
 * list and sends text or an image. The view receives refreshed or appended pages, the end of each
 * load, each sent message and a send failure.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.PropertyServiceAdvice;

import java.util.List;

public interface PropertyServiceAdviceContarct {
    interface View extends IBaseView<Presenter>{
        void onRefreshListSuccess(List<PropertyServiceAdvice> data);
        void onLoadMoreListSuccess(List<PropertyServiceAdvice> data);
        void endRefresh();
        void onSendMsgSuccess(PropertyServiceAdvice item);
        void onSendMsgFail();
    }

    interface Presenter extends IBasePresenter{
        void refreshList(Context context, int roomId);
        void loadMoreList(Context context, int roomId);
        void sendText(Context context, int roomId, String text);
        void sendImage(Context context, int roomId, String filePath);
    }
}
