/*
 * Binds the tvIdCard view of a RealNamePassFragment layout into the fragment's mTvIdCard field,
 * and clears it again on unbind. The constructor does the lookup. unbind may run only once,
 * because a second call finds target already null and throws.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RealNamePassFragment_ViewBinding implements Unbinder {
  private RealNamePassFragment target;

  public RealNamePassFragment_ViewBinding(RealNamePassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is not
    // a TextView.
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'mTvIdCard'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNamePassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdCard = null;
  }
}
