/*
 * Runs the phone-and-password login screen and the QQ and WeChat sign-in buttons, hands server
 * work to LoginPresenter and gets results back through the LoginContract.View callbacks. A phone
 * login first asks the presenter to authenticate the number. On failure the same button is rebound
 * to a register action that also checks a confirm-password field, and on success the presenter
 * logs in. Requesting a verification code goes through the presenter, and only its success
 * callback starts a 60-second countdown, kept in a field so onDestroy can cancel it. QQ sign-in
 * gets an openid and token, reads the profile from the QQ graph API and passes it to the
 * presenter, and onActivityResult forwards SDK results to the stored listener. After a successful
 * login, onLoginSuccess reconnects the socket and call services, sets the push alias, posts an
 * event and then navigates according to the origin read from the launch intent.
 */
package com.seltevik.heyzhima.ui.others;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.api.QQApi;
import com.seltevik.heyzhima.data.beans.QQUserInfo;
import com.seltevik.heyzhima.eventbusmsg.LoginSuccessEvent;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.others.call.NimCallHelper;
import com.seltevik.heyzhima.ui.others.presenter.LoginContract;
import com.seltevik.heyzhima.ui.others.presenter.LoginPresenter;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.InputCheckUtil;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.qrcode.QrCodeScanUtil;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements LoginContract.View so the presenter can report back through toastMsg,
 * onGetCheckCodeSuccess, onLoginSuccess and showInvitateCodeInput.
 */
public class LoginActivity extends ZlpBaseActivity implements LoginContract.View {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * The same id goes to Tencent.createInstance and to the getUserInfo request, so the two calls
     * always use one value.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private LoginPresenter mLoginPresenter;

    private static final String INTENT_EXTRA_FROM = "intent_from";

    /**
     * Only this value gets special routing in onLoginSuccess; any other origin, including the -1
     * default for a missing extra, makes the screen finish back to its caller.
     */
    private static final int FROM_MAIN_ACTIVITY = 0;

    /**
     * Callers pass FROM_MAIN_ACTIVITY to have a successful login start MainActivity; other values
     * make the screen simply finish.
     */
    public static Intent buildIntent(Context context, int from){
        Intent intent = new Intent(context,LoginActivity.class);
        intent.putExtra(INTENT_EXTRA_FROM,from);
        return intent;
    }

    @BindView(R.id.etPhone)
    EditText mEtPhone;

    @BindView(R.id.tvCountDown)
    TextView mTvCountDown;

    @BindView(R.id.etCheckCode)
    EditText mEtCheckCode;
    /**
     * This confirm-password field is made visible only after authPhone reports that the number is
     * not registered.
     */
    @BindView(R.id.etPConfirmPwd)
    EditText eEtPConfirmPwd;

    /**
     * These two views live inside the invitation-code stub and are not bound by annotation; both
     * stay null until showInvitateCodeInput(true) looks them up.
     */
    ImageView mIvScan;
    EditText mEtInvitateCode;

    @BindView(R.id.stubInvitateCode)
    ViewStub mStubInvitateCode;

    @BindView(R.id.btnLogin)
    Button mBtnLogin;

    @BindView(R.id.cbAgree)
    CheckBox mCbAgree;
    @BindView(R.id.tvAppAgreementTip)
    TextView mTvAppAgreementTip;

    @BindView(R.id.ivClose)
    ImageView mIvClose;

    @BindView(R.id.weixin_login)
    ImageButton mWeixinLogin;
    @BindView(R.id.qq_login)
    ImageButton mQQLogin;

    /**
     * If getIntentData returns early on a null intent, this keeps the int default 0, which equals
     * FROM_MAIN_ACTIVITY; a missing extra gives -1 instead.
     */
    private int mFrom;
    /**
     * The timer is non-null only while a countdown runs: countDown uses this to avoid starting a
     * second timer, and onFinish and onDestroy reset it.
     */
    private CountDownTimer mGetCheckCodeCountDownTimer;

