/*
 * Lets the user change the account's mobile number by entering a number, requesting an SMS code,
 * entering the code and submitting. Each tap is checked locally first, then passed to the
 * presenter, which answers through onGetCodeSuccess, onModifySuccess or toastMsg. A successful
 * code request starts a 60-second countdown that keeps the code button disabled. A successful
 * change writes the number into the locally stored user, closes EditPhoneValidActivity if it is
 * open, posts a ModifyUserInfoEvent and finishes.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.eventbusmsg.ModifyUserInfoEvent;
import com.seltevik.heyzhima.ui.mine.presenter.ModifyPhoneContract;
import com.seltevik.heyzhima.ui.mine.presenter.ModifyPhonePresenter;
import com.seltevik.heyzhima.utils.InputCheckUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends ZlpBaseActivity implements ModifyPhoneContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;

    /**
     * Built and subscribed in initPresenter, tied to the activity lifecycle, and unsubscribed in
     * onDestroy.
     */
    private ModifyPhoneContract.Presenter mPresenter;
    /**
     * Created on the first successful code request and reused for every later one.
     */
    private CountDownTimer mCountDownTimer;

    public static Intent buildIntent(Context context) {
        return new Intent(context, ModifyPhoneActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.modify_phone);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ModifyPhonePresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        // The timer is still null if no code was ever requested; cancelling stops pending ticks
        // from writing to the text view after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void setListener() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clickView(mTvGetCode, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                postGetCode();
            }
        });

        clickView(mBtnSubmit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                postSubmit();
            }
        });

    }

    /**
     * Left empty because initPresenter builds the presenter itself.
     */
    @Override
    public void setPresenter(ModifyPhoneContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int errorId) {
        APPUtil.showToast(this, getString(errorId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }


    @Override
    public void onGetCodeSuccess() {
        startCountDown();
    }

    @Override
    public void onModifySuccess() {
        // If no user is stored, the local copy is not updated, but the event is still posted and
        // the screen still closes.
        ZlpUser user = LoginSpUtil.getUserInfo(this);
        if (user != null) {
            //获取到用户信息 更新到sharedPrefrence
            user.setMobile(mEtPhone.getText().toString());
            LoginSpUtil.updateUserInfo(this, user);
        }


        // The static instance is only used when set, so this screen can also finish when that
        // screen is not alive.
        if (EditPhoneValidActivity.sInstance != null) {
            EditPhoneValidActivity.sInstance.finish();
        }

        sendModifyUserInfoEvent();

        finish();
    }

    /**
     * An empty field and a number rejected by InputCheckUtil.isMobile each show their own toast
     * and stop here. The presenter therefore only receives a non-empty number that passed the
     * check.
     */
    private void postGetCode() {
        String phone = mEtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            toastMsg(R.string.please_input_phone_number);
            return;
        }

        if (!InputCheckUtil.isMobile(phone)) {
            toastMsg(R.string.please_input_correct_mobile);
            return;
        }

        mPresenter.getCode(this, phone);
    }

    /**
     * The phone is checked in the same order as in postGetCode, and then the code. The code is
     * only required to be non-empty here.
     */
    private void postSubmit() {
        String phone = mEtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            toastMsg(R.string.please_input_phone_number);
            return;
        }

        if (!InputCheckUtil.isMobile(phone)) {
            toastMsg(R.string.please_input_correct_mobile);
            return;
        }

        String code = mEtCode.getText().toString();

        if (TextUtils.isEmpty(code)) {
            toastMsg(R.string.please_input_msg_code);
            return;
        }

        mPresenter.modifyPhone(this, phone, code);
    }

    private void startCountDown() {
        // Disabled before counting starts so another tap cannot request a second code. onFinish
        // enables it again.
        mTvGetCode.setEnabled(false);

        if (mCountDownTimer == null) {
            // Runs 60 000 ms with a tick every 1 000 ms, and onTick receives the remaining
            // milliseconds. For example, 45 300 ms left shows as 45 through integer division.
            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    mTvGetCode.setText(getString(R.string.countdown_x_s, l / 1000 + ""));
                }

                @Override
                public void onFinish() {
                    mTvGetCode.setText(getString(R.string.get_check_code));
                    mTvGetCode.setEnabled(true);
                }
            };
        }

        // Calling start on a reused timer restarts it from the full 60 seconds.
        mCountDownTimer.start();
    }

    /**
     * Posts to the default EventBus, so every subscriber registered for ModifyUserInfoEvent is
     * told the user info changed.
     */
    private void sendModifyUserInfoEvent() {
        ModifyUserInfoEvent event = new ModifyUserInfoEvent();
        EventBus.getDefault().post(event);
    }
}
