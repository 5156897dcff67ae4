/*
 * Connects RentSearchEstateActivity's view fields to the views with matching ids under a root
 * view, and detaches them again. Each lookup uses findRequiredView or findRequiredViewAsType,
 * which fail with an error naming the field if a view is missing or has the wrong type. unbind
 * sets every field back to null.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RentSearchEstateActivity_ViewBinding implements Unbinder {
  private RentSearchEstateActivity target;

  /**
   * With no explicit root, the activity window's decor view is used as the root, so setContentView
   * must already have run.
   */
  public RentSearchEstateActivity_ViewBinding(RentSearchEstateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * lineBg is looked up without a type check, because its field is a plain View.
   */
  public RentSearchEstateActivity_ViewBinding(RentSearchEstateActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lineBg = Utils.findRequiredView(source, R.id.line_bg, "field 'lineBg'");
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.rvDefault = Utils.findRequiredViewAsType(source, R.id.rv_default, "field 'rvDefault'", RecyclerView.class);
    target.rvHistroyList = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'rvHistroyList'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvResultList = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'rvResultList'", RecyclerView.class);
    target.llRvContainer = Utils.findRequiredViewAsType(source, R.id.ll_contain_rv, "field 'llRvContainer'", LinearLayout.class);
    target.llAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_contain_all, "field 'llAllContainer'", LinearLayout.class);
    target.llSearchHouse = Utils.findRequiredViewAsType(source, R.id.activity_search_house, "field 'llSearchHouse'", LinearLayout.class);
    target.imClear = Utils.findRequiredViewAsType(source, R.id.im_clear, "field 'imClear'", ImageView.class);
  }

  /**
   * Clearing target first makes a second call throw instead of quietly doing nothing.
   */
  @Override
  public void unbind() {
    RentSearchEstateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lineBg = null;
    target.tvCancle = null;
    target.llHot = null;
    target.rvDefault = null;
    target.rvHistroyList = null;
    target.llHistory = null;
    target.rvResultList = null;
    target.llRvContainer = null;
    target.llAllContainer = null;
    target.llSearchHouse = null;
    target.imClear = null;
  }
}
