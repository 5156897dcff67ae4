/*
 * Settings screen offering about and agreement pages, web-cache clearing, logout, account closing
 * and password change. Account rows appear only when the user is logged in at creation. Clear
 * cache, logout and close account each go through a lazily built confirm dialog. Logging out is
 * delegated to LogoutUtil, and the screen closes when a LogoutEvent reaches it over EventBus.
 * Registration happens in doAfterCreateView and is undone in onDestroy. Closing the account calls
 * the platform API with the user's mobile and logs out once the call succeeds.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.eventbusmsg.LogoutEvent;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.LogoutUtil;
import com.seltevik.heyzhima.utils.SystemUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetActivity extends ZlpBaseActivity {

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        return intent;
    }

    Toolbar mToolbar;

    TextView mTvAbout;

    TextView mTvClearCache;

    TextView mTvUserAgreement;

    TextView mTvPrivateAgreement;

    TextView mTvVersionCode;
    TextView mTvLogout;
    TextView mTvCloseAccount;
    TextView mtvChangePwd;





    @Override
    protected void doAfterCreateView() {
        // Needed for onUserLogout to receive LogoutEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mToolbar.setTitle(R.string.set);
        // The version text is prefixed with "V".
        mTvVersionCode.setText("V" + APPUtil.getAppVersionInfo(this, 1));


        // Login state is read once here; logout, password and close-account rows stay hidden for a
        // guest.
        if (ZlpApplication.getInstance().isLogin()) {
            mTvLogout.setVisibility(View.VISIBLE);
            mTvCloseAccount.setVisibility(View.VISIBLE);
            mtvChangePwd.setVisibility(View.VISIBLE);
        } else {
            mTvLogout.setVisibility(View.GONE);
            mTvCloseAccount.setVisibility(View.GONE);
            mtvChangePwd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each row goes through clickView, which passes the tap on to the consumer.
        clickView(mTvAbout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toAbout();
            }
        });

        clickView(mTvClearCache, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showClearCacheSureDialog();
            }
        });

        clickView(mTvUserAgreement, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toUserAgreement();
            }
        });

        clickView(mTvPrivateAgreement, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toPrivateAgreement();
            }
        });

        clickView(mTvLogout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showLogoutSureDialog();
            }
        });

        //注销账号
        clickView(mTvCloseAccount, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showCloseAccountSureDialog();
            }
        });

        //修改密码
        clickView(mtvChangePwd,
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Password change opens directly, with no confirm dialog.
                        startActivity(new Intent(SetActivity.this, PasswordResetActivity.class));
                    }
                }
        );


    }


    private void toAbout() {
        // The about and both agreement pages open in H5Activity with a localized title.
        startActivity(H5Activity.buildIntent(this, "http://www.vendor.example/app/about", getString(R.string.about_heyzhima)));
    }

    private void toUserAgreement() {
        startActivity(H5Activity.buildIntent(this, "https://smart.vendor.example/h5/app/userAgreement.html", getString(R.string.user_agreement)));
    }

    private void toPrivateAgreement() {
        startActivity(H5Activity.buildIntent(this, "https://smart.vendor.example/h5/app/privacy.html", getString(R.string.private_agreement)));
    }

    /**
     * Each confirm dialog is built on first use and reused; the isShowing check keeps a repeated
     * tap from showing it twice.
     */
    private IosStyleDialog mClearCacheSureDialog;
    private void showClearCacheSureDialog() {
        if(mClearCacheSureDialog == null) {
            mClearCacheSureDialog = new IosStyleDialog.Builder(this)
                    .setTitle(getString(R.string.clear_cache))
                    .setContent(getString(R.string.whether_sure_clear_cache))
                    .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                        @Override
                        public void onBtnSureClick() {
                            clearCache();
                        }

                        @Override
                        public void onBtnCancelClick() {

                        }
                    })
                    .build();
        }
        if(!mClearCacheSureDialog.isShowing()) {
            mClearCacheSureDialog.show();
        }
    }

    private void clearCache() {
        // Only web cache is cleared, through SystemUtil.
        SystemUtil.clearWebCache(this);
    }

    private IosStyleDialog mLogoutSureDialog;
    private void showLogoutSureDialog() {
        if(mLogoutSureDialog == null) {
            mLogoutSureDialog = new IosStyleDialog.Builder(this)
                    .setTitle(getString(R.string.logout))
                    .setContent(getString(R.string.whether_logout))
                    .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                        @Override
                        public void onBtnSureClick() {
                            // Confirming runs logout, and the screen then closes through
                            // onUserLogout.
                            logout();
                        }

                        @Override
                        public void onBtnCancelClick() {

                        }
                    })
                    .build();
        }
        if(!mLogoutSureDialog.isShowing()) {
            mLogoutSureDialog.show();
        }
    }


    private IosStyleDialog mCloseAccountSureDialog;

    private void showCloseAccountSureDialog() {
        if (mCloseAccountSureDialog == null) {
            mCloseAccountSureDialog = new IosStyleDialog.Builder(this)
                    .setTitle(getString(R.string.close_account))
                    .setContent(getString(R.string.whether_close_account))
                    .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                        @Override
                        public void onBtnSureClick() {
                            // The log tag is the base activity's name rather than this class's.
                            ZlpLog.d("ZlpBaseActivity", "确认注销");
                            doCloseAccount();
                        }

                        @Override
                        public void onBtnCancelClick() {

                        }
                    })
                    .build();
        }
        if (!mCloseAccountSureDialog.isShowing()) {
            mCloseAccountSureDialog.show();
        }
    }

    private void doCloseAccount() {
        // Relies on login info and user info being present; the row is only shown when logged in
        // at creation.
        String mobile = ZlpApplication.getInstance().getLoginInfo().getUserInfo().getMobile();

        // The request runs through ProgressObserver bound to this activity; only a successful
        // response is handled here, and it leads straight to logout.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi().closeAccount(mobile),
                new ProgressObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo o) {
                        ZlpLog.d("ZlpBaseActivity", "doCloseAccount");
                        logout();
                    }
                });
    }

    private void logout() {
        // This screen closes only when a LogoutEvent arrives in onUserLogout, not as a direct
        // result of this call.
        new LogoutUtil().doWhenLogout(this);
    }

    @Subscribe
    public void onUserLogout(LogoutEvent logoutEvent) {
        ZlpLog.d("ZlpBaseActivity", "onUserLogout");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so events can still arrive until this line runs.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }
}
