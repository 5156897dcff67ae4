/*
 * Looks up the toolbar and the two choice images of AskKeyActivity in a root view and stores them
 * in its fields. unbind nulls them and throws IllegalStateException on a second call; the
 * one-argument constructor searches the window decor view, so the layout must already be set.
 */
package com.seltevik.heyzhima.ui.key;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class AskKeyActivity_ViewBinding implements Unbinder {
  private AskKeyActivity target;

  @UiThread
  public AskKeyActivity_ViewBinding(AskKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskKeyActivity_ViewBinding(AskKeyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvSelectHouse = Utils.findRequiredViewAsType(source, R.id.ivSelectHouse, "field 'mIvSelectHouse'", ImageView.class);
    target.mIvInputCode = Utils.findRequiredViewAsType(source, R.id.ivInputCode, "field 'mIvInputCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    AskKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvSelectHouse = null;
    target.mIvInputCode = null;
  }
}
