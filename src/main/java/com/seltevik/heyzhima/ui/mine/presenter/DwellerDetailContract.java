/*
 * Declares the dweller detail screen's view callbacks and the presenter requests behind them:
 * loading dweller info, leaving a room, switching incoming calls and setting a call-ignore time.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

public interface DwellerDetailContract {
    interface View extends IBaseView<Presenter> {
        void onGetDwellerMembers(List<DwellerMember> members);
        void onExitRoomSuccess();
        void onSwitchAcceptCallInSuccess();
        /**
         * Receives the same ignore-time string that setCallIgnoreTime sent.
         */
        void onCallIgnoreTimeSetSuccess(String callIgnoreTime);

        /**
         * Gets the DwellerInfo fetched by getDwellerInfo, with its card count already filled in.
         */
        void updateDwellerInfo(DwellerInfo info);
    }

    interface Presenter extends IBasePresenter {
        void getDwellerInfo(Context context, int id);
        void exitRoom(Context context, int dwellerId, int roomId);
        void switchAcceptCallIn(Context context, int roomId, boolean acceptCallIn);
        void setCallIgnoreTime(Context context, int roomId, String ignoreTime);

    }
}
