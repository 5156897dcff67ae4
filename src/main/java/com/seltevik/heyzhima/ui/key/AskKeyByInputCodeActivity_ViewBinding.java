/*
 * Finds the toolbar, the code entry field and the Sure button of AskKeyByInputCodeActivity in a
 * root view and stores them in its fields. unbind sets them back to null and throws
 * IllegalStateException if it is called again. The one-argument constructor searches the window
 * decor view, so the layout must be set first.
 */
package com.seltevik.heyzhima.ui.key;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.SecurityPasswordEditText;

public class AskKeyByInputCodeActivity_ViewBinding implements Unbinder {
  private AskKeyByInputCodeActivity target;

  @UiThread
  public AskKeyByInputCodeActivity_ViewBinding(AskKeyByInputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskKeyByInputCodeActivity_ViewBinding(AskKeyByInputCodeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", SecurityPasswordEditText.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'mBtnSure'", Button.class);
  }

  @Override
  public void unbind() {
    AskKeyByInputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtCode = null;
    target.mBtnSure = null;
  }
}
