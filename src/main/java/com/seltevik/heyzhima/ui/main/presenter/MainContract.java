/*
 * Declares a main screen's contract. The presenter runs jobs such as caching the welcome ad and
 * menu, fetching a dialog and loading the ad configuration. The view can show an update dialog and
 * an Android dialog, and can apply the ad config.
 */
package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.AndroidDialogData;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;

public interface MainContract {

    interface View extends IBaseView<Presenter> {

        void showAppUpdateDialog();

        void showAndroidDialog(AndroidDialogData data);

        void adConfigSuccess(AdConfig config);
    }

    interface Presenter extends IBasePresenter {

        //欢迎页广告
        void getWelcomeAd();

        //缓存我的页面菜单
        void cacheMineMenu();

        //获取弹窗
        void getAndroidDialog();

        //检查更新
        void checkAppUpdate();

        //获取启动参数
        void getAppEntry();

        void getAdConfig(Context context);
    }
}
