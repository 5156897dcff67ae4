/*
 * Hosts the three main tabs as fragments stacked in one container and switched by show/hide, and
 * runs start-up work: battery-optimization and notification-setting prompts, presenter caching, an
 * update check, push-state upload and read-status cleanup. The tab to show comes from the
 * INTENT_TAB extra, both on creation and in onNewIntent. KeyFragment asks for interstitial ads
 * through an AdCallBack that posts messages to adHandler. adHandler reads the AdConfig that
 * adConfigSuccess stores on each resume and picks UnifiedInterstitialAD or ADSuyiInterstitialAd
 * from its flags. onDestroy drops queued ad messages and releases both ad objects.
 */
package com.seltevik.heyzhima.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.UMShareAPI;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.AndroidDialog;
import com.seltevik.heyzhima.data.beans.AndroidDialogData;
import com.seltevik.heyzhima.data.beans.GoFindEvent;
import com.seltevik.heyzhima.ui.main.fragment.FindFragment;
import com.seltevik.heyzhima.ui.main.fragment.KeyFragment;
import com.seltevik.heyzhima.ui.main.fragment.MineFragment;
import com.seltevik.heyzhima.ui.main.presenter.MainContract;
import com.seltevik.heyzhima.ui.main.presenter.MainPreseneter;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;
import com.seltevik.heyzhima.utils.AppNotificationStateUtil;
import com.seltevik.heyzhima.utils.AppUpdateManager;
import com.seltevik.heyzhima.utils.HeyBeansUploadUtil;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;
import com.seltevik.heyzhima.utils.SystemUtil;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.MyActivityMsgReadStatusUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgReadStatusUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the listener of each UnifiedInterstitialAD built in getIAD, so the on-AD
 * callbacks further down receive that ad's events and only log them.
 */
public class MainActivity extends ZlpBaseActivity implements MainContract.View, UnifiedInterstitialADListener {
    private static final String TAG = MainActivity.class.getSimpleName();


    /**
     * 首页tab
     */
    private static final String INTENT_TAB = "intent_tab";
    /**
     * These are the tab codes carried in INTENT_TAB. autoSelectTab treats any other value,
     * including a missing extra, as TAB_KEY.
     */
    public static final int TAB_KEY = 1001;
    public static final int TAB_FIND = 1002;
    public static final int TAB_MINE = 1003;

    /**
     * The tab views are package-private so that MainActivity_ViewBinding can assign them. They are
     * null until binding and again after unbind.
     */
    ImageView mIvFind;

    TextView mTvFind;

    LinearLayout mLlFind;

    ImageView mIvKey;

    TextView mTvKey;

    LinearLayout mLlKey;

    ImageView mIvMine;

    TextView mTvMine;

    LinearLayout mLlMine;

    /**
     * Each fragment is created with the activity and never reassigned here. doAfterCreateView adds
     * all three to R.id.container, and the select methods switch between them with show/hide.
     */
    private FindFragment mFindFragment = new FindFragment();
    private KeyFragment mKeyFragment = new KeyFragment();
    private MineFragment mMineFragment = new MineFragment();

    //系统通知对话框
    private AndroidDialog mAndroidDialog;
    /**
     * Set in initPresenter. onResume checks it for null but doAfterCreateView does not, so
     * initPresenter must have run before doAfterCreateView.
     */
    private MainPreseneter mMainPresenter;


    /**
     * Opens on the key tab.
     */
    public static Intent buildIntent(Context context) {
        return buildIntent(context, TAB_KEY);
    }

