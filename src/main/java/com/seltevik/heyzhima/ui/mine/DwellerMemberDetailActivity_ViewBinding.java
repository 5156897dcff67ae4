/*
 * Binds the member detail screen's views to fields of DwellerMemberDetailActivity by id, then
 * clears them later. The constructor finds each of the ten views in the given root, or in the
 * window's decor view when only the activity is passed, and assigns it to the matching field.
 * Unbind then nulls every one of those fields, so the activity holds no view references
 * afterwards.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;

public class DwellerMemberDetailActivity_ViewBinding implements Unbinder {
  private DwellerMemberDetailActivity target;

  public DwellerMemberDetailActivity_ViewBinding(DwellerMemberDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DwellerMemberDetailActivity_ViewBinding(DwellerMemberDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field in its message, if the id is absent from the
    // source tree or the view is not of the stated class. A layout that drops any of these ids
    // therefore breaks the screen when it opens.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mIvAdminLogo = Utils.findRequiredViewAsType(source, R.id.ivAdminLogo, "field 'mIvAdminLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'mTvMobile'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'mTvAddTime'", TextView.class);
    target.mTvAddWay = Utils.findRequiredViewAsType(source, R.id.tvAddWay, "field 'mTvAddWay'", TextView.class);
    target.mTvCardOwnType = Utils.findRequiredViewAsType(source, R.id.tvCardOwnType, "field 'mTvCardOwnType'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    target.mTrDoorCard = Utils.findRequiredViewAsType(source, R.id.trDoorCard, "field 'mTrDoorCard'", TableRow.class);
  }

  @Override
  public void unbind() {
    DwellerMemberDetailActivity target = this.target;
    // Target is cleared before the fields, so any later call to unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mIvAdminLogo = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mTvAddTime = null;
    target.mTvAddWay = null;
    target.mTvCardOwnType = null;
    target.mBtnDelete = null;
    target.mTrDoorCard = null;
  }
}
