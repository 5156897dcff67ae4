/*
 * Connects the description screen's views to RentFitDescribeActivity by resource id: back text,
 * the two option grids, the title and description inputs, the finish text and two section layouts.
 * unbind releases them by nulling each of those fields. The constructors need the layout inflated
 * first, and unbind may run once.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RentFitDescribeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second call is detected.
   */
  private RentFitDescribeActivity target;

  public RentFitDescribeActivity_ViewBinding(RentFitDescribeActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RentFitDescribeActivity_ViewBinding(RentFitDescribeActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws with the quoted field name, so layout renames must
    // be mirrored here.
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'rvPoints'", RecyclerView.class);
    target.rvFurniture = Utils.findRequiredViewAsType(source, R.id.rv_furniture, "field 'rvFurniture'", RecyclerView.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    // tvRight is bound to t_right, the id onClick in the activity matches for the finish action.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.t_right, "field 'tvRight'", TextView.class);
    target.llConfig = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.etTittle = Utils.findRequiredViewAsType(source, R.id.et_tittle, "field 'etTittle'", EditText.class);
  }

  @Override
  public void unbind() {
    RentFitDescribeActivity target = this.target;
    // Calling unbind twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturn = null;
    target.rvPoints = null;
    target.rvFurniture = null;
    target.etDescribe = null;
    target.tvRight = null;
    target.llConfig = null;
    target.llPoint = null;
    target.etTittle = null;
  }
}
