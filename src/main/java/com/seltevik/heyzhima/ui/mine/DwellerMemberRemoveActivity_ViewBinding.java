/*
 * Binds the delete-member screen's toolbar, list, refresh layout and load container to fields of
 * DwellerMemberRemoveActivity by id, searching the given root or else the window's decor view.
 * Unbind nulls those four fields and may run only once, since a second call finds target already
 * null and throws.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class DwellerMemberRemoveActivity_ViewBinding implements Unbinder {
  private DwellerMemberRemoveActivity target;

  public DwellerMemberRemoveActivity_ViewBinding(DwellerMemberRemoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DwellerMemberRemoveActivity_ViewBinding(DwellerMemberRemoveActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing id or a view of another class fails here with the field named, so all four ids
    // must stay in the screen's layout.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  public void unbind() {
    DwellerMemberRemoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mLoadContainer = null;
  }
}
