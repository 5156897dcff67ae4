/*
 * Contract between the open-door presenter and its view. openDoor starts an attempt for one
 * DwellerKey, and the view is told when to show or hide its dialog and whether the result was
 * success, failure, a network error or a disconnected key.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.data.beans.DwellerKey;

/**
 * contract for open door
 */

public interface OpenDoorContract {

    public interface View{
         void showOpenDoorDialog();
         void hideOpenDoorDialog();
         void onOpenDoorSuccess();
         void onOpenDoorFail();
         void onNetError();
         void onKeyDisconnected();
         /**
          * Lets a caller supply the ad callback after the view is built, as KeyListKeyFragment
          * does.
          */
         void setAdCallBack(AdCallBack adCallBack);

    }

    public interface Presenter extends IBasePresenter{
        void openDoor(Context context,DwellerKey dwellerKey);
    }
}
