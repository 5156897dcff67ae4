/*
 * Binds the six views of the password-reset screen to fields of a PasswordResetActivity and clears
 * them again: a constructor looks each view up by id under a root view and assigns it, and
 * unbind() nulls the same fields. Utils.findRequiredViewAsType throws if a view is absent or of
 * another type, and names the field in its message.
 */
package com.seltevik.heyzhima.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    // With no explicit root, the search starts at the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordResetActivity_ViewBinding(PasswordResetActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mTvPhone'", TextView.class);
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwd'", EditText.class);
    target.mconfirmPwd = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mconfirmPwd'", EditText.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'mResetBtn'", Button.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.loging_return, "field 'mBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    // A binding can be cleared only once, because target is nulled on the first call and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mconfirmPwd = null;
    target.mResetBtn = null;
    target.mBack = null;
  }
}
