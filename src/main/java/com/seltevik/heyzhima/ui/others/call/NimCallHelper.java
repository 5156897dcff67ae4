/*
 * Wraps NetEase IM login for incoming calls and checks whether a ring request is still live. login
 * turns the app's stored account data into SDK credentials and asks the SDK AuthService to log in.
 * On success it stores the returned credentials as JSON in shared preferences, which loginInfo
 * later reads back. The two timeout methods share one deadline rule: ring timestamp plus ring
 * timeout, both in seconds, converted to milliseconds. A single instance is created lazily by the
 * holder class.
 */
package com.seltevik.heyzhima.ui.others.call;

import android.text.TextUtils;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.elladex.baseframe.utils.file.FileManager;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

public class NimCallHelper {

  private static final String TAG = "NimCallHelper";
  private static final String XML_NAME_NIM = "xml_name_nim";
  private static final String XML_KEY_LOGIN_INFO = "xml_key_login_info";


  private NimCallHelper() {
  }

  public static NimCallHelper getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static class SingletonHolder {
    private static final NimCallHelper INSTANCE = new NimCallHelper();
  }

  /**
   * Treats a null ring as already timed out. Example: a timestamp of 1,000,000 s and a timeout of
   * 30 s give a deadline of 1,000,030,000 ms, and any current time after that returns true.
   */
  public boolean isCallTimeOut(AppRingOut ringOut) {
    if (ringOut != null) {
      int timeout = ringOut.getRingTimeout();
      long timestamp = ringOut.getTimestamp();
      long timeoutTotal = (timeout + timestamp) * 1000;
      return System.currentTimeMillis() > timeoutTotal;
    } else {
      return true;
    }
  }

  /**
   * Returns the milliseconds left until the same deadline isCallTimeOut uses, negative once it has
   * passed, and 0 for a null ring. With the example above and a clock at 1,000,010,000 ms it
   * returns 20,000.
   */
  public long getCallTimeOutRelease(AppRingOut ringOut) {

    if (ringOut != null) {
      int timeout = ringOut.getRingTimeout();
      long timestamp = ringOut.getTimestamp();
      long timeoutTotal = (timeout + timestamp) * 1000;
      long timeOutRelease = timeoutTotal - System.currentTimeMillis();
      ZlpLog.d(TAG, "time out : " + timeOutRelease);
      return timeOutRelease;
    }

    return 0;
  }


  public void login(OnLoginCallback loginCallback) {

    // Without stored app login info nothing happens and the callback is never invoked.
    if (LoginSpUtil.getLoginInfo(ZlpApplication.getInstance()) == null) {
      return;
    }

    LoginInfo zlpLoginInfo = LoginSpUtil.getLoginInfo(ZlpApplication.getInstance());
    com.netease.nimlib.sdk.auth.LoginInfo nimLoginInfo =
        new com.netease.nimlib.sdk.auth.LoginInfo(
            zlpLoginInfo.getNetease().getAccId(),
            zlpLoginInfo.getNetease().getToken(),
            zlpLoginInfo.getNetease().getNeteaseKey());

    RequestCallback nimLoginCallback = new RequestCallback<com.netease.nimlib.sdk.auth.LoginInfo>() {
      @Override
      public void onSuccess(com.netease.nimlib.sdk.auth.LoginInfo loginInfo) {

        ZlpLog.i(TAG, "login success");
        // Credentials are persisted before the caller is notified, so loginInfo already returns
        // them inside onLoginSuccess.
        saveNimLoginInfo(loginInfo);

        if (loginCallback != null) {
          loginCallback.onLoginSuccess(loginInfo);
        }
      }

      // Both failure codes and exceptions collapse into onLoginFail, and the code and message only
      // reach the log.
      @Override
      public void onFailed(int code) {
        ZlpLog.e(TAG, "login failed : " + code);

        if (loginCallback != null) {
          loginCallback.onLoginFail();
        }
      }

      @Override
      public void onException(Throwable exception) {
        ZlpLog.e(TAG, "login exception : " + exception.getMessage());
        exception.printStackTrace();

        if (loginCallback != null) {
          loginCallback.onLoginFail();
        }

      }
    };

    NIMClient.getService(AuthService.class).login(nimLoginInfo)
        .setCallback(nimLoginCallback);
  }

  public void logout() {
    NIMClient.getService(AuthService.class).logout();
  }

  /**
   * Points the SDK's storage root at the app's NIM directory from FileManager.
   */
  public SDKOptions options() {
    SDKOptions options = new SDKOptions();
    options.sdkStorageRootPath =
        FileManager.getInstance().getNimDir(ZlpApplication.getInstance()).getAbsolutePath();
    return options;
  }


  private void saveNimLoginInfo(com.netease.nimlib.sdk.auth.LoginInfo loginInfo) {
    if (loginInfo == null) {
      return;
    }

    Gson gson = new Gson();
    String infoStr = gson.toJson(loginInfo);
    SharePreferencesUtil.saveString(ZlpApplication.getInstance(), XML_NAME_NIM, XML_KEY_LOGIN_INFO,
        infoStr);
  }

  public com.netease.nimlib.sdk.auth.LoginInfo loginInfo() {

    // The empty default means that a never-saved value and one cleared by clearNimLoginInfo both
    // yield null.
    String infoStr =
        SharePreferencesUtil.getString(ZlpApplication.getInstance(), XML_NAME_NIM, XML_KEY_LOGIN_INFO,
            "");

    if (TextUtils.isEmpty(infoStr)) {
      return null;
    }

    Gson gson = new Gson();

    return gson.fromJson(infoStr, com.netease.nimlib.sdk.auth.LoginInfo.class);
  }

  private void clearNimLoginInfo() {
    SharePreferencesUtil.saveString(ZlpApplication.getInstance(), XML_NAME_NIM, XML_KEY_LOGIN_INFO, "");
  }

  public interface OnLoginCallback {
    void onLoginSuccess(com.netease.nimlib.sdk.auth.LoginInfo loginInfo);

    void onLoginFail();
  }
}
