/*
 * Fills the toolbar, the two menu-row fields and the count badge of BuildingManagerActivity by id.
 * When only the activity is passed, it searches the window decor view. Each lookup throws if the
 * view is missing or has the wrong type. unbind nulls all four fields, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class BuildingManagerActivity_ViewBinding implements Unbinder {
  private BuildingManagerActivity target;

  @UiThread
  public BuildingManagerActivity_ViewBinding(BuildingManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingManagerActivity_ViewBinding(BuildingManagerActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error thrown when the view cannot be found.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlRoomManage = Utils.findRequiredViewAsType(source, R.id.llRoomManage, "field 'mLlRoomManage'", LinearLayout.class);
    target.mLlResidentApproval = Utils.findRequiredViewAsType(source, R.id.llResidentApproval, "field 'mLlResidentApproval'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mLlRoomManage = null;
    target.mLlResidentApproval = null;
    target.mTvCount = null;
  }
}
