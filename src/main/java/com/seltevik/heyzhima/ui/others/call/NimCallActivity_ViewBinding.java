/*
 * Connects NimCallActivity's view fields to views in its inflated layout and releases them again.
 * The constructor looks each field up by resource id and assigns it directly on the activity, so
 * those fields must be non-private. unbind later nulls every one of them and drops the activity
 * reference. The layout must be set before construction, and unbind may be called only once.
 */
package com.seltevik.heyzhima.ui.others.call;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;

public class NimCallActivity_ViewBinding implements Unbinder {
  private NimCallActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be inflated or the lookups below fail.
   */
  public NimCallActivity_ViewBinding(NimCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NimCallActivity_ViewBinding(NimCallActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mLlVideoPreview = Utils.findRequiredViewAsType(source, R.id.llVideoPreview, "field 'mLlVideoPreview'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'mTvVideo'", TextView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.tvNetStatus, "field 'mTvNetStatus'", TextView.class);
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'mTvReject'", TextView.class);
    target.mTvDirectOpenDoor = Utils.findRequiredViewAsType(source, R.id.tvDirectOpenDoor, "field 'mTvDirectOpenDoor'", TextView.class);
    target.mTvOpenDoor = Utils.findRequiredViewAsType(source, R.id.tvOpenDoor, "field 'mTvOpenDoor'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
    target.mRlCall = Utils.findRequiredViewAsType(source, R.id.rlCall, "field 'mRlCall'", RelativeLayout.class);
    target.mTrDeviceCall = Utils.findRequiredViewAsType(source, R.id.trDeviceCall, "field 'mTrDeviceCall'", TableRow.class);
    target.mTvAppCallPlatformReject = Utils.findRequiredViewAsType(source, R.id.tvAppCallPlatformReject, "field 'mTvAppCallPlatformReject'", TextView.class);
  }

  @Override
  public void unbind() {
    NimCallActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.mIvAvatar = null;
    target.mLlVideoPreview = null;
    target.mTvDesc = null;
    target.mTvTime = null;
    target.mTvVideo = null;
    target.mTvNetStatus = null;
    target.mTvReject = null;
    target.mTvDirectOpenDoor = null;
    target.mTvOpenDoor = null;
    target.mTvAnswer = null;
    target.mRlCall = null;
    target.mTrDeviceCall = null;
    target.mTvAppCallPlatformReject = null;
  }
}
