/*
 * Binds UseGuideActivity's pager and three image buttons, and routes clicks on the buttons to its
 * onViewClicked. Each clickable view is kept in its own field so unbind can detach the listener
 * set on it. unbind then nulls the activity's fields and those references. Because target is
 * cleared on the first call, a second call throws.
 */
package com.seltevik.heyzhima.ui.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class UseGuideActivity_ViewBinding implements Unbinder {
  private UseGuideActivity target;

  private View view2131296623;

  private View view2131296394;

  private View view2131296391;

  @UiThread
  public UseGuideActivity_ViewBinding(UseGuideActivity target) {
    // Without an explicit root, the ids are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseGuideActivity_ViewBinding(final UseGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'mVpGuide'", ViewPager.class);
    // The lookup is split into findRequiredView and castView so one view both fills the field and
    // gets the listener; a missing id or a wrong class fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageButton.class);
    view2131296623 = view;
    // DebouncingOnClickListener forwards a click to doClick only when no other click was just
    // handled, so fast repeated taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPre, "field 'mBtnPre' and method 'onViewClicked'");
    target.mBtnPre = Utils.castView(view, R.id.btnPre, "field 'mBtnPre'", ImageButton.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", ImageButton.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mIvClose = null;
    target.mBtnPre = null;
    target.mBtnNext = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
