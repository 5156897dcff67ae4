/*
 * Binds ResidentApprovalActivity's six annotated view fields, the toolbar, two tab layouts, their
 * underline images and the tab row, to views found by id, and nulls them again on unbind. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root view. Each lookup is required and checked against the field's declared
 * type.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class ResidentApprovalActivity_ViewBinding implements Unbinder {
  private ResidentApprovalActivity target;

  @UiThread
  public ResidentApprovalActivity_ViewBinding(ResidentApprovalActivity target) {
    // Delegates to the two-argument constructor with the window's root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResidentApprovalActivity_ViewBinding(ResidentApprovalActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLineWaitApproval = Utils.findRequiredViewAsType(source, R.id.ivLineWaitApproval, "field 'mIvLineWaitApproval'", ImageView.class);
    target.mLlWaitApproval = Utils.findRequiredViewAsType(source, R.id.llWaitApproval, "field 'mLlWaitApproval'", LinearLayout.class);
    target.mIvLineHadRejected = Utils.findRequiredViewAsType(source, R.id.ivLineHadRejected, "field 'mIvLineHadRejected'", ImageView.class);
    target.mLlHadRejected = Utils.findRequiredViewAsType(source, R.id.llHadRejected, "field 'mLlHadRejected'", LinearLayout.class);
    // mTrTab is bound here even though the activity itself never reads it.
    target.mTrTab = Utils.findRequiredViewAsType(source, R.id.trTab, "field 'mTrTab'", TableRow.class);
  }

  @Override
  public void unbind() {
    ResidentApprovalActivity target = this.target;
    // unbind can run once; the first call clears target, so a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLineWaitApproval = null;
    target.mLlWaitApproval = null;
    target.mIvLineHadRejected = null;
    target.mLlHadRejected = null;
    target.mTrTab = null;
  }
}
