/*
 * Connects SearchPlotActivity's four view fields to views found by id and disconnects them again.
 * The constructor fills the fields and unbind nulls them, so unbind can succeed only once per
 * binding.
 */
package com.seltevik.heyzhima.ui.key;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class SearchPlotActivity_ViewBinding implements Unbinder {
  private SearchPlotActivity target;

  @UiThread
  public SearchPlotActivity_ViewBinding(SearchPlotActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPlotActivity_ViewBinding(SearchPlotActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'mEtKey'", EditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  public void unbind() {
    SearchPlotActivity target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKey = null;
    target.mTvCancel = null;
    target.mRvData = null;
    target.mLoadContainer = null;
  }
}