    private void getIntentData(){
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        mFrom = intent.getIntExtra(INTENT_EXTRA_FROM,-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
    }

    @Override
    protected void initPresenter() {
        mLoginPresenter = new LoginPresenter(this,bindToLifecycle());
        // subscribe here is paired with unsubscribe in onDestroy.
        mLoginPresenter.subscribe();
    }

    @Override
    protected void setListener() {
        // login() may call clickView on this button again to attach the register action when the
        // number is unregistered.
        clickView(mBtnLogin, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                login();
            }
        });
        clickView(mTvCountDown, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                getCheckCode();
            }
        });
        clickView(mTvAppAgreementTip, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                toAgreement();
            }
        });
        clickView(mWeixinLogin, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Log.d("MainActivity","xxxx");
                IWXAPI api = ZlpApplication.getInstance().getWXApi();
                if (!api.isWXAppInstalled()) {
                    Log.d("MainActivity","未安装微信");
                } else {
                    Log.d("MainActivity","已安装微信");
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // state carries the current millisecond time, so each request gets a distinct
                    // value.
                    req.state = "" + System.currentTimeMillis();
                    ZlpApplication.getInstance().getWXApi().sendReq(req);
                    // The activity finishes right after the request is sent; nothing in this class
                    // receives the WeChat reply.
                    finish();
                }
            }
        });
        clickView(mQQLogin, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ZlpLog.d(TAG, "on QQ Login button click");
                QQLogin();
            }
        });
    }
    private Tencent mTencent;
    private IUiListener mIUiListener;
    /**
     * Each click creates a new Tencent instance and listener. The listener is kept in a field
     * because onActivityResult hands it to the SDK. If the session is already valid, no login
     * starts and no callback fires.
     */
    private void QQLogin() {
        mTencent = Tencent.createInstance(QQ_APP_ID,ZlpApplication.getInstance());
        mIUiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                ZlpLog.d(TAG, "onComplete");
                // The cast assumes the SDK delivers a JSONObject. If the openid or access_token
                // key is missing, get throws, the catch only prints it, and no profile request is
                // made.
                JSONObject o = (JSONObject) response;
                ZlpLog.d(TAG, "onComplete" + o.optString("openid"));
                try {
                    //获取用户的openid
                    String openID = o.get("openid").toString();
                    String accessToken = o.get("access_token").toString();
                    //登录成功
                    getQqUserInfo(accessToken,openID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError e) {
                ZlpLog.d(TAG, "onError");
                LoginActivity.this.toastMsg(e.errorMessage);
            }

            @Override
            public void onCancel() {
                ZlpLog.d(TAG, "onCancel");
                LoginActivity.this.toastMsg("QQ登录已取消");
            }

            @Override
            public void onWarning(int i) {

            }
        };

        // 如果session无效，开始授权登录
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", mIUiListener);
        }


    }

    /**
     * Builds a one-off Retrofit client for the QQ graph host, wrapped by ApiBase.serverUrl. It
     * fetches the profile on an io thread and delivers it on the main thread. The profile is
     * serialized back to JSON and passed with the openid to authWithQQInfo; errors are only
     * logged.
     */
    private void getQqUserInfo(String accessToken,String openid) {
        //getUserInfo接口
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiBase.serverUrl("https://graph.qq.com/"))
                .build();
        QQApi qqApi = retrofit.create(QQApi.class);
        qqApi.getUserInfo(QQ_APP_ID, accessToken, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QQUserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ZlpLog.i(TAG, "qqApi getUserInfo onSubscribe");
                    }

                    @Override
                    public void onNext(QQUserInfo qqUserInfo) {
                        Gson gson = new Gson();
                        String msg = gson.toJson(qqUserInfo);
                        ZlpLog.i(TAG, "QQUserInfo:" + msg);
                        mLoginPresenter.authWithQQInfo(LoginActivity.this,openid,msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ZlpLog.i(TAG, "qqApi getUserInfo onError");
                    }

                    @Override
                    public void onComplete() {
                        ZlpLog.i(TAG, " qqApi getUserInfo onComplete");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        if(mLoginPresenter != null){
            mLoginPresenter.unsubscribe();
        }
        if(mGetCheckCodeCountDownTimer != null){
            mGetCheckCodeCountDownTimer.cancel();
            mGetCheckCodeCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * The binding class sends clicks from both ids here, but only ivClose acts; the agreement tip
     * is handled by clickView in setListener.
     */
    @OnClick({R.id.tvAppAgreementTip, R.id.ivClose})
    public void onViewClicked(View view) {
        switch(view.getId()){
            case R.id.ivClose:
                onClose();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int strId) {
        APPUtil.showToast(this,getString(strId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this,msg);
    }

    @Override
    public void onGetCheckCodeSuccess() {
        countDown();
    }

    @Override
    public void onLoginSuccess() {
        ZlpLog.d(TAG,"onLoginSuccess");

        // When the service instance is null the socket step is skipped; otherwise a connected
        // socket logs in and a disconnected one connects.
        if(SocketService.getInstance()!=null){
            if(SocketService.getInstance().isSocketConnect()){
                SocketService.getInstance().loginSocket();
            }else {
                SocketService.getInstance().connectSocket();
            }
        }
        NimCallHelper.getInstance().login(null);

        if(JPushInterface.isPushStopped(this)){
            JPushInterface.resumePush(this);
        }
        // The alias is the mobile from the saved user info, so LoginSpUtil must already hold the
        // user when this runs.
        JPushInterface.setAlias(this, LoginSpUtil.getUserInfo(this).getMobile(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                ZlpLog.d(TAG,"set jpush alias msg : "+s);
            }
        });

        sendLoginSuccessEvent();

        // FROM_MAIN_ACTIVITY starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK and does not call
        // finish. Any other origin finishes, after first showing the use guide when the stored
        // guide version is below the app version: with 3 stored and a version of 4, the guide
        // shows once and 4 is saved.
        if(mFrom == FROM_MAIN_ACTIVITY){
            Intent intent = MainActivity.buildIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            if(CommonSpUtil.getUseGuideVersion(this) < getAppVersion()){
                startActivity(UseGuideActivity.buildIntent(this,-1));
                CommonSpUtil.saveUseGuideVersion(this,getAppVersion());
            }
            this.finish();
        }
    }

    /**
     * Parses the value APPUtil returns for selector 2 as an int; a non-numeric value throws
     * NumberFormatException.
     */
    public int getAppVersion(){
        return Integer.parseInt(APPUtil.getAppVersionInfo(ZlpApplication.getInstance(),2));
    }

    @Override
    public void showInvitateCodeInput(boolean showEt) {
        if(showEt){
            // The stub inflates on the first call and only shows its view on later ones.
            mStubInvitateCode.setVisibility(View.VISIBLE);
            // The lookups come after setVisibility because these views exist only once the stub
            // has inflated; the scan listener is attached again each time the input is shown.
            mEtInvitateCode = findViewById(R.id.etInvitateCode);
            mIvScan = findViewById(R.id.ivScan);
            mIvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCodeScanUtil.getInstance().scanLoginCode(LoginActivity.this, new QrCodeScanUtil.OnScanCodeCallback() {
                        @Override
                        public void onScanSuccess(String content) {
                            // A scanned code replaces whatever is already typed in the invitation
                            // field.
                            mEtInvitateCode.setText(content);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
        }else {
            mStubInvitateCode.setVisibility(View.GONE);
            // Once hidden, the invitation field reference is dropped, so it is non-null only while
            // the input is shown.
            mEtInvitateCode = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to both the scan helper and the QQ SDK, with no filtering by request
        // code here.
        QrCodeScanUtil.getInstance().onActivityResult(requestCode, resultCode, data);

        Tencent.onActivityResultData(requestCode,resultCode,data,mIUiListener);
        // The extra handleResultData call runs only when the request code and the result code both
        // equal 10100.
        if (requestCode == 10100) {

            if (resultCode == 10100) {

                Tencent.handleResultData(data, mIUiListener);

            }

        }
    }

    /**
     * Uses the same empty and format checks as login, and sends a request only for a number that
     * passes InputCheckUtil.isMobile.
     */
    private void getCheckCode(){
        String phone = mEtPhone.getText().toString();

        if(TextUtils.isEmpty(phone)){
            toastMsg(R.string.please_input_phone_login_or_register);
            return ;
        }

        if(!InputCheckUtil.isMobile(phone)){
            toastMsg(R.string.please_input_correct_mobile);
            return ;
        }
        mLoginPresenter.getCheckCode(this,phone);
    }

    private void login(){
        final String mobile = mEtPhone.getText().toString();

        if(TextUtils.isEmpty(mobile)){
            toastMsg(R.string.please_input_phone_login_or_register);
            return ;
        }

        if(!InputCheckUtil.isMobile(mobile)){
            toastMsg(R.string.please_input_correct_mobile);
            return ;
        }

        // mEtCheckCode holds the password on this path; it is sent to login as the second
        // credential.
        final String code = mEtCheckCode.getText().toString();
        if(TextUtils.isEmpty(code)){
            toastMsg("请输入密码");
            return ;
        }

        // authPhone decides the path: onAuthSuccess logs in with the mobile and password, and
        // onAuthFail turns the screen into a registration form.
        mLoginPresenter.authPhone(LoginActivity.this, mobile, "pwd", "", new LoginPresenter.PhoneAuthCallback() {
            @Override
            public void onAuthFail() {
                ZlpLog.d(TAG,"需要注册");

                LoginActivity.this.toastMsg("未注册，请输入确认密码后点击注册");
                eEtPConfirmPwd.setVisibility(View.VISIBLE);
                mBtnLogin.setText("注册");
                // 未注册时，登录按钮改为注册
                clickView(mBtnLogin, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String phone = mEtPhone.getText().toString();

                        if(TextUtils.isEmpty(phone)){
                            LoginActivity.this.toastMsg(R.string.please_input_phone_login_or_register);
                            return ;
                        }

                        if(!InputCheckUtil.isMobile(phone)){
                            LoginActivity.this.toastMsg(R.string.please_input_correct_mobile);
                            return ;
                        }

                        final String pwd = mEtCheckCode.getText().toString();
                        if(TextUtils.isEmpty(pwd)){
                            LoginActivity.this.toastMsg("请输入密码");
                            return ;
                        }

                        final String confirmpwd = eEtPConfirmPwd.getText().toString();
                        if (TextUtils.isEmpty(confirmpwd)) {
                            LoginActivity.this.toastMsg("请输入确认密码");
                            return ;
                        }

                        if (!confirmpwd.equals(pwd)){
                            LoginActivity.this.toastMsg("两次密码不一致");
                            return ;
                        }

                        // The password is the last argument, with "pwd" fourth and empty strings
                        // in the other slots.
                        mLoginPresenter.bindAppIdAndPhone(LoginActivity.this,phone,"","pwd","",pwd);
                    }
                });

            }

            @Override
            public void onAuthSuccess() {
                mLoginPresenter.login(LoginActivity.this, mobile, code);
            }
        });

    }

    /**
     * The timer runs 60000 ms with 1000 ms ticks and shows l/1000 as whole seconds, so a tick with
     * 59400 ms left shows 59. The null checks guard against view fields that unbind has cleared.
     */
    private void countDown(){
        mTvCountDown.setEnabled(false);
        if(mGetCheckCodeCountDownTimer == null) {
            mGetCheckCodeCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    if (mTvCountDown != null) {
                        mTvCountDown.setText(getString(R.string.reget_x_second, String.valueOf(l / 1000)));
                    }
                }

                @Override
                public void onFinish() {
                    if (mTvCountDown != null) {
                        mTvCountDown.setText(getString(R.string.get_check_code));
                        mTvCountDown.setEnabled(true);
                    }
                    // Nulling the field lets the next successful code request start a fresh timer.
                    mGetCheckCodeCountDownTimer = null;
                }
            };
            mGetCheckCodeCountDownTimer.start();
        }
    }

    @Override
    public void onBackPressed() {
        onClose();
    }

    private void onClose() {
        this.finish();
    }

    private void toAgreement(){
        // Opens the fixed agreement page in H5Activity, titled with the user_agreement string.
        String urlStr = "http://www.agreement.example/protocol";
        Intent intent = H5Activity.buildIntent(this,urlStr,getString(R.string.user_agreement));
        startActivity(intent);
    }

    /**
     * Posted on the default EventBus before onLoginSuccess navigates away, while this activity is
     * still alive.
     */
    private void sendLoginSuccessEvent(){
        LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
        EventBus.getDefault().post(loginSuccessEvent);
    }
}
