/*
 * Connects AllKeysGirdFragment's three view fields to views found under a given root and clears
 * them again. Only the root-taking constructor exists, so the caller must supply the view to
 * search, and unbind can succeed once.
 */
package com.seltevik.heyzhima.ui.key.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class AllKeysGirdFragment_ViewBinding implements Unbinder {
  private AllKeysGirdFragment target;

  @UiThread
  public AllKeysGirdFragment_ViewBinding(AllKeysGirdFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at once, naming the field, rather than leaving it
    // null.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllKeysGirdFragment target = this.target;
    // Unbinding twice throws because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mLoadContainer = null;
    target.mRlRoot = null;
  }
}
