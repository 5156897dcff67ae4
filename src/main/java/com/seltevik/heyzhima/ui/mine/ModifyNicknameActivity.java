/*
 * Edits the signed-in user's nickname. The field is prefilled from the launch extra, and submit
 * requires non-empty text and asks the application whether a login is needed. It then sends a full
 * profile update in which only the nickname changes, since birthday, sex, email and ID card are
 * resent from the stored user. On success the stored user is rewritten, a ModifyUserInfoEvent is
 * posted, and the activity closes.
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
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */
public class ModifyNicknameActivity extends ZlpBaseActivity {

    private static final String INTENT_NICKNAME = "intent_nickname";

    Toolbar mToolbar;
    EditText mEtNickname;
    Button mBtnSubmit;

    private String mNickname;

    /**
     * A null nickname just leaves the field empty when the screen opens.
     */
    public static Intent buildIntent(Context context, String nickname){
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        intent.putExtra(INTENT_NICKNAME, nickname);
        return intent;
    }

    private void getIntentData(){
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        mNickname = intent.getStringExtra(INTENT_NICKNAME);
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.modify_nickname);
        // Prefills only non-empty text and puts the cursor after it, so typing continues at the
        // end.
        if (!TextUtils.isEmpty(mNickname)) {
            mEtNickname.setText(mNickname);
            mEtNickname.setSelection(mNickname.length());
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

        clickView(mBtnSubmit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                postModify();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    /**
     * 提交修改昵称
     */
    private void postModify() {
        // Only emptiness is checked, so any non-empty text, even a single space, is sent.
        final String nickname = mEtNickname.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            APPUtil.showToast(this, getString(R.string.please_input_nickname));
            return;
        }

        // 1004：登录后返回的请求码
        if (ZlpApplication.getInstance().isNeedLogin(this, 1004)) {
            return;
        }

        // The other profile values come from the stored user, so they keep their current values on
        // the server; sex is turned into a string by concatenation.
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(this);
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().updateUserInfo("", nickname, zlpUser.getUserBirthday(),
                zlpUser.getUserSex() + "", zlpUser.getUserEmail(), zlpUser.getUserIdCard()),
                new ProgressObserver<EmptyData>(this, getString(R.string.posting)) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // nickname is final, so the success path stores the exact value that was
                        // sent.
                        doOnModifySuccess(nickname);
                    }
                }, bindToLifecycle());
    }

    /**
     * 修改成功后，更新用户本地数据，并且通知个人信息界面更新
     *
     * @param nickname
     */
    private void doOnModifySuccess(String nickname) {
        // Re-reads the stored user and writes it back with the new nickname before the event is
        // posted.
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(this);
        zlpUser.setUserNickName(nickname); // 更新昵称
        LoginSpUtil.updateUserInfo(this, zlpUser);

        ModifyUserInfoEvent modifyUserInfoEvent = new ModifyUserInfoEvent(); // 通知个人信息界面更新
        EventBus.getDefault().post(modifyUserInfoEvent);

        // Closes the screen once the update is saved and announced, returning to the caller.
        finish();
    }
}
