/*
 * Fills RoomManageActivity's annotated view fields with views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any root it is given. Every lookup is required, so a layout missing
 * one of the five ids fails at binding time with a message that names the field.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class RoomManageActivity_ViewBinding implements Unbinder {
  private RoomManageActivity target;

  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    // Delegates to the root-view constructor using the whole window, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'mLlSearch'", LinearLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManageActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object lives
    // on.
    target.mToolbar = null;
    target.mLlSearch = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mLoadContainer = null;
  }
}
