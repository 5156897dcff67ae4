/*
 * Looks up the five views QuickLoginActivity marks with @BindView and stores them in its fields,
 * and nulls those fields again in unbind.
 */
package com.seltevik.heyzhima.ui.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // When only the activity is given, the ids are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another class; the quoted
    // text names the field in that error.
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mBtnLogin'", Button.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.xieyi_cb, "field 'mCbAgree'", CheckBox.class);
    target.login_return = Utils.findRequiredViewAsType(source, R.id.loging_return, "field 'login_return'", LinearLayout.class);
    target.mTvAppAgreementTip = Utils.findRequiredViewAsType(source, R.id.tvAppAgreementTip, "field 'mTvAppAgreementTip'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mEtPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mCbAgree = null;
    target.login_return = null;
    target.mTvAppAgreementTip = null;
    target.mEtPhone = null;
  }
}
