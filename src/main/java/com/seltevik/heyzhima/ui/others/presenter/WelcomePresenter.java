/*
 * Decides, on the welcome screen, whether to send the user to the guide or to the welcome ad. It
 * compares a guide version kept in shared preferences with a number read from the app's version
 * info. When the stored value is lower, it stores the new number first and then asks the view for
 * the guide, so the guide appears once for each increase of that number.
 */
package com.seltevik.heyzhima.ui.others.presenter;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.WelcomeAd;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

public class WelcomePresenter implements WelcomeContract.Presenter {

    private static final String TAG = WelcomePresenter.class.getSimpleName();

    private WelcomeContract.View mView;

    public WelcomePresenter(WelcomeContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Clearing the view here is what makes the null check in showAd skip the ad request once
        // the screen has gone away.
        mView = null;
    }

    @Override
    public void checkGuideVersion() {
        int localVersion = getLocalVersion();
        int appVersion = getAppVersion();
        ZlpLog.d(TAG, "localVersion=" + localVersion);
        ZlpLog.d(TAG, "appVersion=" + appVersion);
        // Example: stored 3 and app 4 saves 4 and opens the guide. On the next launch 4 against 4
        // falls to the ad branch.
        if (localVersion < appVersion) {
            saveLocalVersion(appVersion);
            mView.toGuide();
        } else {
            ZlpLog.d(TAG, "welcomeAd");
            showAd();
        }
    }

    public void showAd() {
        if (mView != null) {
            mView.showWelcomeAd();
        }
    }

    public void saveLocalVersion(int localVersion) {
        CommonSpUtil.saveFirstGuideVersion(ZlpApplication.getInstance(), localVersion);
    }

    public int getLocalVersion() {
        return CommonSpUtil.getFirstGuideVersion(ZlpApplication.getInstance());
    }

    public int getAppVersion() {
        return Integer
                .parseInt(APPUtil.getAppVersionInfo(ZlpApplication.getInstance(), 2));
    }

    @Override
    public void postConfirmAd(int type) {

    }

    @Override
    public WelcomeAd getWelcomeAd() {
        return CommonSpUtil.getWelcomeAd(ZlpApplication.getInstance());
    }
}
