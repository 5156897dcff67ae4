/*
 * Attaches the advice screen's views to its fields by looking up each id in a root view and
 * assigning the result to the matching field. The one-argument constructor uses the window's decor
 * view as the root. unbind clears every field and the target, and a second call throws.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.seltevik.heyzhima.R;

public class PropertyServiceAdviceActivity_ViewBinding implements Unbinder {
  private PropertyServiceAdviceActivity target;

  @UiThread
  public PropertyServiceAdviceActivity_ViewBinding(PropertyServiceAdviceActivity target) {
    // The decor view holds the content only after the layout has been set, so this must run after
    // that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyServiceAdviceActivity_ViewBinding(PropertyServiceAdviceActivity target,
      View source) {
    this.target = target;

    // The quoted field name is passed so a lookup failure can name the field that could not be
    // bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mEtInput'", EditText.class);
    target.mBtnSelectPhoto = Utils.findRequiredViewAsType(source, R.id.btnSelectPhoto, "field 'mBtnSelectPhoto'", ImageButton.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyServiceAdviceActivity target = this.target;
    // Clearing this.target on the first call is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference releases the activity before its fields are nulled.
    this.target = null;

    target.mToolbar = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mEtInput = null;
    target.mBtnSelectPhoto = null;
    target.mBtnSend = null;
  }
}
