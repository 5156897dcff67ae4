/*
 * ButterKnife binding for AuthCodeActivity. A constructor finds R.id.toolbar in a source view and
 * assigns it to the activity's mToolbar, and unbind sets that field back to null.
 */
package com.seltevik.heyzhima.ui.key;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

/**
 * Binds only the toolbar of AuthCodeActivity; unbind clears it and may run only once.
 */
public class AuthCodeActivity_ViewBinding implements Unbinder {
  private AuthCodeActivity target;

  @UiThread
  public AuthCodeActivity_ViewBinding(AuthCodeActivity target) {
    // Without a source view, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCodeActivity_ViewBinding(AuthCodeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AuthCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
