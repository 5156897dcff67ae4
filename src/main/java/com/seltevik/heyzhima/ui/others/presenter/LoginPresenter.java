/*
 * Runs the login screen's network calls, each sent through the ApiBase singleton with a
 * ProgressObserver built on the caller's context and bound by the shared lifecycle transformer.
 * Server errors toast the server's message and transport failures toast a fixed string. Every
 * successful login path stores the returned LoginInfo through LoginSpUtil before calling
 * onLoginSuccess on the view. The WeChat and QQ checks instead open QuickLoginActivity and finish
 * the current screen when the server returns an openid, while authPhone reports through its own
 * callback rather than the view.
 */
package com.seltevik.heyzhima.ui.others.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.PermissionUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.LoginGetCodeResult;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.data.beans.PhoneBindStatusResult;
import com.seltevik.heyzhima.data.beans.WxLoginResult;
import com.seltevik.heyzhima.ui.others.QuickLoginActivity;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

/**
 * 登录部分的Presenter
 */

public class LoginPresenter implements LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";
    /**
     * The view every callback writes to; set in the constructor and set to null by unsubscribe.
     */
    private LoginContract.View mLoginView;
    /**
     * Handed to each toRequest call so each request is tied to the lifecycle of the screen that
     * made it.
     */
    private LifecycleTransformer mLifecycleTransformer;

    public LoginPresenter(LoginContract.View mLoginView, LifecycleTransformer mLifecycleTransformer) {
        this.mLoginView = mLoginView;
        this.mLifecycleTransformer = mLifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Only the view reference is dropped here; the lifecycle transformer stays in place.
        mLoginView = null;
    }

    @Override
    public void getCheckCode(final Context context, String mobile) {
        // Asks the user API for a code for the given mobile number; the result decides whether the
        // invitation code field shows.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().getCheckCode(mobile), new ProgressObserver<LoginGetCodeResult>(context) {
            @Override
            public void onZlpRequestError(int errorCode, String msg) {
                mLoginView.toastMsg(msg);
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                e.printStackTrace();
                mLoginView.toastMsg(R.string.request_fail);
            }

            @Override
            public void onNext(LoginGetCodeResult result) {
                mLoginView.onGetCheckCodeSuccess();
                // A null result counts as an existing user, so the field is hidden; for example
                // isNewUser true shows it, while false or a null result hides it.
                if (result != null && result.isNewUser()) {
                    mLoginView.showInvitateCodeInput(true);
                } else {
                    mLoginView.showInvitateCodeInput(false);
                }
            }
        }, mLifecycleTransformer);
    }

    @Override
    public void login(final Context context, final String mobile, final String pwd) {
        // The context is cast to Activity, so a non-Activity context throws here; the request is
        // sent only after the phone-state permission check reports true, and a false result ends
        // the call with no request and no message.
        new PermissionUtils().checkPhoneState((Activity) context, new PermissionUtils.PermissionListener() {
            @Override
            public void onPermissionResult(boolean result) {
                if (result) { //获取到了手机信息权限
                    // Sends the device's unique ID from APPUtil, the mobile number, the fixed
                    // platform string android and the password to the platform login endpoint.
                    ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi().login(APPUtil.getUniqueID(context), mobile, "android", pwd), new ProgressObserver<LoginInfo>(context) {
                        @Override
                        public void onZlpRequestError(int errorCode, String msg) {
                            mLoginView.toastMsg(msg);
                        }

                        @Override
                        public void onZlpRequestFail(Throwable e) {
                            // String.valueOf turns a null exception message into the text null so
                            // logging still gets a string.
                            Log.d(TAG, String.valueOf(e.getMessage()));
                            mLoginView.toastMsg(R.string.request_fail);
                        }

                        @Override
                        public void onNext(LoginInfo info) {
                            //保存用户信息到sp
                            LoginSpUtil.saveLoginInfo(ZlpApplication.getInstance(), info);
                            // The info is stored before the view is told, so the view's success
                            // handler runs with the new login data already saved.
                            mLoginView.onLoginSuccess();
                            ZlpLog.i(TAG, "login info saved");
                        }
                    }, mLifecycleTransformer);
                }
            }
        });
    }

    //将第三方ID绑定手机号
    public void bindAppIdAndPhone(Context context, String appId, String phone, String checkCode, String pwd, String invitationCode) {
        // Registers the third-party ID with the phone number, check code, password and invitation
        // code; unlike login it does no permission check, but it ends in the same
        // store-then-notify success path.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi().register(appId, checkCode, phone, pwd, invitationCode), new ProgressObserver<LoginInfo>(context) {
            @Override
            public void onZlpRequestError(int errorCode, String msg) {
                mLoginView.toastMsg(msg);
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
                mLoginView.toastMsg(R.string.request_fail);
            }

            @Override
            public void onNext(LoginInfo info) {
                //保存用户信息到sp
                LoginSpUtil.saveLoginInfo(ZlpApplication.getInstance(), info);
                mLoginView.onLoginSuccess();
                ZlpLog.i(TAG, "login info saved");
            }
        }, mLifecycleTransformer);
    }


    /**
     * 验证微信信息，未绑定时跳转到快速登录页面
     */
    public void authWithWXInfo(Context context, String code,String userInfoStr) {
        // Sends the WeChat authorization code and the raw user info string; the response is read
        // as a WxLoginResult.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi().authWithWXInfo(code,userInfoStr),
                new ProgressObserver<WxLoginResult>(context) {

            @Override
            public void onZlpRequestError(int errorCode, String msg) {
                mLoginView.toastMsg(msg);
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
                mLoginView.toastMsg(R.string.request_fail);
            }

            @Override
            public void onNext(WxLoginResult result) {
                // An empty or null openid is the already-bound case: the ten login fields are
                // copied one by one from the result into a new LoginInfo, which is stored before
                // the view is told of success.
                if (TextUtils.isEmpty(result.getOpenid())) {
                    ZlpLog.d(TAG, "已经绑定过");
                    LoginInfo info = new LoginInfo();
                    info.setAccessToken(result.getAccessToken());
                    info.setUserInfo(result.getUserInfo());
                    info.setNetease(result.getNetease());
                    info.setAgoraAppId(result.getAgoraAppId());
                    info.setWsApi(result.getWsApi());
                    info.setJpushKey(result.getJpushKey());
                    info.setYtx(result.getYtx());
                    info.setQiniu(result.getQiniu());
                    info.setRingTimeOut(result.getRingTimeOut());
                    info.setTalkTimeout(result.getTalkTimeout());
                    //保存用户信息到sp
                    LoginSpUtil.saveLoginInfo(ZlpApplication.getInstance(), info);
                    mLoginView.onLoginSuccess();
                    ZlpLog.i(TAG, "login info saved");
                } else {
                    ZlpLog.d(TAG, "没有绑定过");
                    //跳转到快速登录页面
                    Intent intent = new Intent(context, QuickLoginActivity.class);
                    // A non-empty openid is the unbound case: the quick login screen gets type wx,
                    // the openid and the user info string the caller passed, not one from the
                    // server.
                    intent.putExtra("type", "wx");
                    intent.putExtra("openId", result.getOpenid());
                    intent.putExtra("userInfo", userInfoStr);
                    // The current screen is closed after the new one starts; the cast means the
                    // context must be an Activity.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        }, mLifecycleTransformer);
    }

    /**
     * 验证QQ信息，未绑定时跳转到快速登录页面
     */
    public void authWithQQInfo(Context context, String code,String userInfoStr) {
        // Same flow as authWithWXInfo against the QQ endpoint, still parsed as a WxLoginResult;
        // only the endpoint and the type extra differ.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi().authWithQQInfo(code,userInfoStr),
                new ProgressObserver<WxLoginResult>(context) {

            @Override
            public void onZlpRequestError(int errorCode, String msg) {
                mLoginView.toastMsg(msg);
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
                mLoginView.toastMsg(R.string.request_fail);
            }

            @Override
            public void onNext(WxLoginResult result) {
                // Empty or null openid again means the account is already bound, so the copied
                // LoginInfo is stored and the view is notified.
                if (TextUtils.isEmpty(result.getOpenid())) {
                    ZlpLog.d(TAG, "已经绑定过");
                    LoginInfo info = new LoginInfo();
                    info.setAccessToken(result.getAccessToken());
                    info.setUserInfo(result.getUserInfo());
                    info.setNetease(result.getNetease());
                    info.setAgoraAppId(result.getAgoraAppId());
                    info.setWsApi(result.getWsApi());
                    info.setJpushKey(result.getJpushKey());
                    info.setYtx(result.getYtx());
                    info.setQiniu(result.getQiniu());
                    info.setRingTimeOut(result.getRingTimeOut());
                    info.setTalkTimeout(result.getTalkTimeout());
                    //保存用户信息到sp
                    LoginSpUtil.saveLoginInfo(ZlpApplication.getInstance(), info);
                    mLoginView.onLoginSuccess();
                    ZlpLog.i(TAG, "login info saved");
                } else {
                    ZlpLog.d(TAG, "没有绑定过");
                    //跳转到快速登录页面
                    Intent intent = new Intent(context, QuickLoginActivity.class);
                    // Type qq here, versus wx in the WeChat flow, marks where the openid came
                    // from.
                    intent.putExtra("type", "qq");
                    intent.putExtra("openId", result.getOpenid());
                    intent.putExtra("userInfo", userInfoStr);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        }, mLifecycleTransformer);
    }

    //验证当前手机号是否被绑定
    public void authPhone(Context context, String phone, String clientId, String signatureKey, final PhoneAuthCallback callback) {
        // Asks whether the phone is already bound; the result reaches the caller only through
        // callback, and a normal response means the number is taken.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi().checkBindStatus(phone, clientId, signatureKey),
                new ProgressObserver<PhoneBindStatusResult>(context) {

                    @Override
                    public void onNext(PhoneBindStatusResult result) {
                        // The result's contents are only logged as JSON; reaching onNext at all is
                        // what leads to onAuthFail.
                        ZlpLog.d("PhoneBindStatusResult", new Gson().toJson(result));
                        //手机号已经被绑定
                        callback.onAuthFail();
                    }

                    @Override
                    public void onZlpRequestError(int errorCode, String msg) {
                        // The base ProgressObserver handling runs first, then the error code alone
                        // picks the outcome.
                        super.onZlpRequestError(errorCode, msg);
                        ZlpLog.d(TAG, "msg"+msg);
                        ZlpLog.d(TAG, "errorCode:" + errorCode);
                        // Code 500 is the only case that calls onAuthSuccess, meaning the number
                        // is free; 501 and any other code are only logged, so neither callback
                        // fires, for example errorCode 403 just logs the unknown-error line and
                        // returns.
                        if (errorCode == 500) {
                            //手机号未被注册
                            callback.onAuthSuccess();
                            ZlpLog.d(TAG, "errorCode:" + errorCode);
                        } else if (errorCode == 501) {
                            ZlpLog.d(TAG, "errorCode:" + errorCode);
                        } else {
                            ZlpLog.d(TAG, "未知错误");
                        }
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        // A transport failure only logs after the base handling; neither callback
                        // method is called.
                        super.onZlpRequestFail(e);
                        ZlpLog.d(TAG, "onZlpRequestFail");
                    }
                }, mLifecycleTransformer);
    }

    //手机号验证回调
    public interface PhoneAuthCallback {
        //验证成功
        void onAuthSuccess();
        //验证失败
        void onAuthFail();
    }
}
