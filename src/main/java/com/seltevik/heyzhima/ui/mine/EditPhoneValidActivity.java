/*
 * Second-step check before changing the phone number: it shows the current number through
 * TextHideUtil.hidePhone, asks the presenter to send a code, and submits the code the user types.
 * A successful send disables the get-code view and runs a 60 s countdown on it. A successful
 * submit opens ModifyPhoneActivity while this screen stays open. The live instance is kept in a
 * static field from view creation until its own destruction.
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

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.mine.presenter.EditPhoneValidContract;
import com.seltevik.heyzhima.ui.mine.presenter.EditPhoneValidPresenter;
import com.seltevik.heyzhima.utils.TextHideUtil;

import io.reactivex.functions.Consumer;

public class EditPhoneValidActivity extends ZlpBaseActivity implements EditPhoneValidContract.View {
    /**
     * Points at the current instance while it exists; onDestroy clears it only if no newer
     * instance has replaced it.
     */
    public static EditPhoneValidActivity sInstance;
    private static final String INTENT_PHONE = "intent_phone";
    Toolbar mToolbar;
    TextView mTvPhone;
    TextView mTvGetCode;
    EditText mEtCode;
    Button mBtnSubmit;

    private EditPhoneValidContract.Presenter mPresenter;
    private CountDownTimer mCountDownTimer;
    private String mOriginPhone;

    public static Intent buildIntent(Context context, String originPhone) {
        Intent intent = new Intent(context, EditPhoneValidActivity.class);
        intent.putExtra(INTENT_PHONE, originPhone);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_phone_valid;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        mOriginPhone = intent.getStringExtra(INTENT_PHONE);
    }

    @Override
    protected void doAfterCreateView() {
        sInstance = this;
        getIntentData();
        mToolbar.setTitle(R.string.modify_phone);
        mTvPhone.setText(TextHideUtil.hidePhone(mOriginPhone));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EditPhoneValidPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to mTvGetCode after the screen is gone.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        mPresenter.unsubscribe();
        if (sInstance == this)
            sInstance = null;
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
                mPresenter.getCode(EditPhoneValidActivity.this);
            }
        });
        clickView(mBtnSubmit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                postValidCode();
            }
        });
    }

    /**
     * Left empty: the presenter is built directly in initPresenter, so nothing is stored here.
     */
    @Override
    public void setPresenter(EditPhoneValidContract.Presenter presenter) {

    }

    /**
     * Resolves the resource id and reuses the String overload.
     */
    @Override
    public void toastMsg(int stringId) {
        toastMsg(getString(stringId));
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
    public void onSubmitSuccess() {
        // This activity is not finished here, so it and sInstance remain while the next screen is
        // open.
        startActivity(ModifyPhoneActivity.buildIntent(this));
    }

    /**
     * The timer is built once and reused; calling start again restarts it from the full 60 s.
     */
    private void startCountDown() {
        // Disabled so no new code can be requested until onFinish enables it again.
        mTvGetCode.setEnabled(false);
        if (mCountDownTimer == null)
            // 60 s countdown, ticking once per second
            mCountDownTimer = new CountDownTimer(60000L,
                    1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated: 59400 ms remaining displays as 59.
                    mTvGetCode.setText(getString(R.string.countdown_x_s, "" + (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText(R.string.get_check_code);
                }
            };
        mCountDownTimer.start();
    }

    private void postValidCode() {
        String code = mEtCode.getText().toString();
        // An empty code shows a prompt toast and sends nothing to the presenter.
        if (TextUtils.isEmpty(code)) {
            toastMsg(R.string.please_input_msg_code);
            return;
        }
        mPresenter.submit(this, code);
    }
}
