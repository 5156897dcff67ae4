/*
 * WebChromeClient whose only added behavior is logging each progress value after the default
 * handling.
 */
package com.seltevik.heyzhima.ui.others.web;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.utils.ZlpLog;

public class ZlpChromeClient extends WebChromeClient {

    private static final String TAG = ZlpChromeClient.class.getSimpleName();
    private WTLoadContainerView mLoadContainerView;

    public ZlpChromeClient(Context context,WTLoadContainerView loadContainerView) {
        mLoadContainerView = loadContainerView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ZlpLog.d(TAG, "onProgressChanged newProgress=" + newProgress);
    }
}
