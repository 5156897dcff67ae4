/*
 * Binds MyCardActivity's toolbar, card RecyclerView, BGARefreshLayout and WTLoadContainerView by
 * id into its fields, checking each view's type, and unbind nulls them. A missing id or a wrong
 * view type fails at bind time with the quoted field name. Only one unbind is allowed per binding.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Falls back to the decor view, so the lookup covers the whole window and needs the layout to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // Clearing target below makes this the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mLoadContainer = null;
  }
}
