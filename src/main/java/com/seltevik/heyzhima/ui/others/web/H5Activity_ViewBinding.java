/*
 * Looks up the three views H5Activity uses by resource ID and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws when a
 * view is missing or of the wrong type, and names the field in its message.
 */
package com.seltevik.heyzhima.ui.others.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    @UiThread
    public H5Activity_ViewBinding(H5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5Activity_ViewBinding(H5Activity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Activity target = this.target;
        // target is nulled on the first unbind, so a second unbind throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebview = null;
        target.mLoadContainer = null;
    }
}
