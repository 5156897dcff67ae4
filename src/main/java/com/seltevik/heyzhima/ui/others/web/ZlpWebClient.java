/*
 * Handles navigation and load state for a WebView. Link clicks go through overrideUrlLoading: tel,
 * geo, mailto and mqqapi links open other apps, and links with the app's own heyzhima scheme close
 * the activity, start a payment, open login or route to a screen by a numeric code. Page callbacks
 * move the load container between its loading, data and network-error views, sharing the
 * mIsLoadError flag. The client registers itself on EventBus only once login or a routed screen is
 * launched, and it later pushes the token or a reload into the page's JavaScript. Both payment
 * channels report to one observer that calls back into the page.
 */
package com.seltevik.heyzhima.ui.others.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.eventbusmsg.LoginSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.RealNameEvent;
import com.seltevik.heyzhima.ui.others.LoginActivity;
import com.seltevik.heyzhima.utils.JsUtil;
import com.seltevik.heyzhima.utils.ViewRouteUtil;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;
import com.seltevik.paylib.PayManager;
import com.seltevik.paylib.PayResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZlpWebClient extends WebViewClient {
    /**
     * Receives every URL that overrideUrlLoading does not take over, just before it returns false.
     */
    public interface OnOverrideUrlListener {
        void onOverride(String url);
    }

    private static final String TYPE_WX = "weixin";
    private static final String TYPE_ALIPAY = "alipay";
    private static final String TYPE_LOGIN = "login";
    private static final String HOST_CLOSE = "close";

    /**
     * Schemes that can be handled by sending an {@link Intent#ACTION_VIEW} intent.
     */
    public static final String[] VIEW_INTENT_SCHEME = {"tel:", "geo:", "mailto:"};
    /**
     * Kept apart from VIEW_INTENT_SCHEME so toQQ can catch a launch failure and show a toast.
     */
    private static final String VIEW_INTENT_SCHEME_QQ = "mqqapi:";

    private static final String TAG = ZlpWebClient.class.getSimpleName();

    private Context mContext;
    private WebView mWebView;
    private OnOverrideUrlListener mOnOverrideUrlListener;
    private WTLoadContainerView mLoadContainer;

    /**
     * Set by onLoadError and cleared in onPageStarted, so onPageFinished does not replace the
     * error view with the data view for the same page.
     */
    private boolean mIsLoadError = false;

    public ZlpWebClient(Context context, WebView webView, WTLoadContainerView loadContainer) {
        this.mContext = context;
        this.mWebView = webView;
        this.mLoadContainer = loadContainer;
    }

    /**
     * Both overloads delegate to overrideUrlLoading; returning true stops the WebView from loading
     * the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ZlpLog.d(TAG, "shouldOverrideUrlLoading old version");
        if (overrideUrlLoading(view, Uri.parse(url))) {
            return true;
        }

        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        ZlpLog.d(TAG, "shouldOverrideUrlLoading");
        if (overrideUrlLoading(view, request.getUrl())) {
            return true;
        }

        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        ZlpLog.d(TAG, "onReceive ssl error");
        handler.cancel(); //拒绝无效的网站证书
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ZlpLog.d(TAG, "onPageStarted ");
        mIsLoadError = false;
        if (mLoadContainer != null) {
            mLoadContainer.showLoadingView();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ZlpLog.d(TAG, "onPageFinished ");
        if (mLoadContainer != null && !mIsLoadError) {
            mLoadContainer.showDataView();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        ZlpLog.d(TAG, "onReceive error new ");
        // Only a main-frame failure shows the error view, so a failed image or script leaves the
        // page visible; the older overload below has no frame information and treats every error
        // as fatal.
        if (request.isForMainFrame()) {
            onLoadError();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ZlpLog.d(TAG, "onReceive error old");
        onLoadError();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP error statuses are only logged, so such a page still ends on the data view.
        ZlpLog.d(TAG, "onReceiver error http " + errorResponse.getReasonPhrase());
    }

    private void onLoadError() {
        mIsLoadError = true;
        if (mLoadContainer != null) {
            mLoadContainer.showNetErrorView();
        }
    }

    /**
     * 如果拦截了url请求并进行拦截，
     * 这个方法就是进行拦截后进行对应的处理
     */
    private boolean overrideUrlLoading(WebView view, Uri uri) {
        if(uri != null){
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                // Start activities that can handle our
                // URI scheme.
                // getScheme() returns the scheme without the trailing ':'
                if (Arrays.asList(VIEW_INTENT_SCHEME).contains(scheme + ":")) {
                    toView(uri);
                    return true;
                } else if(VIEW_INTENT_SCHEME_QQ.equals(scheme + ":")) {
                    toQQ(uri);
                    return true;
                }else if ("heyzhima".equals(scheme)) {
                    String url_type = uri.getHost();
                    if (HOST_CLOSE.equals(url_type)) {
                        ((Activity) mContext).finish();
                        return true;
                    }
                    String type = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(url_type) && type != null) {
                        switch (type) {
                            case TYPE_WX:
                                wxPay(uri);
                                return true;
                            case TYPE_ALIPAY:
                                alipay(uri);
                                return true;
                            case TYPE_LOGIN:
                                toLogin();
                                return true;
                            default:
                                try {
                                    int routeCode = Integer.parseInt(type);
                                    // Registration comes before routing so a later
                                    // LoginSuccessEvent or RealNameEvent reaches this client; the
                                    // isRegistered check avoids registering twice.
                                    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                                    new ViewRouteUtil().routeView(mContext, routeCode, "", "", false);
                                    return true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }
                    }
                }
            }
        }
        if (mOnOverrideUrlListener != null) {
            mOnOverrideUrlListener.onOverride(uri.toString());
        }
        return false;
    }

    // Launches an intent for the given URI.
    private void toView(Uri uri) {
        if(uri == null){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /**
     * toView throws when no app can take the intent, and only this path catches that to show a
     * toast; tel, geo and mailto are not wrapped.
     */
    private void toQQ(Uri uri) {
        try {
            toView(uri);
        } catch (Exception e) {
            e.printStackTrace();
            APPUtil.showToast(mContext, mContext.getString(R.string.have_not_install_qq));
        }
    }

    @SuppressWarnings("unused")
    private void toLogin() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The request code 1011 is handed to LoginActivity.buildIntent; the result comes back as a
        // LoginSuccessEvent, not as an activity result.
        Intent intent = LoginActivity.buildIntent(mContext, 1011);
        mContext.startActivity(intent);
    }

    /**
     * Shared by both payment channels. SUCCESS and FAIL/UNKNOW_ERROR each call a different page
     * function, and any other state only logs.
     */
    private Observer<PayResult> mPayResultObserver = new Observer<PayResult>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(PayResult payResult) {
            ZlpLog.d(TAG, "pay result is " + payResult.getPayState());

            switch (payResult.getPayState()) {
                case SUCCESS:
                    APPUtil.showToast(mContext, mContext.getString(R.string.pay_success));
                    JsUtil.callJs(mWebView, "PAY_CALLBACK(true)");
                    break;
                case FAIL:
                case UNKNOW_ERROR:
                    APPUtil.showToast(mContext, mContext.getString(R.string.pay_fail));
                    JsUtil.callJs(mWebView, "PAY_CALLBACK_FAIL(false)");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ZlpLog.d(TAG, "pay on error : " + e.getMessage());
        }

        @Override
        public void onComplete() {
            ZlpLog.d(TAG, "pay on complete");
        }
    };

    private void alipay(Uri uri) {
        String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String[] arr = url.split("type=alipay&");
        if (arr != null && arr.length == 2) {
            String payinfo = arr[1];
            PayManager.getInstance().pay(
                    (Activity) mContext,
                    PayManager.PayChannel.ALIPAY,
                    payinfo
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(mPayResultObserver);
        }
    }

    /**
     * Copies seven query parameters into a PayReq and passes it to PayManager as JSON; a missing
     * parameter stays null, which Gson omits by default.
     */
    private void wxPay(Uri uri) {
        PayReq request = new PayReq();
        request.appId = uri.getQueryParameter("appid");
        request.partnerId = uri.getQueryParameter("partnerid");
        request.prepayId= uri.getQueryParameter("prepayid");
        request.nonceStr= uri.getQueryParameter("noncestr");
        request.timeStamp= uri.getQueryParameter("timestamp");
        request.packageValue = uri.getQueryParameter("package");
        request.sign= uri.getQueryParameter("sign");
        Gson gson = new Gson();

        PayManager.getInstance().pay(
                (Activity) mContext,
                PayManager.PayChannel.WX,
                gson.toJson(request)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(mPayResultObserver);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onLoginSuccess(LoginSuccessEvent event) {
        // 和 userInfoHandler 一样，token 只交给本 app 自己服务器上的页面
        if (TokenHandler.isOwnServer(mWebView.getUrl())) {
            // The token is placed inside single quotes in the JavaScript call.
            JsUtil.callJs(mWebView, String.format("getToken('%s')", LoginSpUtil.getLoginInfo(mContext).getAccessToken()));
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onRealNameSuccess(RealNameEvent event) {
        // Runs for every RealNameEvent once registered, whatever page is currently shown.
        JsUtil.callJs(mWebView, "realnameRload()");
    }

    public void setOnOverrideUrlListener(OnOverrideUrlListener onOverrideUrlListener) {
        this.mOnOverrideUrlListener = onOverrideUrlListener;
    }
}
