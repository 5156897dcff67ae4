/*
 * Binds the eight views of the key authorization screen to KeyAuthActivity's fields and clears
 * them again. One constructor searches the window's decor view; the other assigns each field from
 * a required lookup by id. unbind drops the activity and nulls the same fields, and it can succeed
 * once per instance.
 */
package com.seltevik.heyzhima.ui.key;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class KeyAuthActivity_ViewBinding implements Unbinder {
  private KeyAuthActivity target;

  public KeyAuthActivity_ViewBinding(KeyAuthActivity target) {
    // The layout must already be set on the window, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public KeyAuthActivity_ViewBinding(KeyAuthActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'mTvRoom'", TextView.class);
    target.mTrRoom = Utils.findRequiredViewAsType(source, R.id.trRoom, "field 'mTrRoom'", TableRow.class);
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'mTvKey'", TextView.class);
    target.mTrSelectKey = Utils.findRequiredViewAsType(source, R.id.trSelectKey, "field 'mTrSelectKey'", TableRow.class);
    target.mTvValidPeriod = Utils.findRequiredViewAsType(source, R.id.tvValidPeriod, "field 'mTvValidPeriod'", TextView.class);
    target.mTrValidPeriod = Utils.findRequiredViewAsType(source, R.id.trValidPeriod, "field 'mTrValidPeriod'", TableRow.class);
    target.mBtnAuth = Utils.findRequiredViewAsType(source, R.id.btnAuth, "field 'mBtnAuth'", Button.class);
  }

  @Override
  public void unbind() {
    KeyAuthActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity no longer holds its views.
    target.mToolbar = null;
    target.mTvRoom = null;
    target.mTrRoom = null;
    target.mTvKey = null;
    target.mTrSelectKey = null;
    target.mTvValidPeriod = null;
    target.mTrValidPeriod = null;
    target.mBtnAuth = null;
  }
}
