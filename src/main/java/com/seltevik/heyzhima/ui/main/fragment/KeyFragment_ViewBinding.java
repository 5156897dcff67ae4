/*
 * Binds the key screen's views to the fields of a KeyFragment by resource id, then clears them on
 * unbind. It works in the same way as the find screen binding: required lookups in the
 * constructor, a single allowed unbind, and one null assignment per bound field, 15 in all.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.PwdTextView;

public class KeyFragment_ViewBinding implements Unbinder {
  /**
   * Kept for unbind and cleared there, so a null value means the bindings are gone.
   */
  private KeyFragment target;

  public KeyFragment_ViewBinding(KeyFragment target, View source) {
    this.target = target;

    // Bound as ViewGroup, so any layout class at this id passes the type check.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'mIvMsg'", ImageView.class);
    target.mLlAllKeys = Utils.findRequiredViewAsType(source, R.id.llAllKeys, "field 'mLlAllKeys'", LinearLayout.class);
    target.mLlKeyAuth = Utils.findRequiredViewAsType(source, R.id.llKeyAuth, "field 'mLlKeyAuth'", LinearLayout.class);
    target.mLlScan = Utils.findRequiredViewAsType(source, R.id.llScan, "field 'mLlScan'", LinearLayout.class);
    target.mLlScanxx = Utils.findRequiredViewAsType(source, R.id.llScanxx, "field 'mLlScanxx'", LinearLayout.class);
    target.mTvOpenDoorPwdDesc = Utils.findRequiredViewAsType(source, R.id.tvOpenDoorPwdDesc, "field 'mTvOpenDoorPwdDesc'", TextView.class);
    target.mTvAskKeyTip = Utils.findRequiredViewAsType(source, R.id.tvAskKeyTip, "field 'mTvAskKeyTip'", TextView.class);
    // The view at this id must be the custom PwdTextView, or the type check fails here.
    target.mTvOpenDoorPwd = Utils.findRequiredViewAsType(source, R.id.tvOpenDoorPwd, "field 'mTvOpenDoorPwd'", PwdTextView.class);
    target.mVpKey = Utils.findRequiredViewAsType(source, R.id.vpKey, "field 'mVpKey'", ViewPager.class);
    // This lookup is untyped, so it returns a plain View with no class check, and only a missing
    // id can fail.
    target.mViewBaseLine = Utils.findRequiredView(source, R.id.viewBaseLine, "field 'mViewBaseLine'");
    target.mBtnPreKey = Utils.findRequiredViewAsType(source, R.id.btnPreKey, "field 'mBtnPreKey'", ImageButton.class);
    target.mBtnNextKey = Utils.findRequiredViewAsType(source, R.id.btnNextKey, "field 'mBtnNextKey'", ImageButton.class);
    target.mLlOpenDoorPwd = Utils.findRequiredViewAsType(source, R.id.llOpenDoorPwd, "field 'mLlOpenDoorPwd'", LinearLayout.class);
    // The floating ad view must be a Fresco SimpleDraweeView at this id.
    target.mIvFloatAd = Utils.findRequiredViewAsType(source, R.id.ivFloatAd, "field 'mIvFloatAd'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    KeyFragment target = this.target;
    // Calling unbind twice throws here, because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled here, so later fragment code must check these fields for
    // null.
    target.bannerContainer = null;
    target.mIvMsg = null;
    target.mLlAllKeys = null;
    target.mLlKeyAuth = null;
    target.mLlScan = null;
    target.mLlScanxx = null;
    target.mTvOpenDoorPwdDesc = null;
    target.mTvAskKeyTip = null;
    target.mTvOpenDoorPwd = null;
    target.mVpKey = null;
    target.mViewBaseLine = null;
    target.mBtnPreKey = null;
    target.mBtnNextKey = null;
    target.mLlOpenDoorPwd = null;
    target.mIvFloatAd = null;
  }
}
