/*
 * Binds the views of the room-selection key request screen to the activity's fields and later
 * clears them. The one-argument constructor uses the window's decor view as the search root and
 * hands off to the two-argument constructor. That constructor looks up each view by resource id
 * and assigns it to the matching field. unbind drops the activity and nulls the same sixteen
 * fields, and it can succeed only once per instance.
 */
package com.seltevik.heyzhima.ui.key;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class AskKeyBySelectRoomActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AskKeyBySelectRoomActivity target;

  public AskKeyBySelectRoomActivity_ViewBinding(AskKeyBySelectRoomActivity target) {
    // The decor view holds the whole window hierarchy, so the content layout must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AskKeyBySelectRoomActivity_ViewBinding(AskKeyBySelectRoomActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name goes into the error ButterKnife raises when
    // the id is not found in the hierarchy or the view is not of the given class, so a layout
    // change that drops or retypes one of these ids fails here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'mTvArea'", TextView.class);
    target.mTrArea = Utils.findRequiredViewAsType(source, R.id.trArea, "field 'mTrArea'", TableRow.class);
    target.mTvPlot = Utils.findRequiredViewAsType(source, R.id.tvPlot, "field 'mTvPlot'", TextView.class);
    target.mTrPlot = Utils.findRequiredViewAsType(source, R.id.trPlot, "field 'mTrPlot'", TableRow.class);
    target.mTvBuilding = Utils.findRequiredViewAsType(source, R.id.tvBuilding, "field 'mTvBuilding'", TextView.class);
    target.mTrBuilding = Utils.findRequiredViewAsType(source, R.id.trBuilding, "field 'mTrBuilding'", TableRow.class);
    target.mTvRoomNum = Utils.findRequiredViewAsType(source, R.id.tvRoomNum, "field 'mTvRoomNum'", TextView.class);
    target.mTrRoomNum = Utils.findRequiredViewAsType(source, R.id.trRoomNum, "field 'mTrRoomNum'", TableRow.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'mEtRealName'", EditText.class);
    target.mRbResident = Utils.findRequiredViewAsType(source, R.id.rbResident, "field 'mRbResident'", RadioButton.class);
    target.mRbOwner = Utils.findRequiredViewAsType(source, R.id.rbOwner, "field 'mRbOwner'", RadioButton.class);
    target.mRbTenant = Utils.findRequiredViewAsType(source, R.id.rbTenant, "field 'mRbTenant'", RadioButton.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    target.mRgIdentity = Utils.findRequiredViewAsType(source, R.id.rgIdentity, "field 'mRgIdentity'", RadioGroup.class);
    target.mTrSearch = Utils.findRequiredViewAsType(source, R.id.trSearch, "field 'mTrSearch'", TableRow.class);
  }

  @Override
  public void unbind() {
    AskKeyBySelectRoomActivity target = this.target;
    // A second unbind call reaches this line with target already null and throws, instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so later calls hit the guard above.
    this.target = null;

    // Nulling every bound field means the activity stops referencing its views once unbind
    // returns; code that reads these fields afterwards gets null.
    target.mToolbar = null;
    target.mTvArea = null;
    target.mTrArea = null;
    target.mTvPlot = null;
    target.mTrPlot = null;
    target.mTvBuilding = null;
    target.mTrBuilding = null;
    target.mTvRoomNum = null;
    target.mTrRoomNum = null;
    target.mEtRealName = null;
    target.mRbResident = null;
    target.mRbOwner = null;
    target.mRbTenant = null;
    target.mBtnSubmit = null;
    target.mRgIdentity = null;
    target.mTrSearch = null;
  }
}
