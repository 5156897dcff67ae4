/*
 * Connects the property list activity's seven view fields to views in its layout by id and clears
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time and names the field. A second unbind throws because the target is dropped on the
 * first.
 */
package com.seltevik.heyzhima.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.seltevik.heyzhima.R;

public class FindPropertyListActivity_ViewBinding implements Unbinder {
  private FindPropertyListActivity target;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  @UiThread
  public FindPropertyListActivity_ViewBinding(FindPropertyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPropertyListActivity_ViewBinding(FindPropertyListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    target.mImNetError = Utils.findRequiredViewAsType(source, R.id.im_net_error, "field 'mImNetError'", ImageView.class);
    target.mRlGoRefresh = Utils.findRequiredViewAsType(source, R.id.rl_goRefresh, "field 'mRlGoRefresh'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPropertyListActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no view references after unbind.
    target.mToolbar = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mNoData = null;
    target.mImNetError = null;
    target.mRlGoRefresh = null;
    target.mRlNetError = null;
  }
}
