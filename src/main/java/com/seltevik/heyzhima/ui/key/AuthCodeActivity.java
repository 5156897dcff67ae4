/*
 * Shows an authorization code inside a fragment hosted by this screen. Callers launch it through
 * buildIntent, which stores the AuthCode as a Gson JSON string plus a tip flag. doAfterCreateView
 * reads both back through getIntentData, sets the toolbar title and adds an AuthCodeFragment to
 * the fragment container if that container is still empty. The toolbar's navigation button
 * finishes the screen.
 */
package com.seltevik.heyzhima.ui.key;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.ui.mine.fragment.AuthCodeFragment;

/**
 * 授权码界面
 */

public class AuthCodeActivity extends ZlpBaseActivity {
    /**
     * Extra keys shared by buildIntent, which writes them, and getIntentData, which reads them.
     */
    private static final String INTENT_AUTH_CODE = "intent_auth_code";
    private static final String INTENT_IS_NEED_SHOW_TIP = "intent_is_need_show_tip";
    /**
     * Stays null when no code was passed, and is handed to the fragment as is.
     */
    private AuthCode mAuthCode;
    private boolean mIsNeedShowTip;
    private static final String TAG = "AuthCodeActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static Intent buildIntent(Context context, AuthCode authCode, boolean isNeedShowTip) {
        Intent intent = new Intent(context, AuthCodeActivity.class);
        // A null code leaves the extra out, so the screen opens with mAuthCode null.
        if (authCode != null) {
            intent.putExtra(INTENT_AUTH_CODE, new Gson().toJson(authCode));
        }
        intent.putExtra(INTENT_IS_NEED_SHOW_TIP, isNeedShowTip);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String authCodeStr = intent.getStringExtra(INTENT_AUTH_CODE);
        // Missing or empty JSON skips parsing; the tip flag falls back to false when absent.
        if (!TextUtils.isEmpty(authCodeStr)) {
            mAuthCode = new Gson().fromJson(authCodeStr, AuthCode.class);
        }
        mIsNeedShowTip = intent.getBooleanExtra(INTENT_IS_NEED_SHOW_TIP, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_code;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.auth_code);
        // Built before the check below, so it is simply discarded when a fragment is already
        // present.
        AuthCodeFragment authCodeFragment = AuthCodeFragment.buildInstance(mAuthCode, mIsNeedShowTip);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container; returning here keeps a second copy from being stacked on top.
        if (fragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainer, authCodeFragment);
        // Commits even if the activity state was already saved, accepting that the add may be lost
        // instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
