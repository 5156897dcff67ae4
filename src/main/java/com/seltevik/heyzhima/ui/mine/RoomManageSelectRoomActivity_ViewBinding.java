/*
 * Wires the four views RoomManageSelectRoomActivity uses to their layout ids and clears them again
 * on unbind; the activity reads these fields without its own lookups.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RoomManageSelectRoomActivity_ViewBinding implements Unbinder {
  private RoomManageSelectRoomActivity target;

  public RoomManageSelectRoomActivity_ViewBinding(RoomManageSelectRoomActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RoomManageSelectRoomActivity_ViewBinding(RoomManageSelectRoomActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // surfaces here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvBuilding = Utils.findRequiredViewAsType(source, R.id.tvBuilding, "field 'mTvBuilding'", TextView.class);
    target.mLlStructure = Utils.findRequiredViewAsType(source, R.id.llStructure, "field 'mLlStructure'", LinearLayout.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    RoomManageSelectRoomActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvBuilding = null;
    target.mLlStructure = null;
    target.mBtnSubmit = null;
  }
}
