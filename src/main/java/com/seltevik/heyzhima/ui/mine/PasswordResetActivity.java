/*
 * Lets the signed-in user change their password. It checks the three input fields locally, then
 * asks PasswordResetPresenter to send the old password, the account mobile number and the new
 * password. On success it logs the user out through LogoutUtil, shows a toast and closes the
 * screen. The mobile number comes from the application's login info and is also shown on screen.
 */
package com.seltevik.heyzhima.ui.mine;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.mine.presenter.PasswordResetContract;
import com.seltevik.heyzhima.ui.mine.presenter.PasswordResetPresenter;
import com.seltevik.heyzhima.utils.LogoutUtil;

import io.reactivex.functions.Consumer;

public class PasswordResetActivity extends ZlpBaseActivity implements PasswordResetContract.View{

    @BindView(R.id.llBack)
    LinearLayout mBack;
    @BindView(R.id.oeEtPassword)
    EditText mOldPwd;
    @BindView(R.id.etPassword)
    EditText mNewPwd;
    @BindView(R.id.etPasswordConfirm)
    EditText mconfirmPwd;

    @BindView(R.id.btnreset)
    Button mResetBtn;

    @BindView(R.id.tvPhone)
    TextView mTvPhone;

    private PasswordResetPresenter mPresenter;

    /**
     * Mobile number of the logged-in account; it is both displayed and sent with the reset
     * request.
     */
    String mMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    protected void doAfterCreateView() {
        // This chain expects login info and user info to be present when the screen opens.
        mMobile = ZlpApplication.getInstance().getLoginInfo().getUserInfo().getMobile();
        mTvPhone.setText(mMobile);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PasswordResetPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void setListener() {
        clickView(mResetBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                PasswordResetActivity.this.doReset();
            }
        });
        clickView(mBack, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                PasswordResetActivity.this.finish();
            }
        });
    }

    /**
     * Checks run in this order: old password, new password, confirmation, then whether the two new
     * entries match. The first failure shows a toast and stops. Example: new "abc" with
     * confirmation "abd" passes the empty checks but stops at the mismatch.
     */
    private void doReset() {
        String oldPwd = mOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            toastMsg("请输入旧密码");
            return;
        }

        String newPwd = mNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            toastMsg("请输入新密码");
            return;
        }

        String confirmPwd = mconfirmPwd.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            toastMsg("请确认密码");
            return;
        }
        if (!confirmPwd.equals(newPwd)) {
            toastMsg("两次密码不一致");
            return;
        }
        // Only the new password is sent; the confirmation is used solely for the local comparison.
        mPresenter.resetPassWord(this, oldPwd, mMobile, newPwd);
    }

    @Override
    public void setPresenter(PasswordResetContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int resId) {
        APPUtil.showToast(this, getString(resId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public void onResetRequestSuccess() {
        //这里要注销登录
        new LogoutUtil().doWhenLogout(this);
        // Shown after the logout has run; finish then closes this screen.
        toastMsg("修改成功， 请重新登录");
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check keeps onDestroy from throwing if mPresenter was never assigned.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
