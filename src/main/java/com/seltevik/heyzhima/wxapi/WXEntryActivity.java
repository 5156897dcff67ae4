package com.seltevik.heyzhima.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.api.WeChatApi;
import com.seltevik.heyzhima.ui.others.QuickLoginActivity;
import com.seltevik.heyzhima.ui.others.presenter.LoginContract;
import com.seltevik.heyzhima.ui.others.presenter.LoginPresenter;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * WeChat answers the login screen's SendAuth request here. An authorised answer's code is turned
 * into the openid and the user info through WeChatApi, and LoginPresenter.authWithWXInfo checks
 * them: a bound account logs in here, an unbound one goes on to QuickLoginActivity to bind a phone.
 */
public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler, LoginContract.View {

    private static final String TAG = "WXEntryActivity";

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginPresenter = new LoginPresenter(this, bindToLifecycle());
        mLoginPresenter.subscribe();
        if (!ZlpApplication.getInstance().getWXApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ZlpApplication.getInstance().getWXApi().handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        mLoginPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * Only an authorised SendAuth answer goes on; a cancelled or denied one just closes.
     */
    @Override
    public void onResp(BaseResp resp) {
        ZlpLog.d(TAG, "onResp type:" + resp.getType() + " errCode:" + resp.errCode);
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWXUserInfo(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * The code gives the access token and openid, those give the user info; the openid and the
     * user info as JSON go to authWithWXInfo on the main thread.
     */
    private void getWXUserInfo(String code) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiBase.serverUrl("https://api.weixin.qq.com/"))
                .build();
        final WeChatApi weChatApi = retrofit.create(WeChatApi.class);
        weChatApi.getAccessToken(WX_APP_ID, WX_APP_SECRET, "authorization_code", code)
                .flatMap(oauth -> {
                    if (TextUtils.isEmpty(oauth.getOpenid())) {
                        return Observable.error(new IllegalStateException("no openid"));
                    }
                    return weChatApi.getUserInfo(oauth.getAccessToken(), oauth.getOpenid())
                            .map(info -> new String[]{oauth.getOpenid(), new Gson().toJson(info)});
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String[]>bindToLifecycle())
                .subscribe(new Observer<String[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String[] openIdAndUserInfo) {
                        ZlpLog.i(TAG, "WXUserInfo:" + openIdAndUserInfo[1]);
                        mLoginPresenter.authWithWXInfo(WXEntryActivity.this, openIdAndUserInfo[0], openIdAndUserInfo[1]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ZlpLog.i(TAG, "weChatApi onError " + e);
                        toastMsg(R.string.request_fail);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }

    @Override
    public void toastMsg(int strId) {
        APPUtil.showToast(this, getString(strId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public void onGetCheckCodeSuccess() {
    }

    @Override
    public void showInvitateCodeInput(boolean showInput) {
    }

    /** A bound account: QuickLoginActivity's steps after a login, then this screen closes. */
    @Override
    public void onLoginSuccess() {
        QuickLoginActivity.afterLogin(this);
        finish();
    }
}
