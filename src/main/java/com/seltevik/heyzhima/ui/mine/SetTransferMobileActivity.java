/*
 * Screen for setting or deleting a community's call-transfer phone number. buildIntent packs the
 * viewer type, community id and original number. doAfterCreateView makes the form read-only for
 * MemberType.NORMAL viewers and shows the delete button only when an original number exists. Save
 * and delete both end in postSetTel, where an empty string requests deletion after the user
 * confirms in a dialog. On success it posts a SetTelTransferSuccessEvent and finishes.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.SetTelTransferSuccessEvent;
import com.seltevik.heyzhima.utils.InputCheckUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置手机转接的Activity
 */
public class SetTransferMobileActivity extends ZlpBaseActivity {
    private static final String TAG = "SetTransferMobileActivity";

    /**
     * intent传入的业主所属小区id
     */
    private static final String INTENT_COMM_ID = "intent_comm_id";

    /**
     * intent传入的查看授权的用户身份
     */
    private static final String INTENT_LOOK_USER_TYPE = "intent_look_user_type";
    private int mLookUserType;

    /**
     * intent传入的原手机号码
     */
    private static final String INTENT_ORIGIN_TEL = "intent_origin_tel";
    private int mCommId;
    private String mOriginTel;

    /**
     * 构建Intent
     *
     * @param context      上下文
     * @param lookUserType 查看用户身份
     * @param commId       小区id
     * @return Intent对象
     */
    public static Intent buildIntent(Context context, int lookUserType, int commId) {
        // Delegates with an empty original number, so the delete button starts hidden and saving
        // an empty field only shows a prompt.
        return buildIntent(context, lookUserType, commId, "");
    }

    /**
     * 构建Intent
     *
     * @param context      上下文
     * @param lookUserType 查看用户身份
     * @param commId       小区id
     * @param originTel 原手机号码
     * @return Intent对象
     */
    public static Intent buildIntent(Context context, int lookUserType, int commId, String originTel) {
        Intent intent = new Intent(context, SetTransferMobileActivity.class);
        intent.putExtra(INTENT_LOOK_USER_TYPE, lookUserType);
        intent.putExtra(INTENT_COMM_ID, commId);
        intent.putExtra(INTENT_ORIGIN_TEL, originTel);
        return intent;
    }

    /**
     * 获取从别的页面传过来的参数
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mLookUserType = intent.getIntExtra(INTENT_LOOK_USER_TYPE, MemberType.NORMAL);
        // A missing community id becomes 0.
        mCommId = intent.getIntExtra(INTENT_COMM_ID, 0);
        mOriginTel = intent.getStringExtra(INTENT_ORIGIN_TEL);
        ZlpLog.d(TAG, "origin tel is " + mOriginTel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_transfer_mobile;
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.set_transfer_mobile);
        // 按查看用户身份决定是否可编辑
        if (mLookUserType == MemberType.NORMAL) {
            mTvWarn.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mEtMobile.setEnabled(false);
        } else {
            mTvWarn.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOriginTel)) {
                mBtnDelete.setVisibility(View.VISIBLE);
            } else {
                mBtnDelete.setVisibility(View.GONE);
            }
            mEtMobile.setEnabled(true);
        }
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is hidden for empty text, but it is shown only for editors;
                // read-only viewers never see it.
                if (TextUtils.isEmpty(charSequence)) {
                    mBtnClear.setVisibility(View.INVISIBLE);
                } else {
                    if (mLookUserType != MemberType.NORMAL) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The text is set after the watcher is attached, so the clear button's visibility already
        // matches a non-empty original number.
        mEtMobile.setText(mOriginTel);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetTransferMobileActivity.this.finish();
            }
        });
        clickView(mBtnSave, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // 原手机号码不为空而号码框为空，为删除原号码的操作
                if (!TextUtils.isEmpty(mOriginTel) && TextUtils.isEmpty(mEtMobile.getText())) {
                    showWhetherDeleteDialog();
                } else {
                    if (TextUtils.isEmpty(mEtMobile.getText())) {
                        APPUtil.showToast(SetTransferMobileActivity.this, getString(R.string.please_input_mobile));
                    } else {
                        postSetTel(mEtMobile.getText().toString());
                    }
                }
            }
        });
        clickView(mBtnDelete, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showWhetherDeleteDialog();
            }
        });
        clickView(mBtnClear, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mEtMobile.setText("");
            }
        });
    }

    private void postSetTel(String tel) {
        // Format validation is skipped for an empty tel, which lets the delete path send "" to the
        // server.
        if (!TextUtils.isEmpty(tel) && !InputCheckUtil.isMobileOrTel(tel)) {
            APPUtil.showToast(SetTransferMobileActivity.this, getString(R.string.please_input_correct_mobile));
            return;
        }
        // The request runs under a progress observer showing the posting message and is bound to
        // the activity lifecycle; only onNext is overridden here.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().setTel(mCommId, tel), new ProgressObserver<EmptyData>(this, getString(R.string.posting)) {
            @Override
            public void onNext(EmptyData emptyData) {
                APPUtil.showToast(SetTransferMobileActivity.this, getString(R.string.set_success));
                // Listeners receive the community id and the new number, which is "" after a
                // deletion, before the screen closes.
                sendSetTelTransferSuccessEvent(mCommId, tel);
                finish();
            }
        }, bindToLifecycle());
    }

    /**
     * 确认是否删除电话的Dialog
     */
    private IosStyleDialog mWhetherDeleteDialog;

    /**
     * 显示是否删除电话的Dialog
     */
    private void showWhetherDeleteDialog() {
        // The dialog is built once and reused; its confirm button sends an empty number, meaning
        // deletion.
        if (mWhetherDeleteDialog == null) {
            mWhetherDeleteDialog = new IosStyleDialog.Builder(this)
                    .setTitle(getString(R.string.delete_phone_number))
                    .setContent(getString(R.string.whether_sure_delete_phone_number))
                    .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                        @Override
                        public void onBtnSureClick() {
                            postSetTel("");
                        }

                        @Override
                        public void onBtnCancelClick() {

                        }
                    }).build();
        }
        // Prevents showing the same dialog twice when it is already visible.
        if (!mWhetherDeleteDialog.isShowing()) {
            mWhetherDeleteDialog.show();
        }
    }

    /**
     * Toolbar
     */
    Toolbar mToolbar;

    /**
     * 手机编辑框
     */
    EditText mEtMobile;

    /**
     * 警告
     */
    TextView mTvWarn;

    /**
     * 清空按钮
     */
    ImageButton mBtnClear;

    /**
     * 保存按钮
     */
    Button mBtnSave;

    /**
     * 删除按钮
     */
    Button mBtnDelete;

    /**
     * 发送设置电话转接号成功的Event
     *
     * @param commId 小区id
     * @param tel    修改后的电话号码
     */
    private void sendSetTelTransferSuccessEvent(int commId, String tel) {
        SetTelTransferSuccessEvent event = new SetTelTransferSuccessEvent();
        event.setCommId(commId);
        event.setMobile(tel);
        EventBus.getDefault().post(event);
    }
}
