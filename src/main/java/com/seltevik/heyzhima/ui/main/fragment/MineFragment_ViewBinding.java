/*
 * Connects MineFragment's view fields to the views in its inflated layout and later clears them.
 * The constructor looks up each id in source with Utils.findRequiredViewAsType, which throws when
 * a view is missing or has another type, and stores it on the fragment's package-visible fields.
 * unbind nulls the same fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.fkviews.FkHorizontalScrollTextView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, and also serves as the marker that unbinding has not
   * happened yet.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'mTvMsg'", FkHorizontalScrollTextView.class);
    target.mIvMsgClose = Utils.findRequiredViewAsType(source, R.id.ivMsgClose, "field 'mIvMsgClose'", ImageView.class);
    target.mTrMsg = Utils.findRequiredViewAsType(source, R.id.trMsg, "field 'mTrMsg'", TableRow.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'mTvUsername'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'mTvMobile'", TextView.class);
    target.mLvMenu = Utils.findRequiredViewAsType(source, R.id.lvMenu, "field 'mLvMenu'", RecyclerView.class);
    target.mLlMyHouse = Utils.findRequiredViewAsType(source, R.id.llMyHouse, "field 'mLlMyHouse'", LinearLayout.class);
    target.mLlMyKeys = Utils.findRequiredViewAsType(source, R.id.llMyKeys, "field 'mLlMyKeys'", LinearLayout.class);
    target.mLlMyCard = Utils.findRequiredViewAsType(source, R.id.llMyCard, "field 'mLlMyCard'", LinearLayout.class);
    target.mLlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.llPersonalInfo, "field 'mLlPersonalInfo'", LinearLayout.class);
    target.mLvTopMenu = Utils.findRequiredViewAsType(source, R.id.lvTopMenu, "field 'mLvTopMenu'", RecyclerView.class);
    target.mTrTabMenu = Utils.findRequiredViewAsType(source, R.id.trTabMenu, "field 'mTrTabMenu'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.mTvMsg = null;
    target.mIvMsgClose = null;
    target.mTrMsg = null;
    target.mIvAvatar = null;
    target.mTvLogin = null;
    target.mTvUsername = null;
    target.mTvMobile = null;
    target.mLvMenu = null;
    target.mLlMyHouse = null;
    target.mLlMyKeys = null;
    target.mLlMyCard = null;
    target.mLlPersonalInfo = null;
    target.mLvTopMenu = null;
    target.mTrTabMenu = null;
  }
}
