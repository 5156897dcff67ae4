/*
 * Edits the signed-in user's email. The field is prefilled from the launch extra, and submit
 * checks the input and asks the application whether a login is needed first. It then sends an
 * update that resends the stored nickname, birthday, sex and ID card along with the new email. On
 * success the stored user copy is updated, a ModifyUserInfoEvent is posted so other screens can
 * refresh, and the activity closes.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.eventbusmsg.ModifyUserInfoEvent;
import com.seltevik.heyzhima.utils.InputCheckUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改邮箱
 */
public class ModifyEmailActivity extends ZlpBaseActivity {

    private static final String INTENT_EMAIL = "intent_email";

    Toolbar mToolbar;
    EditText mEtEmail;
    Button mBtnSubmit;

    private String mEmail;

    /**
     * The email extra may be null, in which case doAfterCreateView leaves the field empty.
     */
    public static Intent buildIntent(Context context, String email) {
        Intent intent = new Intent(context, ModifyEmailActivity.class);
        intent.putExtra(INTENT_EMAIL, email);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        mEmail = intent.getStringExtra(INTENT_EMAIL);
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.modify_email);
        // Prefills only a non-empty address and puts the cursor after it, e.g. at index 9 for a
        // nine-character address.
        if (!TextUtils.isEmpty(mEmail)) {
            mEtEmail.setText(mEmail);
            mEtEmail.setSelection(mEmail.length());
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

        // Each submit press runs the whole validate-and-send path in postModifyEmail.
        clickView(mBtnSubmit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                postModifyEmail();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_email;
    }

    /**
     * 提交修改邮箱请求
     */
    private void postModifyEmail() {
        // Checks run in order: empty, then format via InputCheckUtil.isEmail, then login; the
        // first two show a toast and stop, and the login check stops this method without a toast
        // of its own.
        final String email = mEtEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            APPUtil.showToast(this, getString(R.string.please_input_your_email));
            return;
        }
        if (!InputCheckUtil.isEmail(email)) {
            APPUtil.showToast(this, getString(R.string.please_input_correct_email));
            return;
        }

        // 1006：登录后返回的请求码
        if (ZlpApplication.getInstance().isNeedLogin(this, 1006)) {
            return;
        }

        // The other profile fields come from the stored user, so the update carries them
        // unchanged; sex becomes a string by concatenation with an empty string.
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(this);
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().updateUserInfo("", zlpUser.getUserNickName(),
                zlpUser.getUserBirthday(), zlpUser.getUserSex() + "", email, zlpUser.getUserIdCard()),
                new ProgressObserver<EmptyData>(this, getString(R.string.posting)) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // email is final, so the success path stores the exact value that was
                        // validated and sent, not whatever the field holds later.
                        doOnModifyEmailSuccess(email);
                    }
                }, bindToLifecycle());
    }

    /**
     * 提交修改邮箱成功后，更新用户信息，并且通知个人信息界面更新
     *
     * @param email
     */
    private void doOnModifyEmailSuccess(String email) {
        // 更新用户信息
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(this);
        // Re-reads the stored user instead of reusing the copy from postModifyEmail, then saves it
        // with the new email.
        zlpUser.setUserEmail(email);
        LoginSpUtil.updateUserInfo(this, zlpUser);

        // 通知个人信息界面更新信息
        ModifyUserInfoEvent modifyUserInfoEvent = new ModifyUserInfoEvent();
        // Posted only after the stored user has been updated.
        EventBus.getDefault().post(modifyUserInfoEvent);

        finish();
    }
}