    /**
     * The tab passed here is read by getIntentData, as the intent starts Main anew in a cleared
     * task.
     */
    public static Intent buildIntent(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        //清除的task中的所有activity，避免重复点击icon出现多个的问题（CLEAR_TASK 只与 NEW_TASK 同用时生效）
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(INTENT_TAB, tab);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置主题色
        SystemUtil.setStatusBarColor(this);

        // Both prompts are wrapped, so an exception while checking or starting a settings screen
        // is printed and creation carries on.
        try {
            // The battery-optimization check and its request intent need API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!isIgnoringBatteryOptimizations()) {
                    requestIgnoreBatteryOptimizations();
                }
            }
            // There is no record of an earlier prompt, so the user is sent to notification
            // settings on every creation while notifications are off.
            if (!isNotificationEnabled(this)) {
                Log.d(TAG, "onCreate message not ok");
                gotoSet();
            } else {
                Log.d(TAG, "onCreate message ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * selectKey runs before the fragments are added. At that point its isAdded check fails, so it
     * only restyles the tab bar. The visible tab is settled by getIntentData at the end.
     */
    @Override
    protected void doAfterCreateView() {
        //初始化钥匙tab选中
        selectKey();

        //缓存欢迎页广告图片
        mMainPresenter.getWelcomeAd();

        //缓存“我的”页面菜单列表
        mMainPresenter.cacheMineMenu();

        //app更新检查
        new AppUpdateManager(MainActivity.this).checkUpdate();

        //push消息上传
        try {
            new AppNotificationStateUtil(this).checkAndUploadPushState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //按照缓存时间，清除消息已读缓存
        MyMsgReadStatusUtil.getInstance().clearByCacheTime();
        MyActivityMsgReadStatusUtil.getInstance().clearByCacheTime();

        // Any fragments the manager already holds are removed, for example ones restored from
        // saved state, so the fresh instances added below are not stacked over them. Each removal
        // is its own transaction.
        if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(i)).commitAllowingStateLoss();
            }
        }
        if (mKeyFragment != null) {
            // KeyFragment triggers ads through these callbacks. They only post messages, and
            // adHandler decides from the cached AdConfig which network to use.
            mKeyFragment.setAdCallBack(new AdCallBack() {
                @Override
                public void load() {
                    // arg1 1 asks adHandler to load an ad.
                    Message adMessage = new Message();
                    adMessage.arg1 = 1;
                    if (adHandler != null) {
                        adHandler.sendMessage(adMessage);
                    }

                }

                @Override
                public void show() {
                    // arg1 2 asks adHandler to show an ad.
                    Message adMessage = new Message();
                    adMessage.arg1 = 2;
                    if (adHandler != null) {
                        // The show is delayed 1500 ms to give the load posted earlier time to
                        // finish. If the ad is not valid by then, showGdtInterstitial does
                        // nothing.
                        adHandler.sendMessageDelayed(adMessage, 1500);
                    }
                }
            });
        }
        //添加Fragment
        getSupportFragmentManager().beginTransaction().add(R.id.container, mFindFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.container, mMineFragment).commitAllowingStateLoss();
        // All three are added before anything is shown or hidden, so every later select call
        // passes its isAdded check.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mKeyFragment).commitAllowingStateLoss();
        // Added now, so that the tab selected below is shown and the other two hidden.
        getSupportFragmentManager().executePendingTransactions();

        //有些通知跳转过来，需要直接选中指定tab
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMainPresenter != null) {
            // Ad config is fetched again on every resume. The result is cached in adConfigSuccess
            // and read by adHandler.
            mMainPresenter.getAdConfig(this);
        }

    }

    /**
     * Reads the intent that created the activity. A missing extra gives TAB_KEY.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        int tab = TAB_KEY;
        if (intent != null) {
            tab = intent.getIntExtra(INTENT_TAB, TAB_KEY);
        }
        autoSelectTab(tab);
    }

    /**
     * Handles an intent delivered to the running activity. setIntent is not called, so getIntent()
     * still returns the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZlpLog.d(TAG, "main activity on new intent");
        if (intent == null) {
            return;
        }
        int tab = intent.getIntExtra(INTENT_TAB, TAB_KEY);
        autoSelectTab(tab);
    }

    /**
     * Each case switches tab by clicking the tab row, so the same path as a user tap runs: the
     * binding's listener calls onViewClicked, which calls the select method. For example, 1002
     * first records the FindMainSection event and then ends in selectFind.
     */
    private void autoSelectTab(int tab) {
        switch (tab) {
            case TAB_FIND: {
                //推荐提醒点击统计
                MobclickAgentEventUtil.recordEvent("FindMainSection");
                mLlFind.performClick();
                break;
            }
            case TAB_MINE: {
                mLlMine.performClick();
                break;
            }
            default: {
                //keeps TAB_KEY the last,entry the default tab
                mLlKey.performClick();
                break;
            }
        }
    }

    @Override
    protected void initPresenter() {
        // Must run before doAfterCreateView and onResume, which both use mMainPresenter.
        mMainPresenter = new MainPreseneter(this, bindToLifecycle());
        mMainPresenter.subscribe();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int msgId) {
        APPUtil.showToast(MainActivity.this, getString(msgId));
    }

    @Override
    public void toastMsg(String msgStr) {
        APPUtil.showToast(MainActivity.this, msgStr);
    }

    @Override
    public void showAppUpdateDialog() {

    }


    /**
     * Target of the listeners set in MainActivity_ViewBinding and of the performClick calls in
     * autoSelectTab. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llFind:
                selectFind();
                break;
            case R.id.llKey:
                selectKey();
                break;
            case R.id.llMine:
                selectMine();
                break;
        }
    }


    /**
     * 把activity结果分发给各子fragment
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to all three fragments whatever the request code, so each fragment
        // must ignore codes it did not start. UMShareAPI receives the result inside the
        // mMineFragment check, before MineFragment does.
        super.onActivityResult(requestCode, resultCode, data);
        ZlpLog.d(TAG, "main activity on activity result");
        if (mMineFragment != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            mMineFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mKeyFragment != null) {
            mKeyFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mFindFragment != null) {
            mFindFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Unlike the other select methods, this one also uploads a LookFindPage record and posts a
     * GoFindEvent on the default EventBus. It does so on every selection, repeated taps included.
     */
    private void selectFind() {
        HeyBeansUploadUtil.getInstance().upload(this, "LookFindPage");
        sendFindFragmentEvent();
        resetAllTab();
        // The getColor overload that takes a Theme exists from API 23; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvFind.setTextColor(getResources().getColor(R.color.mainTabCheckTvColor, getTheme()));
        } else {
            mTvFind.setTextColor(getResources().getColor(R.color.mainTabCheckTvColor));
        }
        mIvFind.setImageResource(R.mipmap.ic_main_tab_find_selected);
        // The isAdded check skips the transaction when this runs before the fragments are added,
        // but the tab bar is still restyled.
        if (mFindFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(mFindFragment).hide(mMineFragment).hide(mKeyFragment).commitAllowingStateLoss();
        }
    }

    private void selectKey() {
        resetAllTab();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvKey.setTextColor(getResources().getColor(R.color.mainTabCheckTvColor, getTheme()));
        } else {
            mTvKey.setTextColor(getResources().getColor(R.color.mainTabCheckTvColor));
        }
        mIvKey.setImageResource(R.mipmap.ic_main_tab_key_selected);
        if (mKeyFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(mKeyFragment).hide(mFindFragment).hide(mMineFragment).commitAllowingStateLoss();
        }
    }

    private void selectMine() {
        resetAllTab();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvMine.setTextColor(getResources().getColor(R.color.mainTabCheckTvColor, getTheme()));
        } else {
            mTvMine.setTextColor(getResources().getColor(R.color.mainTabCheckTvColor));
        }
        mIvMine.setImageResource(R.mipmap.ic_main_tab_mine_selected);
        if (mMineFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(mMineFragment).hide(mKeyFragment).hide(mFindFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Sets all three tabs to gray text and the normal icon. Each select method calls this first
     * and then highlights only its own tab.
     */
    private void resetAllTab() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvFind.setTextColor(getResources().getColor(R.color.colorDefaultGray, getTheme()));
            mTvKey.setTextColor(getResources().getColor(R.color.colorDefaultGray, getTheme()));
            mTvMine.setTextColor(getResources().getColor(R.color.colorDefaultGray, getTheme()));
        } else {
            mTvFind.setTextColor(getResources().getColor(R.color.colorDefaultGray));
            mTvKey.setTextColor(getResources().getColor(R.color.colorDefaultGray));
            mTvMine.setTextColor(getResources().getColor(R.color.colorDefaultGray));
        }

        mIvFind.setImageResource(R.mipmap.ic_main_tab_find_normal);
        mIvKey.setImageResource(R.mipmap.ic_main_tab_key_normal);
        mIvMine.setImageResource(R.mipmap.ic_main_tab_mine_normal);
    }


    @Override
    public void showAndroidDialog(AndroidDialogData androidDialogData) {
        // The dialog is built only on the first call, so later calls show it with the first data
        // passed. Nothing happens while it is already visible.
        if (mAndroidDialog == null) {
            mAndroidDialog = new AndroidDialog(this, androidDialogData);
        }
        if (!mAndroidDialog.isShowing()) {
            mAndroidDialog.show();
        }
    }

    private void sendFindFragmentEvent() {
        GoFindEvent goFindEvent = new GoFindEvent();
        EventBus.getDefault().post(goFindEvent);
    }

    /**
     * 是否在电池优化白名单中
     */
    private boolean isIgnoringBatteryOptimizations() {
        // Starts false, so a missing power service or an exception counts as not ignoring
        // optimizations, and onCreate then makes the request.
        boolean isIgnoring = false;
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            }
            Log.d(TAG, "isIgnoringBatteryOptimizations=" + isIgnoring);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIgnoring;
    }


    public void requestIgnoreBatteryOptimizations() {
        try {
            Log.d(TAG, "requestIgnoreBatteryOptimizations");
            // Opens the system prompt asking to exempt this package from battery optimization. If
            // it cannot start, the exception is only printed.
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断通知权限有没有打开
     */
    private boolean isNotificationEnabled(Context context) {

        // Starts false, so any exception counts as disabled and onCreate sends the user to
        // settings.
        boolean bRet = false;

        try {
            bRet = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bRet;
    }

    /**
     * 跳转到设置
     */
    private void gotoSet() {
        Intent intent = new Intent();
        // API 26 and up pass the package as EXTRA_APP_PACKAGE. API 21 to 25 pass the package and
        // uid under app_package and app_uid. Older versions open the app details screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // Settings is started as a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Called with the result of getAdConfig. A null config leaves the stored one in place, so
     * adHandler keeps using the last config received.
     */
    @Override
    public void adConfigSuccess(AdConfig adConfig) {

        ZlpLog.d(TAG, "adConfigSuccess=" + adConfig);

        if (adConfig != null) {
            //缓存广告配置封装
            SharePreferencesUtil.putObject(ZlpApplication.getInstance(), "add_config_ad", adConfig);
        }


    }

    /**
     * The UnifiedInterstitialAD callbacks only log. Showing is driven by the delayed show message,
     * not by onADReceive.
     */
    @Override
    public void onADClicked() {
        ZlpLog.d(TAG, "aamainactivity onADClicked");
    }

    @Override
    public void onADClosed() {
        ZlpLog.d(TAG, "aamainactivity onADClosed");
    }

    @Override
    public void onADExposure() {
        ZlpLog.d(TAG, "aamainactivity onADExposure");
    }

    @Override
    public void onADLeftApplication() {
        ZlpLog.d(TAG, "aamainactivity onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        ZlpLog.d(TAG, "aamainactivity onADOpened");
    }

    @Override
    public void onADReceive() {
        ZlpLog.d(TAG, "aamainactivity onADReceive");
    }

    @Override
    public void onNoAD(AdError adError) {
        ZlpLog.d(TAG, "aamainactivity onNoAD adError=" + adError.getErrorMsg());
    }

    @Override
    public void onVideoCached() {
        ZlpLog.d(TAG, "aamainactivity onVideoCached");
    }

    /**
     * iad is replaced by getIAD on each load and destroyed in onDestroy. interstitialAd and
     * adSuyiInterstitialAdInfo are set by loadAdSuyiInterstitial.
     */
    private UnifiedInterstitialAD iad;
    private ADSuyiInterstitialAd interstitialAd;
    private ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo;

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages are
     * handled on that thread's looper.
     */
    private Handler adHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                // The config is read again from shared preferences for each message, so the latest
                // one stored by adConfigSuccess applies. A missing config makes the message a
                // no-op.
                AdConfig adConfig = (AdConfig) SharePreferencesUtil.getObject(ZlpApplication.getInstance(), "add_config_ad");
                if (adConfig != null) {
                    ZlpLog.d(TAG, "adConfig=" + adConfig.toString());
                    // Adnet wins when both flags are Y. The ADSuyi branch handles only arg1 1,
                    // because its onAdReceive shows the ad itself; the delayed show message does
                    // nothing there.
                    if ("Y".equals(adConfig.getAdnet())) {
                        if (msg.arg1 == 1) {
                            loadGdtInterstitial();
                        } else if (msg.arg1 == 2) {
                            showGdtInterstitial();
                        }
                    } else if ("Y".equals(adConfig.getADmobile())) {
                        if (msg.arg1 == 1) {
                            loadAdSuyiInterstitial();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each load replaces the previous ad through getIAD. Load results arrive on this activity's
     * listener methods.
     */
    private void loadGdtInterstitial() {
        ZlpLog.d(TAG, "aamainactivity ad_load");
        iad = getIAD();
        if (iad != null) {
            iad.loadAD();
        }
    }

    /**
     * Builds a new ADSuyiInterstitialAd on each load. The ad is shown as soon as onAdReceive
     * fires, without waiting for a show message.
     */
    private void loadAdSuyiInterstitial() {
        interstitialAd = new ADSuyiInterstitialAd(this);
        interstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdReady----->");
            }

            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
                adSuyiInterstitialAdInfo = adInfo;
                ADSuyiAdUtil.showInterstitialAdConvenient(MainActivity.this, adSuyiInterstitialAdInfo);
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdReceive----->");
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdExpose----->");
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdClick----->");
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdClose----->");
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    String errorStr = error.toString();
                    ZlpLog.d(TAG, "ADSuyiDemoConstant onAdFailed----->" + errorStr);
                }
            }
        });
        interstitialAd.loadAd("YOUR_ADSUYI_INTERSTITIAL_AD_ID");

    }

    /**
     * Shows only an ad that exists and reports itself valid. Otherwise the request is dropped
     * without notice.
     */
    public void showGdtInterstitial() {
        ZlpLog.d(TAG, "aamainactivity ad_showAD");
        if (iad != null && iad.isValid()) {
            iad.show();
        }
    }

    /**
     * 销毁旧的插屏广告并创建新实例
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // Passing this registers the activity as the ad's listener.
        iad = new UnifiedInterstitialAD(this, "YOUR_GDT_INTERSTITIAL_POS_ID", this);
        return iad;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Pending ad messages are dropped, and iad and the ADSuyi ad are released here.
        adHandler.removeCallbacksAndMessages(null);
        if (iad != null) {
            iad.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
        adSuyiInterstitialAdInfo = null;
    }
}
