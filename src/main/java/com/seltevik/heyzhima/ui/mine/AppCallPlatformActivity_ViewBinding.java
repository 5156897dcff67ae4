/*
 * Fills the avatar, network-status text and reject-button fields of AppCallPlatformActivity by id.
 * When only the activity is passed, it searches the window decor view. A missing or wrongly typed
 * view makes the lookup throw. unbind nulls the three fields and throws IllegalStateException if
 * it is called a second time.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;

public class AppCallPlatformActivity_ViewBinding implements Unbinder {
  private AppCallPlatformActivity target;

  @UiThread
  public AppCallPlatformActivity_ViewBinding(AppCallPlatformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCallPlatformActivity_ViewBinding(AppCallPlatformActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.tvNetStatus, "field 'mTvNetStatus'", TextView.class);
    target.mIvReject = Utils.findRequiredViewAsType(source, R.id.ivReject, "field 'mIvReject'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCallPlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call stops at the check above.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNetStatus = null;
    target.mIvReject = null;
  }
}
