/*
 * Bridge that page JavaScript reaches as navBarConfig. It lets a page retitle and recolor the
 * toolbar and choose what its single menu item does. postMessage receives a JSON string off the UI
 * thread, then parses and applies it inside runOnUiThread, since views may only be changed there.
 * The menu action becomes share, call, map or a page callback. Each new message replaces the
 * previous click listener.
 */
package com.seltevik.heyzhima.ui.others.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elladex.baseframe.utils.PermissionUtils;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.H5NaviConfig;
import com.seltevik.heyzhima.data.beans.ShareData;
import com.seltevik.heyzhima.utils.IntentUtil;
import com.seltevik.heyzhima.utils.JsUtil;
import com.seltevik.heyzhima.utils.ShareUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

public class NavBarConfig {

    private static final String TAG = NavBarConfig.class.getSimpleName();
    private Toolbar mToolbar;

    private Activity mActivity;
    private IosStyleDialog mCallDialog;
    private WebView mWebView;

    public NavBarConfig(Activity activity, WebView webView, Toolbar toolbar) {
        mActivity = activity;
        mToolbar = toolbar;
        mWebView = webView;
    }

    @JavascriptInterface
    public void postMessage(final String json) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                H5NaviConfig config = parseNaviShowJson(json);
                configToolbar(config);
            }
        });
    }

    /**
     * Null or empty input yields null, and configToolbar treats null as no change.
     */
    private H5NaviConfig parseNaviShowJson(String json) {
        ZlpLog.d(TAG, "nav bar json : " + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, H5NaviConfig.class);
    }

    private void configToolbar(final H5NaviConfig config) {
        if (config == null) {
            return;
        }
        if (!TextUtils.isEmpty(config.getTitle())) {
            mToolbar.setTitle(config.getTitle());
        }
        // Example: "255,128,0,0.5" gives alpha (int)(0.5*255)=127, red 255, green 128, blue 0. Any
        // failure to parse, or fewer than four parts, is caught here and falls back to white.
        if (!TextUtils.isEmpty(config.getColor())) {
            try {
                // "r,g,b,a" with alpha given as a fraction
                String[] split = config.getColor().split(",");
                mToolbar.setBackgroundColor(Color.argb((int) (Float.parseFloat(split[3]) * 255), Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])));
            } catch (Exception e) {
                mToolbar.setBackgroundColor(ZlpApplication.getInstance().getResources().getColor(R.color.white));
            }

        }
        if (!TextUtils.isEmpty(config.getTitle())) {
            mToolbar.setTitle(config.getTitle());
        }
        ZlpLog.d(TAG, "menu type : " + config.getType());
        // Type 1 turns the item into a call action, type 2 a map action, and type 3 an item titled
        // by the page that runs the page's named JS function. Any other value restores sharing.
        // Every branch retitles the same share item rather than adding a new one.
        switch (config.getType()) {
            default:
                mToolbar.getMenu().findItem(R.id.share).setTitle(R.string.share);
                mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        share();
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
                break;
            case 1:
                mToolbar.getMenu().findItem(R.id.share).setTitle(R.string.tel);
                mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        showCallDialog(config.getTel());
                        return true;
                    }
                });
                break;
            case 2:
                mToolbar.getMenu().findItem(R.id.share).setTitle(R.string.map);
                mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        toMap(config.getLatitude(), config.getLongitude(), config.getDestination());
                        return true;
                    }
                });
                break;
            case 3:
                mToolbar.getMenu().findItem(R.id.share).setTitle(config.getName());
                mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        JsUtil.callJs(mWebView, config.getFn());
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Same steps as the share in H5Activity. After storage permission is granted, it shares the
     * page's original URL, the title (or a default), and a WebView snapshot.
     */
    private void share() {
        new PermissionUtils()
                .checkStoreage(mActivity, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onPermissionResult(boolean isOk) {
                        if (isOk) {
                            ShareData data = new ShareData();
                            data.setLink(mWebView.getOriginalUrl());
                            if (TextUtils.isEmpty(mToolbar.getTitle())) {
                                data.setTitle("嘿芝麻");
                            } else {
                                data.setTitle(mToolbar.getTitle().toString());
                            }
                            data.setBitmap(captureScreen());
                            data.setContent("");
                            new ShareUtil(mActivity).showShareBoard(data);
                        }
                    }
                });
    }


    private Bitmap captureScreen() {
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache(true);
        return mWebView.getDrawingCache();
    }

    /**
     * Builds a new dialog on each call, with the number as its content. Only the confirm button
     * starts the dial intent; cancel just closes it.
     */
    private void showCallDialog(final String mobile) {
        mCallDialog = new IosStyleDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.whether_call_phone))
                .setContent(mobile)
                .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                    @Override
                    public void onBtnSureClick() {
                        mActivity.startActivity(IntentUtil.buildTelIntent(mobile));
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build();
        if (mCallDialog != null && !mCallDialog.isShowing()) {
            mCallDialog.show();
        }
    }

    /**
     * The coordinates and label are passed unchanged to IntentUtil's geo intent, which another app
     * handles.
     */
    private void toMap(float latitude, float longitude, String destination) {
        mActivity.startActivity(IntentUtil.buildGeoIntent(latitude, longitude, destination));
    }
}
