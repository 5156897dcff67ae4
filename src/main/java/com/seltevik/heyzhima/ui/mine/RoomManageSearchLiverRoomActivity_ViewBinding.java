/*
 * Fills RoomManageSearchLiverRoomActivity's five annotated view fields (the key input, clear icon,
 * cancel text, result list and load container) by id, and nulls them on unbind. The one-argument
 * constructor looks inside the window's decor view, while the other looks inside whichever root it
 * receives. Each field is required: if its id is absent, or the view there is of another type,
 * binding fails with a message naming the field.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class RoomManageSearchLiverRoomActivity_ViewBinding implements Unbinder {
  private RoomManageSearchLiverRoomActivity target;

  @UiThread
  public RoomManageSearchLiverRoomActivity_ViewBinding(
      RoomManageSearchLiverRoomActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManageSearchLiverRoomActivity_ViewBinding(RoomManageSearchLiverRoomActivity target,
      View source) {
    this.target = target;

    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'mEtKey'", EditText.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManageSearchLiverRoomActivity target = this.target;
    // Unbinding twice throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives them.
    target.mEtKey = null;
    target.mIvClose = null;
    target.mTvCancel = null;
    target.mRvData = null;
    target.mLoadContainer = null;
  }
}
