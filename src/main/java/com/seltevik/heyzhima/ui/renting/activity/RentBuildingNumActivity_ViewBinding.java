/*
 * Finds the building-number screen's views by resource id and stores them in the activity's
 * package-visible fields, then sets those fields back to null on unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root. Views must exist before either constructor runs, and unbind works once per instance.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RentBuildingNumActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as already cleared.
   */
  private RentBuildingNumActivity target;

  public RentBuildingNumActivity_ViewBinding(RentBuildingNumActivity target) {
    // The decor view is the root of the whole window, so the content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public RentBuildingNumActivity_ViewBinding(RentBuildingNumActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.btEnter = Utils.findRequiredViewAsType(source, R.id.bt_enter, "field 'btEnter'", Button.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.rlBlocking = Utils.findRequiredViewAsType(source, R.id.rl_blocking, "field 'rlBlocking'", RelativeLayout.class);
    target.rlRoomnum = Utils.findRequiredViewAsType(source, R.id.rl_roomnum, "field 'rlRoomnum'", RelativeLayout.class);
    target.etBlocking = Utils.findRequiredViewAsType(source, R.id.et_blocking_content, "field 'etBlocking'", EditText.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_roomnum_content, "field 'etRoom'", EditText.class);
    target.tRight = Utils.findRequiredViewAsType(source, R.id.t_right, "field 'tRight'", TextView.class);
  }

  @Override
  public void unbind() {
    RentBuildingNumActivity target = this.target;
    // A second unbind call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btEnter = null;
    target.tvReturn = null;
    target.rlBlocking = null;
    target.rlRoomnum = null;
    target.etBlocking = null;
    target.etRoom = null;
    target.tRight = null;
  }
}
