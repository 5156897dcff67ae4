/*
 * Binds RentPhotoListActivity's four annotated views: the constructor finds each one by id under a
 * root view and assigns it to the activity's field, and unbind clears those fields. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. unbind works once; a second call throws.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RentPhotoListActivity_ViewBinding implements Unbinder {
  private RentPhotoListActivity target;

  @UiThread
  public RentPhotoListActivity_ViewBinding(RentPhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentPhotoListActivity_ViewBinding(RentPhotoListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_piccount, "field 'tvCount'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_firstentry, "field 'ivView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RentPhotoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvFinish = null;
    target.rvList = null;
    target.ivView = null;
  }
}
