/*
 * Binds the five views of NoticeMsgDetailActivity by id on construction and clears them on unbind.
 * The one-argument form searches the activity's window decor view. A missing or wrongly typed view
 * makes construction fail. A second call to unbind throws IllegalStateException.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class NoticeMsgDetailActivity_ViewBinding implements Unbinder {
  private NoticeMsgDetailActivity target;

  @UiThread
  public NoticeMsgDetailActivity_ViewBinding(NoticeMsgDetailActivity target) {
    // Uses the whole window as the search root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMsgDetailActivity_ViewBinding(NoticeMsgDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'mTvFrom'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeMsgDetailActivity target = this.target;
    // Target is cleared before the fields are, and a null target marks the bindings as already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvFrom = null;
    target.mTvTime = null;
  }
}
