/*
 * Fills the four view fields of ActivityMsgListActivity by id and clears them again. The
 * one-argument constructor looks the views up in the activity's window decor view. Each lookup
 * throws if the id is missing or the view has another type. unbind may be called once: it nulls
 * the fields, and a second call throws IllegalStateException.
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

public class ActivityMsgListActivity_ViewBinding implements Unbinder {
  private ActivityMsgListActivity target;

  @UiThread
  public ActivityMsgListActivity_ViewBinding(ActivityMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMsgListActivity_ViewBinding(ActivityMsgListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when this view cannot be found.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMsgListActivity target = this.target;
    // target is nulled before the fields, so any repeated unbind fails at this check instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mLoadContainer = null;
  }
}
