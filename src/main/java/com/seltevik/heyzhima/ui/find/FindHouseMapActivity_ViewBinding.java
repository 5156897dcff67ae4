/*
 * Connects the map activity's view fields to the views in its layout by id and clears them again.
 * Each lookup is required, so a missing id or a view of another type fails at bind time, with the
 * quoted field name in the message. unbind may run once; a second call throws because the target
 * reference is dropped on the first.
 */
package com.seltevik.heyzhima.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.seltevik.heyzhima.R;

public class FindHouseMapActivity_ViewBinding implements Unbinder {
  private FindHouseMapActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  @UiThread
  public FindHouseMapActivity_ViewBinding(FindHouseMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindHouseMapActivity_ViewBinding(FindHouseMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRlReturnGrey = Utils.findRequiredViewAsType(source, R.id.rl_return_grey, "field 'mRlReturnGrey'", RelativeLayout.class);
    target.mTvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
    target.mTvNav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'mTvNav'", TextView.class);
    target.mLlTitleDetail = Utils.findRequiredViewAsType(source, R.id.ll_title_detail, "field 'mLlTitleDetail'", RelativeLayout.class);
    target.mDetailTitleContainer = Utils.findRequiredViewAsType(source, R.id.detail_title_container, "field 'mDetailTitleContainer'", LinearLayout.class);
    target.mImCar = Utils.findRequiredViewAsType(source, R.id.im_car, "field 'mImCar'", ImageView.class);
    target.mImFood = Utils.findRequiredViewAsType(source, R.id.im_food, "field 'mImFood'", ImageView.class);
    target.mImBuy = Utils.findRequiredViewAsType(source, R.id.im_buy, "field 'mImBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHouseMapActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbind.
    target.mMapView = null;
    target.mRlReturnGrey = null;
    target.mTvDetailName = null;
    target.mTvNav = null;
    target.mLlTitleDetail = null;
    target.mDetailTitleContainer = null;
    target.mImCar = null;
    target.mImFood = null;
    target.mImBuy = null;
  }
}
