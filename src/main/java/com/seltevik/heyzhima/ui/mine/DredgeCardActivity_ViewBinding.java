/*
 * Binds DredgeCardActivity's view fields to the views with matching ids inside a source view, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the source and passes it to the two-argument one. That constructor does every lookup and
 * keeps the target, so that unbind can null out exactly the fields it set.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class DredgeCardActivity_ViewBinding implements Unbinder {
  private DredgeCardActivity target;

  /**
   * Looks up views across the whole window, so the activity's content view must already be set
   * when this runs, or the required lookups fail.
   */
  public DredgeCardActivity_ViewBinding(DredgeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DredgeCardActivity_ViewBinding(DredgeCardActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing, and the quoted field name goes into that
    // error. The typed variant also casts the view to the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'mEtCardNum'", EditText.class);
    // Looked up without a type argument, so any kind of view is accepted for this field.
    target.mLineBetweenCardNumAndValidTime = Utils.findRequiredView(source, R.id.lineBetweenCardNumAndValidTime, "field 'mLineBetweenCardNumAndValidTime'");
    target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.tvValidTime, "field 'mTvValidTime'", TextView.class);
    target.mTrValidTime = Utils.findRequiredViewAsType(source, R.id.trValidTime, "field 'mTrValidTime'", TableRow.class);
    target.mTvMemberToHost = Utils.findRequiredViewAsType(source, R.id.tvMemberToHost, "field 'mTvMemberToHost'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    DredgeCardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtCardNum = null;
    target.mLineBetweenCardNumAndValidTime = null;
    target.mTvValidTime = null;
    target.mTrValidTime = null;
    target.mTvMemberToHost = null;
    target.mBtnSubmit = null;
  }
}
