/*
 * Connects the personal-info screen's toolbar and six label/row pairs to PersonalInfoActivity
 * fields, looking each up by id under a root view, and nulls them all in unbind().
 * PersonalInfoActivity uses these fields without null checks, so they are usable only between
 * construction of this binding and unbind(). A missing or mistyped view makes the lookup throw and
 * name the field.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The single-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each TextView pairs with a TableRow: the row takes the click and the TextView shows the
    // value, for example trPhone opens phone editing while tvPhone shows the masked number.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTrPhone = Utils.findRequiredViewAsType(source, R.id.trPhone, "field 'mTrPhone'", TableRow.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTrName = Utils.findRequiredViewAsType(source, R.id.trName, "field 'mTrName'", TableRow.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    target.mTrNickName = Utils.findRequiredViewAsType(source, R.id.trNickName, "field 'mTrNickName'", TableRow.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
    target.mTrSex = Utils.findRequiredViewAsType(source, R.id.trSex, "field 'mTrSex'", TableRow.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", TextView.class);
    target.mTrBirthday = Utils.findRequiredViewAsType(source, R.id.trBirthday, "field 'mTrBirthday'", TableRow.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", TextView.class);
    target.mTrEmail = Utils.findRequiredViewAsType(source, R.id.trEmail, "field 'mTrEmail'", TableRow.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // target is cleared first, so a repeated unbind() throws instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvPhone = null;
    target.mTrPhone = null;
    target.mTvName = null;
    target.mTrName = null;
    target.mTvNickName = null;
    target.mTrNickName = null;
    target.mTvSex = null;
    target.mTrSex = null;
    target.mTvBirthday = null;
    target.mTrBirthday = null;
    target.mTvEmail = null;
    target.mTrEmail = null;
  }
}
