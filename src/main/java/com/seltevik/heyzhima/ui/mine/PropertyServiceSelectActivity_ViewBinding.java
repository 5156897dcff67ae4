/*
 * Finds the plot-picker's toolbar, list and load container by id under a root view and stores them
 * in the activity's fields. unbind sets them back to null.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class PropertyServiceSelectActivity_ViewBinding implements Unbinder {
  private PropertyServiceSelectActivity target;

  @UiThread
  public PropertyServiceSelectActivity_ViewBinding(PropertyServiceSelectActivity target) {
    // Uses the decor view as the root, so the activity's content must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyServiceSelectActivity_ViewBinding(PropertyServiceSelectActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    // Throws if the id is absent or the view is not a WTLoadContainerView.
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyServiceSelectActivity target = this.target;
    // Calling unbind twice fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
    target.mLoadContainer = null;
  }
}
