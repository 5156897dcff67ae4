/*
 * Sets up the app process: stores the instance as a static singleton, starts networking, crash
 * handling, image loading, gallery, messaging, payment and a socket service, and registers the
 * WeChat API handle. Analytics, sharing, ad and push SDKs start only through canInitThirdPartySDK.
 * init calls that method only when the stored privacy-consent flag is true, so a fresh install
 * runs without those SDKs until it is called. Login state is read from stored login info on every
 * query rather than cached.
 */
package com.seltevik.heyzhima.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.webkit.WebView;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.elladex.baseframe.appbase.CrashHandler;
import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.elladex.baseframe.utils.galleryfinal.GalleryFinalUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.others.LoginActivity;
import com.seltevik.heyzhima.ui.others.call.NimCallHelper;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;
import com.seltevik.paylib.PayManager;

public class ZlpApplication extends MultiDexApplication {
    
    private static final String TAG = ZlpApplication.class.getSimpleName();
    private static ZlpApplication sInstance;
    private IWXAPI mWxapi = null;
    Handler myHandler = new Handler();

    public static ZlpApplication getInstance() {
        return sInstance;
    }

    /**
     * Platform keys are set when the object is constructed, before onCreate, and
     * canInitThirdPartySDK sets them again.
     */
    public ZlpApplication() {
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before init, because init and canInitThirdPartySDK pass getInstance()
        // to the analytics SDK and would otherwise pass null.
        sInstance = this;
        init();
        registeToWx();

    }

    /**
     * Null until onCreate has run registeToWx.
     */
    public IWXAPI getWXApi() {
        return mWxapi;
    }

    private void registeToWx() {
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxapi.registerApp("YOUR_WX_APP_ID");
    }


    // 隐私政策中用户同意后，调用该函数以初始化第三方SDK
    public void canInitThirdPartySDK() {
        // 友盟初始化
        UMConfigure.init(getInstance(), "YOUR_UMENG_APP_KEY", "default_channel", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 注册平台配置---微信
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.seltevik.heyzhima.fileprovider");
        // 注册平台配置---QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.tencent.sample2.fileprovider");
        Tencent.setIsPermissionGranted(true);  // 注意这里要是用户不同意就要传false进来
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //广点通
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        // 广点通渠道
        GlobalSetting.setChannel(9);
        // Push and ad SDKs start only along this consent path; init never calls them directly.
        initJpush();
        // 初始化阿德
        initAdSuYi();
    }

    private void init() {
        // Pre-initialisation runs on every start whether or not consent was given. Full
        // initialisation waits for the consent check below.
        UMConfigure.preInit(getInstance(), "YOUR_UMENG_APP_KEY", "default_channel");
        // 里面使用第三方sdk必需要在用户同意后调用
        if (SharePreferencesUtil.getBoolean(this, "xml_key_rent", "xml_key_policy_privacy", false)) {
            canInitThirdPartySDK();
        }
        MultiDex.install(this);
        // 网络请求
        ApiBase.getInstance().init(this);
        // 异常拦截
        CrashHandler.getInstance().init(this);


        // fresco
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build());
        //gallery
        GalleryFinalUtil.getInstance().init(this);
        // 云信
        initNim();
        // pay
        PayManager.getInstance().initWxPay(this, "YOUR_WX_APP_ID");
        // WebView远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled exists only from API 19, hence the version check. Any
            // exception is printed and startup continues.
            try {
                WebView.setWebContentsDebuggingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The socket service is started on every process start, after all the setup above.
        startService(new Intent(this, SocketService.class));
    }

    /**
     * 初始化 阿德代码
     */
    private void initAdSuYi() {
        // 初始化
        ADSuyiSdk.getInstance().init(this, new ADSuyiInitConfig.Builder()
                .appId("YOUR_ADSUYI_APP_ID")
                .debug(false)
                .agreePrivacyStrategy(true)
                .isCanUseOaid(true)
                .filterThirdQuestion(true)
                .build());
    }
    
    // 极光初始化
    private void initJpush() {
        // 开启调试日志
        JPushInterface.setDebugMode(true);
        // 将SDK功能集成到应用程序中
        JPushInterface.init(this);
        
        // One second after push init, this reads the registration ID on the main-thread handler,
        // saves it to preferences and resumes push if it was stopped.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取 id 极光推送
                String registrationID = JPushInterface.getRegistrationID(ZlpApplication.this);
                ZlpLog.d(TAG, "jpush registrationId : " + registrationID);
                CommonSpUtil.saveJpushRegistrationId(ZlpApplication.this, registrationID);
                // 恢复推送状态
                if (JPushInterface.isPushStopped(ZlpApplication.this)) {
                    JPushInterface.resumePush(ZlpApplication.this);
                }
            }
        }, 1000);
    }


    private void initNim() {
        try {
            // Messaging init failures are printed but not rethrown, so the rest of startup still
            // runs.
            NIMClient.init(this, NimCallHelper.getInstance().loginInfo(), NimCallHelper.getInstance().options());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derived afresh from stored login info on each call; no login flag is cached.
     */
    public boolean isLogin() {
        return getLoginInfo() != null;
    }
    
    /**
     * When not logged in, launches LoginActivity with the given from value and returns true so the
     * caller can stop. Otherwise it does nothing and returns false.
     */
    public boolean isNeedLogin(Context c, int from) {
        if (!isLogin()) {
            Intent intent;
            intent = LoginActivity.buildIntent(c, from);
            c.startActivity(intent);
            return true;
            
        } else {
            return false;
        }
    }
    
    public LoginInfo getLoginInfo() {
        return LoginSpUtil.getLoginInfo(this);
    }
}
