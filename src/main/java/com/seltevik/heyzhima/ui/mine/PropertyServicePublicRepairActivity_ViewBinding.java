/*
 * Finds the repair screen's toolbar, two text fields, photo grid and submit button by id under a
 * root view and stores them in the activity's fields. unbind clears them all again.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class PropertyServicePublicRepairActivity_ViewBinding implements Unbinder {
  private PropertyServicePublicRepairActivity target;

  @UiThread
  public PropertyServicePublicRepairActivity_ViewBinding(
      PropertyServicePublicRepairActivity target) {
    // With no root given, lookups run against the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyServicePublicRepairActivity_ViewBinding(
      PropertyServicePublicRepairActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, and the
    // quoted field name appears in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'mRvPhoto'", RecyclerView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyServicePublicRepairActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtAddress = null;
    target.mEtContent = null;
    target.mRvPhoto = null;
    target.mBtnSubmit = null;
  }
}
