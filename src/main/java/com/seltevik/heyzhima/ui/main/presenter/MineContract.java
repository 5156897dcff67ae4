/*
 * Declares the contract for a user page. The presenter builds menus, checks which entries need a
 * red circle, loads and updates user info, and fetches keys, dwellers and door cards. The view
 * receives each result through its own callback.
 */
package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.MineMenu;
import com.seltevik.heyzhima.data.beans.ZlpUser;

import java.util.List;

public interface MineContract {

    interface View extends IBaseView<Presenter> {

        /**
         * The menu arrives already split into three groups, shown top, middle and bottom.
         */
        void showMenu(List<MineMenu> topList, List<MineMenu> middleList, List<MineMenu> bottomList);

        void updateMsgTip(List<MineMenu> menuList);

        void updateUserInfo(ZlpUser zlpUser);

        /**
         * These pass fetched keys, dwellers, one dweller's details and door cards to the view.
         */
        void toKeyList(List<DwellerKey> list);
        void toDwellerList(List<DwellerInfo> dwellerList);
        void toDwellerInfoDetail(DwellerInfo dwellerInfo);
        void toCardList(List<DoorCard> list);

    }

    interface Presenter extends IBasePresenter {
        void checkRedCircleShow(List<MineMenu> list);

        void checkAndShowMenu(Context context);

        void getUserInfo(Context context);

        void updateAvatar(Context context, String avatarKey);

        void getKeyList(Context context);

        void getMyDwellerList(Context context);

        void getCardList(Context context);
    }

}
