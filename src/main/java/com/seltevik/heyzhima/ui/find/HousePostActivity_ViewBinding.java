package com.seltevik.heyzhima.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.seltevik.heyzhima.R;

/**
 * Fills the view fields of a HousePostActivity from its layout ids and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches any given root. Each lookup is required, so the layout must contain
 * all nine ids with the matching widget types. Calling unbind a second time throws, because the
 * target reference is cleared on the first call.
 */
public class HousePostActivity_ViewBinding implements Unbinder {
  private HousePostActivity target;

  public HousePostActivity_ViewBinding(HousePostActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public HousePostActivity_ViewBinding(HousePostActivity target, View source) {
    this.target = target;

    // Looks up the id under source and casts it to the given type; the quoted field name is used
    // in the error if the view is missing or of another type.
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.mTTitle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'mTTitle'", TextView.class);
    target.mTRight = Utils.findRequiredViewAsType(source, R.id.t_right, "field 'mTRight'", TextView.class);
    target.mPostRecycleView = Utils.findRequiredViewAsType(source, R.id.post_recycleView, "field 'mPostRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRlGoRent = Utils.findRequiredViewAsType(source, R.id.rl_goRent, "field 'mRlGoRent'", RelativeLayout.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    target.mRlGoRefresh = Utils.findRequiredViewAsType(source, R.id.rl_goRefresh, "field 'mRlGoRefresh'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HousePostActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its hold on these views once bindings are
    // released.
    target.mTvReturn = null;
    target.mTTitle = null;
    target.mTRight = null;
    target.mPostRecycleView = null;
    target.mRefreshLayout = null;
    target.mRlGoRent = null;
    target.mRlNodata = null;
    target.mRlGoRefresh = null;
    target.mRlNetError = null;
  }
}
