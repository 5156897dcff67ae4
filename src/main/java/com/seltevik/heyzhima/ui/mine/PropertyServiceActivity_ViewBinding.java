/*
 * Assigns the toolbar and the recycler view of the property-service screen to
 * PropertyServiceActivity fields by id, and nulls both in unbind(). A missing or mistyped view
 * makes the lookup throw with the field name.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class PropertyServiceActivity_ViewBinding implements Unbinder {
  private PropertyServiceActivity target;

  public PropertyServiceActivity_ViewBinding(PropertyServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyServiceActivity_ViewBinding(PropertyServiceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PropertyServiceActivity target = this.target;
    // A second unbind() throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
  }
}
