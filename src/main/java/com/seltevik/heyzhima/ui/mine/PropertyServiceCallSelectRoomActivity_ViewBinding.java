/*
 * Binds the room-selection screen's toolbar, list and load container to its fields by looking up
 * each id in a root view, which defaults to the window's decor view. unbind sets all of these
 * fields and the target to null, and throws if it is called again.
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

public class PropertyServiceCallSelectRoomActivity_ViewBinding implements Unbinder {
  private PropertyServiceCallSelectRoomActivity target;

  @UiThread
  public PropertyServiceCallSelectRoomActivity_ViewBinding(
      PropertyServiceCallSelectRoomActivity target) {
    // The decor view is used as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyServiceCallSelectRoomActivity_ViewBinding(
      PropertyServiceCallSelectRoomActivity target, View source) {
    this.target = target;

    // Each lookup is labelled with its field name, which appears in the error when the view is
    // missing or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyServiceCallSelectRoomActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
    target.mLoadContainer = null;
  }
}
