/*
 * Connects LoginActivity's annotated fields to views found under a source view, and routes clicks
 * on the agreement tip and the close icon to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source. Each lookup throws if a
 * required view is missing or has the wrong type. unbind undoes this once: it clears every bound
 * field and both listeners, and a second call throws IllegalStateException.
 */
package com.seltevik.heyzhima.ui.others;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These two fields keep the views that got listeners, so unbind can remove those listeners after
   * the target's fields are cleared.
   */
  private View view2131297453;

  private View view2131296623;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'mTvCountDown'", TextView.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'mEtCheckCode'", EditText.class);
    target.eEtPConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etPConfirmPwd, "field 'eEtPConfirmPwd'", EditText.class);
    target.mStubInvitateCode = Utils.findRequiredViewAsType(source, R.id.stubInvitateCode, "field 'mStubInvitateCode'", ViewStub.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'mCbAgree'", CheckBox.class);
    // findRequiredView and castView are separate steps here because the same view gets both a
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.tvAppAgreementTip, "field 'mTvAppAgreementTip' and method 'onViewClicked'");
    target.mTvAppAgreementTip = Utils.castView(view, R.id.tvAppAgreementTip, "field 'mTvAppAgreementTip'", TextView.class);
    view2131297453 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invitation-code stub's children are not bound here; the activity looks them up itself
    // once the stub inflates.
    target.mWeixinLogin = Utils.findRequiredViewAsType(source, R.id.weixin_login, "field 'mWeixinLogin'", ImageButton.class);
    target.mQQLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'mQQLogin'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail fast instead of touching fields again.
    this.target = null;

    target.mEtPhone = null;
    target.mTvCountDown = null;
    target.mEtCheckCode = null;
    target.eEtPConfirmPwd = null;
    target.mStubInvitateCode = null;
    target.mBtnLogin = null;
    target.mCbAgree = null;
    target.mTvAppAgreementTip = null;
    target.mIvClose = null;
    target.mWeixinLogin = null;
    target.mQQLogin = null;

    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
