/*
 * Lets the user enter an authorization code to obtain a key. The code field reports through a
 * listener, which stores the complete code or clears it while the code is incomplete. The Sure
 * button sends that stored value to validateAuthCode through ApiBase, bound to the activity
 * lifecycle. On success it shows a toast, posts MainUpdateKeyListEvent on EventBus and closes the
 * screen.
 */
package com.seltevik.heyzhima.ui.key;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.customviews.SecurityPasswordEditText;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.eventbusmsg.MainUpdateKeyListEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过填写授权码 取得通行钥匙
 */

public class AskKeyByInputCodeActivity extends ZlpBaseActivity {
    private static final String TAG = "AskKeyByInputCodeActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btnSure)
    Button mBtnSure;
    @BindView(R.id.etCode)
    SecurityPasswordEditText mEtCode;
    /**
     * Null until the field first reports, and reset to "" when the entry becomes incomplete again;
     * submit treats both cases as no code.
     */
    private String mAuthCode;

    public static Intent buildIntent(Context context) {
        return new Intent(context, AskKeyByInputCodeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_key_by_input_code;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.input_auth_code);
        // The two callbacks keep mAuthCode in step with the field, so submit never sends a partial
        // code.
        mEtCode.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String str) {
                mAuthCode = str;

            }

            @Override
            public void unCompleted(String str) {
                //数据重置
                mAuthCode = "";
            }
        });
        mEtCode.requestFocus();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clickView(mBtnSure, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submit();
            }
        });
    }

    private void submit() {
        // TextUtils.isEmpty covers both null and "", so a code that was never finished is rejected
        // with a toast before any request.
        if (TextUtils.isEmpty(mAuthCode)) {
            APPUtil.showToast(this, getString(R.string.please_input_six_auth_code));
            return;
        }
        // Only the onNext path posts the update event and finishes; bindToLifecycle ties the
        // request to this activity's lifecycle.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().validateAuthCode(mAuthCode)
                , bindToLifecycle())
                .subscribe(new ProgressObserver<EmptyData>(this, true) {
                    @Override
                    public void onNext(EmptyData entity) {
                        APPUtil.showToast(AskKeyByInputCodeActivity.this, getString(R.string.auth_success));
                        sendMainUpdateKeyListEvent();
                        finish();
                    }

                });

    }

    /**
     * 回调
     */
    @Deprecated
    public void doOnAuthCodeSuccess(AuthCode authCode) {
        // A null result is ignored. An expiry value of 0 shows the message asking for manager
        // confirmation and posts no event; any other value shows success and posts the key-list
        // update.
        if (authCode == null)
            return;
        if (authCode.getAuthCodeExpired() == 0) {
            APPUtil.showToast(this, getString(R.string.auth_success_and_need_manager_sure));
        } else {
            APPUtil.showToast(this, getString(R.string.auth_success));
            sendMainUpdateKeyListEvent();
        }
    }

    /**
     * Posts a new event with no payload, and subscribers respond by refreshing their key lists.
     */
    public void sendMainUpdateKeyListEvent() {
        MainUpdateKeyListEvent event = new MainUpdateKeyListEvent();
        EventBus.getDefault().post(event);
    }
}
