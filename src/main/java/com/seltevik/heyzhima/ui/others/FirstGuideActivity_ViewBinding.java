/*
 * Connects FirstGuideActivity's pager, dot container and experience button fields, plus the
 * button's click handler, to views found in a source view, and undoes both in unbind. The
 * one-argument constructor uses the activity window's decor view as that source.
 */
package com.seltevik.heyzhima.ui.others;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class FirstGuideActivity_ViewBinding implements Unbinder {
  private FirstGuideActivity target;

  private View btnExperienceView;

  @UiThread
  public FirstGuideActivity_ViewBinding(FirstGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstGuideActivity_ViewBinding(final FirstGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'mVpGuide'", ViewPager.class);
    target.mLlDotContainer = Utils.findRequiredViewAsType(source, R.id.llDotContainer, "field 'mLlDotContainer'", LinearLayout.class);
    // The button is also kept in btnExperienceView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.btnExperience, "field 'mBtnExperience' and method 'onViewClicked'");
    target.mBtnExperience = Utils.castView(view, R.id.btnExperience, "field 'mBtnExperience'", ImageButton.class);
    btnExperienceView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding one
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FirstGuideActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mLlDotContainer = null;
    target.mBtnExperience = null;

    btnExperienceView.setOnClickListener(null);
    btnExperienceView = null;
  }
}
