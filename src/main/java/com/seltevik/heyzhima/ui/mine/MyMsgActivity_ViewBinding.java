package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

/**
 * Binds MyMsgActivity's fields to views by id; unbind nulls them again.
 */
public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // Views are looked up from the window's decor view, so every id must be in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    // Throws if an id is absent or its view has another type; the quoted text names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mLoadContainer = null;
  }
}
