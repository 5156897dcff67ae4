/*
 * Pairs the welcome screen view, which can move to the guide, main or ad web page and show the
 * launch ad, with a presenter that checks the guide version, supplies the ad and confirms its
 * display by ad id.
 */
package com.seltevik.heyzhima.ui.others.presenter;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.elladex.baseframe.appbase.IBaseView;
import com.seltevik.heyzhima.data.beans.WelcomeAd;

/**
 * 欢迎页的Contract
 */
public interface WelcomeContract {
    //展示欢迎启动页广告
    interface View extends IBaseView<Presenter> {
        //到新特性页面
        void toGuide();
        //直接到主页
        void toMain();
        //到广告web页
        void toAdWeb(WelcomeAd welcomeAd);
        //直接展示启动页广告
        void showWelcomeAd();
        //没有启动页广告
        void noAdToMain();
    }
    interface Presenter extends IBasePresenter {
        //检查是否第一入新特性
        void checkGuideVersion();
        //返回启动页广告的bean
        WelcomeAd getWelcomeAd();
        //post 广告展示确认
        void postConfirmAd(int id);
    }
}
