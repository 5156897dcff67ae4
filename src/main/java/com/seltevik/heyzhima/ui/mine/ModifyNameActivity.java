/*
 * Edits the signed-in user's name. The field is prefilled from the launch extra, and submit
 * validates the text, requires a stored user and sends a name-only update. On success the stored
 * user gets the new name, a ModifyUserInfoEvent is posted for other screens, and the activity
 * closes.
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
 * 修改姓名
 */
public class ModifyNameActivity extends ZlpBaseActivity {

    /**
     * Public key of the name extra, used by buildIntent and getIntentData.
     */
    public static final String INTENT_USERNAME = "intent_username";

    Toolbar mToolbar;
    EditText mEtName;
    Button mBtnSubmit;

    private String mUserName;

    public static Intent buildIntent(Context context, String userName) {
        Intent intent = new Intent(context, ModifyNameActivity.class);
        intent.putExtra(INTENT_USERNAME, userName);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        mUserName = intent.getStringExtra(INTENT_USERNAME);
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.modify_name);
        // Nothing is prefilled when the extra is missing or empty; otherwise the cursor is placed
        // after the text.
        if (!TextUtils.isEmpty(mUserName)) {
            mEtName.setText(mUserName);
            mEtName.setSelection(mUserName.length());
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
                postModifyName();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    /**
     * 提交修改姓名
     */
    private void postModifyName() {
        // The text is not trimmed, so spaces count toward the length check below.
        final String userName = mEtName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            APPUtil.showToast(this, getString(R.string.please_input_name));
            return;
        }
        // The bounds are inclusive, counted in chars: a two-character name passes, while a
        // nine-character one gets the length toast.
        if (userName.length() < 2 || userName.length() > 8) {
            APPUtil.showToast(this, getString(R.string.please_input_length_between_2_8_name));
            return;
        }

        // With no stored user, submit stops without a message.
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(this);
        if (zlpUser == null) {
            return;
        }
        // Uses the one-argument updateUserInfo overload, so only the name is sent.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().updateUserInfo(userName),
                new ProgressObserver<EmptyData>(this, getString(R.string.posting)) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // userName is final, so the success path stores the exact value that was
                        // sent.
                        doOnModifyNameSuccess(userName);
                    }
                }, bindToLifecycle());
    }

    /**
     * 修改姓名成功后，更新用户本地数据，并且通知个人信息界面更新
     *
     * @param userName
     */
    private void doOnModifyNameSuccess(String userName) {
        // Re-reads the stored user and saves the new name only if a user still exists; the event
        // and finish run either way.
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(this);
        if (zlpUser != null) {
            zlpUser.setUserName(userName); // 更新姓名
            LoginSpUtil.updateUserInfo(this, zlpUser);
        }

        ModifyUserInfoEvent modifyUserInfoEvent = new ModifyUserInfoEvent(); // 通知个人信息界面更新
        EventBus.getDefault().post(modifyUserInfoEvent);

        finish();
    }
}
