/*
 * ButterKnife binding for KeyListKeyFragment. The constructor looks up four views in the inflated
 * layout and assigns them to the fragment's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.seltevik.heyzhima.ui.key.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class KeyListKeyFragment_ViewBinding implements Unbinder {
  private KeyListKeyFragment target;

  public KeyListKeyFragment_ViewBinding(KeyListKeyFragment target, View source) {
    this.target = target;

    target.mIvKey = Utils.findRequiredViewAsType(source, R.id.ivKey, "field 'mIvKey'", ImageView.class);
    target.mRlKey = Utils.findRequiredViewAsType(source, R.id.rlKey, "field 'mRlKey'", RelativeLayout.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'mTvAddr'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KeyListKeyFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what lets the fragment's null checks on mIvKey and mRlKey notice
    // that the views are gone.
    target.mIvKey = null;
    target.mRlKey = null;
    target.mTvAddr = null;
    target.mLlContent = null;
  }
}
