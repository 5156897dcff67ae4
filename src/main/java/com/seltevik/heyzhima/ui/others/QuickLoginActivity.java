/*
 * Collects a phone number for a quick login, then runs the shared post-login steps once the
 * presenter reports success. The intent extras type, openId and userInfo are read in
 * doAfterCreateView and held in fields. When the next button is pressed, the number and the
 * agreement box are checked, and all of these values go to LoginPresenter.bindAppIdAndPhone. The
 * presenter answers through the LoginContract.View methods, and onLoginSuccess runs afterLogin
 * before closing the screen.
 */
package com.seltevik.heyzhima.ui.others;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.eventbusmsg.LoginSuccessEvent;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.others.call.NimCallHelper;
import com.seltevik.heyzhima.ui.others.presenter.LoginContract;
import com.seltevik.heyzhima.ui.others.presenter.LoginPresenter;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.InputCheckUtil;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class QuickLoginActivity extends ZlpBaseActivity implements LoginContract.View {

    public static final String TAG = "QuickLoginActivity";
    @BindView(R.id.next_btn)
    Button mBtnLogin;
    @BindView(R.id.xieyi_cb)
    CheckBox mCbAgree;
    @BindView(R.id.loging_return)
    LinearLayout login_return;
    @BindView(R.id.tvAppAgreementTip)
    TextView mTvAppAgreementTip;
    @BindView(R.id.phone_number)
    EditText mEtPhone;

    /**
     * Created and subscribed in initPresenter; bindAppIDAndPhone relies on it already being set
     * when the next button is pressed.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * The three values are "" only until doAfterCreateView, where getStringExtra stores null for
     * any extra the intent lacks; they reach bindAppIdAndPhone unchanged.
     */
    private String openid = "";
    private String userInfo = "";
    private String type = "";

    @Override
    protected void initPresenter() {
        mLoginPresenter = new LoginPresenter(
                QuickLoginActivity.this, bindToLifecycle());
        mLoginPresenter.subscribe();

    }

    @Override
    protected void setListener() {

        clickView(mBtnLogin, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ZlpLog.d(TAG,"点击下一步");
                bindAppIDAndPhone();
            }
        });

        // Ticking the box only logs; its checked state is read later in bindAppIDAndPhone.
        clickView(mCbAgree, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ZlpLog.d(TAG,"点击同意");
            }
        });

        clickView(login_return, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        clickView(mTvAppAgreementTip, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toAgreement();
            }
        });

    }

    @Override
    protected void doAfterCreateView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        openid = intent.getStringExtra("openId");
        userInfo = intent.getStringExtra("userInfo");

        ZlpLog.d(TAG,"type:" + type);
        ZlpLog.d(TAG,"openId" + openid);
        ZlpLog.d(TAG,"userInfo" + userInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    public void onGetCheckCodeSuccess() {
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }

    /**
     * afterLogin runs before finish(), so a guide activity it may start is launched while this
     * screen still exists.
     */
    @Override
    public void onLoginSuccess() {
        afterLogin(this);
        finish();
    }

    /** The steps after a login, shared with WXEntryActivity's: services, the event, the guide. */
    public static void afterLogin(Activity activity) {
        // getInstance() may return null, and then the socket step is skipped; a connected socket
        // only needs loginSocket, while an unconnected one is connected instead.
        if (SocketService.getInstance() != null) {
            if (SocketService.getInstance().isSocketConnect()) {
                SocketService.getInstance().loginSocket();
            } else {
                SocketService.getInstance().connectSocket();
            }
        }

        NimCallHelper.getInstance().login(null);

        // Push is resumed before the alias is set; the alias is the mobile number from the user
        // info saved by LoginSpUtil, and the callback only logs.
        if (JPushInterface.isPushStopped(activity)) {
            JPushInterface.resumePush(activity);
        }
        JPushInterface.setAlias(activity, LoginSpUtil.getUserInfo(activity).getMobile(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String mobile, Set<String> set) {
                ZlpLog.d(TAG, "set jpush alias msg : " + mobile);
            }
        });

        sendLoginSuccessEvent();

        // Shows the guide once per app version: with stored guide version 3 and app version 4, the
        // guide opens with from -1 and 4 is saved, so the next login compares 4 < 4 and skips it.
        // From -1 makes UseGuideActivity hide close, ignore back and open MainActivity after its
        // last page.
        if (CommonSpUtil.getUseGuideVersion(activity) < getAppVersion()) {
            activity.startActivity(UseGuideActivity.buildIntent(activity, -1));
            CommonSpUtil.saveUseGuideVersion(activity ,getAppVersion());
        }
    }

    @Override
    public void showInvitateCodeInput(boolean showInput) {
    }

    /**
     * Integer.parseInt throws NumberFormatException if the string returned for argument 2 is not a
     * whole number.
     */
    public static int getAppVersion() {
        String versionCode = APPUtil.getAppVersionInfo(ZlpApplication.getInstance(),
                2);
        return Integer.parseInt(versionCode);
    }

    private static void sendLoginSuccessEvent() {
        LoginSuccessEvent event = new LoginSuccessEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public void toastMsg(int idResString) {
        APPUtil.showToast(this, getString(idResString));
    }

    @Override
    public void toastMsg(String errorMsg) {
        APPUtil.showToast(this, errorMsg);
    }

    private void toAgreement() {
        startActivity(H5Activity.buildIntent(this, "http://www.app.example/protocol"
                , getString(R.string.user_agreement)));
    }

    /**
     * Stops at the first failed check with a toast: empty input, then a number
     * InputCheckUtil.isMobile rejects, then an unticked box. Only then does the presenter get the
     * number, the three intent values and a chrnnel of one space.
     */
    private void bindAppIDAndPhone() {
        String phoneNum = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            toastMsg(R.string.please_input_phone_login_or_register);
            return;
        }
        if (!InputCheckUtil.isMobile(phoneNum)) {
            toastMsg(R.string.please_input_correct_mobile);
            return;
        }
        if (!mCbAgree.isChecked()) {
            toastMsg("请勾选同意用户隐私声明");
            return;
        }
        String chrnnel = " ";
        mLoginPresenter.bindAppIdAndPhone(this, phoneNum, openid, type, userInfo, chrnnel);
    }
}
