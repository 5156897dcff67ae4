/*
 * Runs the launch screen: after privacy consent is found in preferences or given in a dialog, it
 * calls the presenter's checkGuideVersion. The presenter holds this activity as its
 * WelcomeContract.View, so the navigation and ad methods here are the callbacks it can invoke.
 * showWelcomeAd reads a cached AdConfig and starts one of three splash SDKs (ADSuyiSplashAd,
 * SplashAD or TTAdNative), or goes straight to the main screen. The SDKs draw into the bound
 * container and drive the shared skipView text, and most of their end, skip and failure callbacks
 * lead to toMain. onDestroy stops the timer, the presenter subscription, queued handler posts and
 * the ADSuyi ad.
 */
package com.seltevik.heyzhima.ui.others;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.WelcomeAd;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.others.presenter.WelcomeContract;
import com.seltevik.heyzhima.ui.others.presenter.WelcomePresenter;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;
import com.seltevik.heyzhima.ui.view.PrivacyPolicyDialog;
import com.seltevik.heyzhima.utils.SystemUtil;
import com.seltevik.heyzhima.utils.TTAdManagerHolder;
import com.seltevik.heyzhima.utils.TToast;
import com.seltevik.heyzhima.utils.UIUtils;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends ZlpBaseActivity implements WelcomeContract.View, SplashADListener {
    private static final String TAG = WelcomeActivity.class.getSimpleName() ;
    private WelcomePresenter mWelcomePresenter;
    private CountDownTimer mCountDownTimer;
    private boolean mForceGoMain;
    /**
     * Milliseconds: the fetch timeout for SplashAD and TTAdNative, and the longest display time
     * handed to ADSuyiSplashAd together with the skip view.
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * Skip label with the remaining seconds filled in; SplashAD ticks are rounded from
     * milliseconds, while ADSuyi ticks are used as given.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * container and skipView are package-private so WelcomeActivity_ViewBinding can assign them
     * and later null them, which is why several uses below check them for null.
     */
    FrameLayout container ;
    TextView skipView ;
    /**
     * Kept after the fetch so the SplashAD callbacks can read its ext map and eCPM level.
     */
    private SplashAD splashAD;
    private PrivacyPolicyDialog ppd = null;
    /**
     * Set to the wall-clock time whenever fetchSplashAD starts a request.
     */
    private long fetchSplashADTime = 0;
    /**
     * When true, fetchSplashAD only fetches the ad instead of fetching it and showing it in the
     * container.
     */
    private boolean loadAdOnly = false;
    /**
     * Main-looper handler used to post toMain from onNoAD; onDestroy removes whatever is still
     * queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private TTAdNative mTTAdNative;
    private String mCodeId = "YOUR_PANGLE_SPLASH_CODE_ID";//穿山甲开屏广告的id
    private boolean mIsExpress = false; //是否请求模板广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZlpLog.d(TAG,"onCreate") ;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer = null ;
        }
        if (mWelcomePresenter!=null){
            mWelcomePresenter.unsubscribe();
        }
        // Clearing queued callbacks stops a pending toMain posted by onNoAD from starting the main
        // screen after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        // The ADSuyi ad is released before super.onDestroy, and the field is nulled so the null
        // check skips it on any later pass.
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.release();
            adSuyiSplashAd = null;
        }
        super.onDestroy();
    }

    /**
     * Consent is a boolean under xml_key_policy_privacy in the xml_key_rent preferences, and a
     * missing value counts as false, so a fresh install always sees the dialog. Both branches need
     * mWelcomePresenter to have been set by initPresenter.
     */
    @Override
    protected void doAfterCreateView() {
        //只有同意了 应用权限隐私协议  否则直接关闭APP
        if (!SharePreferencesUtil.getBoolean(WelcomeActivity.this,"xml_key_rent",
                "xml_key_policy_privacy",false)) {
            ppd = new PrivacyPolicyDialog(WelcomeActivity.this);
            ppd.show();
            ppd.setOnClickBottomListener(new PrivacyPolicyDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {//点击确定
                    ZlpLog.d(TAG,"onCreate onPositiveClick") ;
                    ppd.dismiss();
                    // The flag is saved and canInitThirdPartySDK runs before checkGuideVersion, so
                    // both are done by the time the presenter's flow can reach showWelcomeAd.
                    SharePreferencesUtil.saveBoolean(WelcomeActivity.this, "xml_key_rent",
                            "xml_key_policy_privacy", true);
                    ((ZlpApplication) getApplication()).canInitThirdPartySDK();
                    mWelcomePresenter.checkGuideVersion();
                }

                @Override
                public void onNegtiveClick() {
                    //点击取消
                    ZlpLog.d(TAG,"onCreate onNegtiveClick") ;
                    ppd.dismiss();
                    // Declining saves nothing, so the dialog comes back on the next launch; finish
                    // closes the screen without reaching the presenter.
                    finish();
                }
            });
        }else {
            mWelcomePresenter.checkGuideVersion();
        }
    }



    @Override
    protected void initPresenter() {
        // The presenter is built with this activity as its view and subscribed at once; onDestroy
        // unsubscribes it.
        mWelcomePresenter = new WelcomePresenter(this);
        mWelcomePresenter.subscribe();
    }


    @Override
    public void setPresenter(WelcomeContract.Presenter presenter) {

    }


    @Override
    public void toastMsg(int resid) {
        APPUtil.showToast(this,getString(resid));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this,msg);
    }

    @Override
    public void toGuide() {
        // Only starts the guide; this activity is not finished here.
        startActivity(FirstGuideActivity.buildIntent(this));
    }

    @Override
    public void toMain() {
        // If the top activity is NimCallActivity, nothing is started and the call screen stays in
        // front; otherwise MainActivity is launched with FLAG_ACTIVITY_CLEAR_TASK added. This
        // method never finishes the welcome screen itself.
        String topActivityName = SystemUtil.getTopActivity(this);
        if (!"com.seltevik.heyzhima.ui.others.call.NimCallActivity".equals(topActivityName)) {
            Intent intent = MainActivity.buildIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void noAdToMain() {
        // The null check keeps repeated calls from stacking timers. Only the first call starts a
        // 2000 ms countdown with 1000 ms ticks, and onFinish clears the field before toMain, so
        // onDestroy has nothing left to cancel.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                    toMain();
                }
            };
            mCountDownTimer.start();
        }

    }

    @Override
    public void toAdWeb(WelcomeAd welcomeAd) {
        // A null ad or an empty link returns with no navigation; otherwise the link opens in
        // H5Activity and this screen finishes.
        if (welcomeAd == null) {
            return;
        }
        String url = welcomeAd.getAdLink();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startActivity(H5Activity.buildIntent(this, url, "", 1001));
        finish();
    }

    @Override
    public void showWelcomeAd() {
        ZlpLog.d(TAG,"showWelcomeAd") ;
        // Without a network, no ad request is made and the main screen opens directly.
        if (!SystemUtil.isNetworkAvailable(this)) {
            toMain();
            return ;
        }

        // The config is the object cached under add_config_ad in preferences; null means nothing
        // is cached and falls to the no-ad branch.
        AdConfig adConfig = (AdConfig) SharePreferencesUtil.getObject(ZlpApplication.getInstance(),
                "add_config_ad");
        ZlpLog.d(TAG,"showWelcomeAd adConfig=" + adConfig) ;
        if (adConfig!=null){
            // ADmobile set to Y wins over the other flags. Otherwise one of Adnet and Pangolin
            // must be Y and the other N: Adnet Y with Pangolin N picks SplashAD, Adnet N with
            // Pangolin Y picks TTAdNative. Any other pairing, such as both Y or a null flag, shows
            // no ad.
            if ("Y".equals(adConfig.getADmobile())){
                showAdSuyiSplash();
            }else {
                if ( "Y".equals(adConfig.getAdnet()) && "N".equals(adConfig.getPangolin())){//优量汇
                    toYouLiangHui() ;
                }else if ( "N".equals(adConfig.getAdnet()) && "Y".equals(adConfig.getPangolin())){//穿山甲
                    toSanQiAd() ;
                }else {
                    //其他配置 不显示开屏页
                    if (container!=null) {
                        // Clearing the container and hiding the skip label leaves no ad view or
                        // countdown on screen before toMain runs.
                        container.removeAllViews();
                    }
                    if (skipView!=null) {
                        skipView.setVisibility(View.GONE);
                    }
                    toMain();
                }
            }

        }else {
            //广告配置为空 不显示开屏页
            if (container!=null) {
                container.removeAllViews();
            }
            if (skipView!=null) {
                skipView.setVisibility(View.GONE);
            }
            toMain();
        }
        }

    private void toYouLiangHui(){
        if (skipView!=null) {
            // SplashAD is handed skipView as its skip control, so the label is shown here;
            // loadSplashAd hides it instead.
            skipView.setVisibility(View.VISIBLE);
        }
        ZlpLog.d(TAG,"toYouLiangHui") ;
        // Android 6.0 及以上需先申请运行时权限，再拉取开屏广告
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            // Below Android 6.0, permissions are granted at install time, so the fetch starts at
            // once.
            fetchSplashAD(this, container, skipView, getPosId(), this, AD_TIME_OUT);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty results array contains no denied entry, so it returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    private String getPosId() {
        // A pos_id extra on the launching intent overrides the default position id.
        String posId = getIntent().getStringExtra("pos_id");
        if (TextUtils.isEmpty(posId)) {
            posId = "YOUR_GDT_SPLASH_POS_ID";
        }
        return posId;
    }
    /**
     * 拉取开屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String posId, SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        // loadAdOnly starts false and is not changed here, so this path fetches the ad and shows
        // it in adContainer in one call, with this activity as the listener.
        if (loadAdOnly) {
            splashAD.fetchAdOnly();
        } else {
            splashAD.fetchAndShowIn(adContainer);
        }
    }

    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Each permission not yet granted is collected, so only the missing ones are requested.
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, container, skipView, getPosId(), this, AD_TIME_OUT);
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult, which is the
            // only place this path fetches the ad once the user answers.
            requestPermissions(requestPermissions, 1024);
        }
    }
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad is fetched only when the code is 1024 and no result is denied. Any other code or
        // any denial opens this app's system settings page and finishes the welcome screen without
        // reaching the main screen.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, container, skipView, getPosId(), this, AD_TIME_OUT);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onADPresent() {
        ZlpLog.i(TAG, "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        // getExt may return null, in which case an empty click URL is logged.
        ZlpLog.i(TAG, "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        ZlpLog.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
        if (skipView!=null) {
            // Remaining milliseconds are rounded to whole seconds: for example, 4600 ms becomes
            // 4.6 and rounds to 5, so the label shows 5.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        ZlpLog.i(TAG, "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        ZlpLog.i(TAG, "SplashADFetch" + " expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
        // The delta is in milliseconds against elapsedRealtime, and integer division truncates it.
        // For example, 1,830,000 ms gives 1830 s, then minute 30 and second 30.
        long expireDelta = expireTimestamp - SystemClock.elapsedRealtime();
        int minute = (int) ((expireDelta / 1000) / 60);
        int second = (int) ((expireDelta / 1000) - minute * 60);
        ZlpLog.d(TAG, "加载成功,广告将在:" + minute + "分" + second + "秒后过期，请在此之前展示(showAd)");
    }

    @Override
    public void onADDismissed() {
        ZlpLog.i(TAG, "SplashADDismissed");
        // Dismissal is the normal exit of the SplashAD path to the main screen.
        toMain() ;
    }

    @Override
    public void onNoAD(AdError error) {
        String msg = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());
        ZlpLog.i(TAG, msg);
        // toMain is posted through the main-looper handler rather than called directly, so
        // onDestroy's removeCallbacksAndMessages can drop it if the activity is already gone.
        handler.post(new Runnable() {
            @Override
            public void run() {
                toMain();
            }
        });
    }







    private void toSanQiAd(){
        ZlpLog.d(TAG,"toSanQiAd") ;
        //步骤1:申请必要的权限
        try {
            // A failure in the permission request is only printed, so creating the ad native and
            // loading still go ahead.
            TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        //步骤2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // loadSplashAd uses mTTAdNative, so it must follow the createAdNative call above.
        loadSplashAd();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd ( ) {
        // This splash does not use skipView, so the label is hidden.
        if (skipView!=null) {
            skipView.setVisibility(View.GONE);
        }
        AdSlot adSlot;
        // mIsExpress starts false and is not changed here, so the plain slot with only the image
        // size is built.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // Both error and timeout fall through to toMain, and the request is bounded by AD_TIME_OUT
        // milliseconds.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                ZlpLog.d(TAG,String.valueOf(s));
                toMain() ;
            }

            @Override
            public void onTimeout() {
                ZlpLog.d(TAG,"onTimeout");
                toMain() ;
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ZlpLog.d(TAG,"开屏广告请求成功") ;
                // A null ad returns without calling toMain, so this branch does not navigate on
                // its own.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                ZlpLog.d(TAG,"onSplashAdLoad view=" + view) ;
                // The splash view is attached only if it exists, the container is bound and the
                // activity is not finishing; otherwise the main screen opens, and the listeners
                // below are still set on the ad.
                if (view!=null && container!=null && !WelcomeActivity.this.isFinishing()) {
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);
                    ZlpLog.d(TAG,"onSplashAdLoad in") ;
                }else {
                    //不展示开屏页
                    toMain() ;
                }

                //设置广告互动监听回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        ZlpLog.d(TAG,"onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ZlpLog.d(TAG,"onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        ZlpLog.d(TAG,"onAdSkip");
                        // Both skipping and the countdown running out lead to toMain.
                        toMain() ;
                    }

                    @Override
                    public void onAdTimeOver() {
                        ZlpLog.d(TAG,"onAdTimeOver");
                        toMain() ;
                    }
                });
                // 4: 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }

            }
        }, AD_TIME_OUT);
    }


    /**
     * 显示 toast
     * @param text
     */
    private void showToast(String text) {
            TToast.show(WelcomeActivity.this, text);
    }


    /*****************************************************************************************************************
     *                                          ADSuyi 广告平台广告
     *****************************************************************************************************************/
    private ADSuyiSplashAd adSuyiSplashAd;
    /**
     * The label is shown because setSkipView below passes it to the ad as its skip control.
     */
    private void showAdSuyiSplash() {
        if (skipView!=null) {
            skipView.setVisibility(View.VISIBLE);
        }
        /**
         * 初始化开屏广告对象
         * @param activity 上下文对应的 activity
         * @param container 开屏广告容器
         */
        adSuyiSplashAd = new ADSuyiSplashAd(this, container);

        /**
         * 构建本地扩展参数，设置开屏广告尺寸
         */
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        // The requested size is the screen's pixel width by its pixel height minus 20; for a 1080
        // by 2340 screen, that is 1080 by 2320.
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(width, height - 20))
                .build();
        /**
         * 设置扩展参数
         */
        adSuyiSplashAd.setLocalExtraParams(extraParams);
        /**
         *  关闭沉浸式
         */
        adSuyiSplashAd.setImmersive(false);

        /**
         * 设置跳过控件以及广告展示的最长时间
         */
        adSuyiSplashAd.setSkipView(skipView,AD_TIME_OUT);
        /**
         * 设置广告监听器
         */
        adSuyiSplashAd.setListener(new ADSuyiSplashAdListener() {
            // The tick value is written into the label unchanged, with none of the millisecond
            // rounding used in the SplashAD tick.
            @Override
            public void onADTick(long time) {
                if (skipView != null) {
                    skipView.setText(String.format(SKIP_TEXT, time));
                }

                ZlpLog.d(TAG, "adSuyiSplashAd倒计时剩余时长（单位秒）" + time);
            }

            @Override
            public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
                // Skip, close and failure each call toMain.
                toMain() ;
                ZlpLog.d(TAG, "adSuyiSplashAd广告跳过回调，不一定准确，埋点数据仅供参考... ");
            }

            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                ZlpLog.d(TAG, "adSuyiSplashAd广告获取成功回调... ");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                ZlpLog.d(TAG, "adSuyiSplashAd广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                ZlpLog.d(TAG, "adSuyiSplashAd广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                ZlpLog.d(TAG, "adSuyiSplashAd广告关闭回调，需要在此进行页面跳转");
                toMain() ;
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A null error is not logged, but toMain still runs.
                if (adSuyiError != null){
                    Log.d(TAG, "adSuyiSplashAd onAdFailed----->" + adSuyiError.toString());
                }
                toMain();
            }
        });

        /**
         * 加载广告
         */
        adSuyiSplashAd.loadAd("YOUR_ADSUYI_SPLASH_POS_ID");
            }


        }
