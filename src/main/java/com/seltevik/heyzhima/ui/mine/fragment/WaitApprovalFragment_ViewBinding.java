/*
 * Finds the list, the refresh layout and the load container of a WaitApprovalFragment layout,
 * stores them in the fragment's fields, and nulls them again on unbind. Each lookup fails at once
 * if its id is missing or the view has a different type. unbind works only once; a second call
 * throws because target was already cleared.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class WaitApprovalFragment_ViewBinding implements Unbinder {
  private WaitApprovalFragment target;

  public WaitApprovalFragment_ViewBinding(WaitApprovalFragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  public void unbind() {
    WaitApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mLoadContainer = null;
  }
}
