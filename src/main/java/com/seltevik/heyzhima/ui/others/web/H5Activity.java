/*
 * Hosts a WebView page whose URL and title arrive as intent extras, under a toolbar that can share
 * the page. doAfterCreateView reads the extras, sets up the toolbar and the WebView, records the
 * starting URL in a history list and loads it. configWebView wires the page clients and two
 * JavaScript bridges. navBarConfig lets the page restyle the toolbar and replace its menu action.
 * userInfoHandler hands out a token, checked against the page URL that the web client records as
 * each page starts. Back navigation walks the WebView history before leaving, and then either
 * finishes or, for one caller tag, reopens the main screen.
 */
package com.seltevik.heyzhima.ui.others.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.PermissionUtils;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.ShareData;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.utils.ShareUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;

public class H5Activity extends ZlpBaseActivity {

    private static final String TAG = H5Activity.class.getSimpleName();

    private static final String INTENT_URL = "intent_url";
    private static final String INTENT_TITLE = "intent_title";

    /**
     * Passes -1 as the origin tag. back() treats -1 like any value other than 1001, so the
     * activity simply finishes.
     */
    public static Intent buildIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, -1);
    }

    public static Intent buildIntent(Context context, String url, String title, int from) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra("intent_from", from);
        return intent;
    }

    /**
     * Filled by H5Activity_ViewBinding from the activity_h5 layout. These three views are non-null
     * only between binding and unbind.
     */
    Toolbar mToolbar;

    WebView mWebview;

    WTLoadContainerView mLoadContainer;

    private String mUrl;
    private String mTitle;
    /**
     * Origin tag read from the intent_from extra. It stays -1 when the extra is absent.
     */
    private int mFrom = -1;

    /**
     * URLs in the order they were reached: the start URL, then each URL the web client reports
     * through its override listener.
     */
    private ArrayList<String> mUrlHistoryList = new ArrayList<>();

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        // Must run first so that mTitle and mUrl are set before the toolbar title and loadUrl use
        // them. If there is no intent, both stay null.
        getIntentData();
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.inflateMenu(R.menu.menu_h5);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                share();
                return false;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Settings, clients and JS bridges are installed before loadUrl, so the first page already
        // has them.
        configWebView(mWebview);
        mToolbar.setTitle(mTitle);
        ZlpLog.i(TAG, "url : " + mUrl);
        mUrlHistoryList.add(mUrl);
        mWebview.loadUrl(mUrl);

        // A tap on the load container's network-error view reloads the current page. A tap on the
        // no-data view does nothing.
        mLoadContainer.setLoadContainerActionListener(new WTLoadContainerView.LoadContainerActionListener() {
            @Override
            public void onNetWorkErrorViewClick(WTLoadContainerView wtLoadContainerView) {
                ZlpLog.d(TAG, "web reload");
                mWebview.reload();
            }

            @Override
            public void onNoDataViewClick(WTLoadContainerView wtLoadContainerView) {

            }
        });

    }

    /**
     * Runs only after the storage permission check reports success. It shares the WebView's
     * original URL, the toolbar title (or a fixed default when the title is empty) and a snapshot
     * of the WebView.
     */
    private void share() {
        new PermissionUtils()
                .checkStoreage(H5Activity.this, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onPermissionResult(boolean isOk) {
                        if (isOk) {
                            ShareData data = new ShareData();
                            ZlpLog.d(TAG, "origin url : " + mWebview.getOriginalUrl());
                            data.setLink(mWebview.getOriginalUrl());
                            if (TextUtils.isEmpty(mToolbar.getTitle())) {
                                data.setTitle("嘿芝麻");
                            } else {
                                data.setTitle(mToolbar.getTitle().toString());
                            }
                            data.setBitmap(captureScreen());
                            data.setContent("");
                            new ShareUtil(H5Activity.this).showShareBoard(data);
                        }
                    }
                });
    }


    /**
     * The drawing cache is enabled and built before it is read, so getDrawingCache returns the
     * WebView's current rendering.
     */
    private Bitmap captureScreen() {
        mWebview.setDrawingCacheEnabled(true);
        mWebview.buildDrawingCache(true);
        return mWebview.getDrawingCache();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void configWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        String s = webSettings.getUserAgentString();

        // Appends the app tag and its version info directly to the default user agent, with no
        // separator. Every request this WebView makes then carries both.
        s = s + "Heyzhima" + "/" + APPUtil.getAppVersionInfo(this, 1);
        webSettings.setUserAgentString(s);

        //适配屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        loadImage(webView);
        // webview设置

        final TokenHandler tokenHandler = new TokenHandler();
        // Records each page URL in the TokenHandler on the UI thread as the page starts, so
        // getUserInfo checks the page that is actually loading.
        ZlpWebClient zlpWebClient = new ZlpWebClient(this, webView, mLoadContainer) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                tokenHandler.setPageUrl(url);
            }
        };
        zlpWebClient.setOnOverrideUrlListener(new ZlpWebClient.OnOverrideUrlListener() {
            @Override
            public void onOverride(String url) {
                mUrlHistoryList.add(url);
            }
        });
        webView.setWebViewClient(zlpWebClient);

        // The chrome client shares the load container with the web client.
        mWebview.setWebChromeClient(new ZlpChromeClient(this, mLoadContainer));

        // Page scripts reach these objects by the given names, for example
        // navBarConfig.postMessage(json).
        webView.addJavascriptInterface(new NavBarConfig(this, webView, mToolbar), "navBarConfig");

        webView.addJavascriptInterface(tokenHandler, "userInfoHandler");


        // Downloads are not saved by the WebView. The URL is handed to another app through an
        // ACTION_VIEW intent, and startActivity throws ActivityNotFoundException if no app accepts
        // it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Lets pages mix secure and plain content in compatibility mode on newer API levels, and turns
     * network image loading on.
     */
    public void loadImage(WebView webView) {
        if (Build.VERSION.SDK_INT > 19) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * Example: after following two links, the first two presses go back inside the WebView. The
     * third press leaves: with intent_from 1001 it starts MainActivity, otherwise it finishes.
     */
    private void back() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            if (mFrom == 1001) {
                toMainActivity();
            } else {
                finish();
            }
        }
    }

    private void toMainActivity() {
        Intent intent = MainActivity.buildIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Missing extras leave the URL and title null and the origin tag at -1.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mUrl = intent.getStringExtra(INTENT_URL);
        mTitle = intent.getStringExtra(INTENT_TITLE);
        mFrom = intent.getIntExtra("intent_from", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }
}
