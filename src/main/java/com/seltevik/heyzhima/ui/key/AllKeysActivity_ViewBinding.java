/*
 * Finds the five views that AllKeysActivity marks with @BindView inside a root view and stores
 * them in its fields. unbind sets those fields back to null and may run only once: a second call
 * throws IllegalStateException because target is already null.
 */
package com.seltevik.heyzhima.ui.key;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class AllKeysActivity_ViewBinding implements Unbinder {
  private AllKeysActivity target;

  @UiThread
  public AllKeysActivity_ViewBinding(AllKeysActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllKeysActivity_ViewBinding(AllKeysActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.mBtnSort = Utils.findRequiredViewAsType(source, R.id.btnSort, "field 'mBtnSort'", ImageButton.class);
    target.mVpKeys = Utils.findRequiredViewAsType(source, R.id.vpKeys, "field 'mVpKeys'", ViewPager.class);
    target.mTrIndicator = Utils.findRequiredViewAsType(source, R.id.trIndicator, "field 'mTrIndicator'", TableRow.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'mTvClose'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AllKeysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSort = null;
    target.mVpKeys = null;
    target.mTrIndicator = null;
    target.mTvClose = null;
    target.mTvAdd = null;
  }
}
