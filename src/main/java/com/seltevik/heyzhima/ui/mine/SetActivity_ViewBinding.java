/*
 * Wires SetActivity's toolbar and eight text rows to their layout ids and nulls them again on
 * unbind, so the activity's click wiring and visibility toggling work on bound views. One
 * constructor takes an explicit root view, and the other uses the activity window's decor view. A
 * binding can be unbound once; a second attempt throws.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'mTvAbout'", TextView.class);
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tvClearCache, "field 'mTvClearCache'", TextView.class);
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tvUserAgreement, "field 'mTvUserAgreement'", TextView.class);
    target.mTvPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.tvPrivateAgreement, "field 'mTvPrivateAgreement'", TextView.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'mTvVersionCode'", TextView.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'mTvLogout'", TextView.class);
    target.mTvCloseAccount = Utils.findRequiredViewAsType(source, R.id.tvCloseAccount, "field 'mTvCloseAccount'", TextView.class);
    // The password row is bound to id tvChangePwd under the field name mtvChangePwd.
    target.mtvChangePwd = Utils.findRequiredViewAsType(source, R.id.tvChangePwd, "field 'mtvChangePwd'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Nulling target first marks the binding as used, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every field is null, so code touching these views afterwards fails.
    target.mToolbar = null;
    target.mTvAbout = null;
    target.mTvClearCache = null;
    target.mTvUserAgreement = null;
    target.mTvPrivateAgreement = null;
    target.mTvVersionCode = null;
    target.mTvLogout = null;
    target.mTvCloseAccount = null;
    target.mtvChangePwd = null;
  }
}
