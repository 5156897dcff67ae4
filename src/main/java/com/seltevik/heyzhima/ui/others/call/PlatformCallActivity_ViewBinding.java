/*
 * Connects PlatformCallActivity's @BindView fields to views in its layout and releases them. The
 * constructor finds each view by id under the given root and writes it into the activity's
 * package-visible field. unbind nulls them and clears the target, and it throws if run twice.
 */
package com.seltevik.heyzhima.ui.others.call;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;

public class PlatformCallActivity_ViewBinding implements Unbinder {
  private PlatformCallActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be set first.
   */
  public PlatformCallActivity_ViewBinding(PlatformCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformCallActivity_ViewBinding(PlatformCallActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws an error quoting the field name.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.tvNetStatus, "field 'mTvNetStatus'", TextView.class);
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'mTvReject'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
    target.mRlCall = Utils.findRequiredViewAsType(source, R.id.rlCall, "field 'mRlCall'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlatformCallActivity target = this.target;
    // Reaching here with a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvNetStatus = null;
    target.mTvReject = null;
    target.mTvAnswer = null;
    target.mRlCall = null;
  }
}
