/*
 * Binds the six views of MyKeyListActivity by id when it is constructed and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * requires the view to exist and to have the stated type. unbind nulls the target reference and
 * every bound field, and a second call throws IllegalStateException.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class MyKeyListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind so that a repeat call can be
   * detected.
   */
  private MyKeyListActivity target;

  @UiThread
  public MyKeyListActivity_ViewBinding(MyKeyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyKeyListActivity_ViewBinding(MyKeyListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class, and the quoted
    // field name is used in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mLlApplyKey = Utils.findRequiredViewAsType(source, R.id.llApplyKey, "field 'mLlApplyKey'", LinearLayout.class);
    target.mLlKeyAuth = Utils.findRequiredViewAsType(source, R.id.llKeyAuth, "field 'mLlKeyAuth'", LinearLayout.class);
    target.mTvSortTip = Utils.findRequiredViewAsType(source, R.id.tvSortTip, "field 'mTvSortTip'", TextView.class);
    target.mTrApplyKey = Utils.findRequiredViewAsType(source, R.id.trApplyKey, "field 'mTrApplyKey'", TableRow.class);
  }

  @Override
  public void unbind() {
    MyKeyListActivity target = this.target;
    // Guard that makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;
    target.mLlApplyKey = null;
    target.mLlKeyAuth = null;
    target.mTvSortTip = null;
    target.mTrApplyKey = null;
  }
}
