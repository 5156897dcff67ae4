/*
 * Wires MainActivity's nine tab views from the layout and routes taps on the three tab rows to
 * onViewClicked. The click listeners are DebouncingOnClickListener instances, so a click that
 * comes right after another one, before clicks are re-enabled, is ignored. Required-view lookups
 * throw if an id is missing or has the wrong type. unbind clears the fields and listeners and can
 * be called only once.
 */
package com.seltevik.heyzhima.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llFindView;
  private View llKeyView;
  private View llMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mIvFind = Utils.findRequiredViewAsType(source, R.id.ivFind, "field 'mIvFind'", ImageView.class);
    target.mTvFind = Utils.findRequiredViewAsType(source, R.id.tvFind, "field 'mTvFind'", TextView.class);
    // The description string is used only in the exception message when the view is not found.
    view = Utils.findRequiredView(source, R.id.llFind, "field 'mLlFind' and method 'onViewClicked'");
    target.mLlFind = Utils.castView(view, R.id.llFind, "field 'mLlFind'", LinearLayout.class);
    llFindView = view;
    // Passes the clicked view, whose id tells onViewClicked which tab to select.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvKey = Utils.findRequiredViewAsType(source, R.id.ivKey, "field 'mIvKey'", ImageView.class);
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'mTvKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llKey, "field 'mLlKey' and method 'onViewClicked'");
    target.mLlKey = Utils.castView(view, R.id.llKey, "field 'mLlKey'", LinearLayout.class);
    llKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.ivMine, "field 'mIvMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMine, "field 'mLlMine' and method 'onViewClicked'");
    target.mLlMine = Utils.castView(view, R.id.llMine, "field 'mLlMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFind = null;
    target.mTvFind = null;
    target.mLlFind = null;
    target.mIvKey = null;
    target.mTvKey = null;
    target.mLlKey = null;
    target.mIvMine = null;
    target.mTvMine = null;
    target.mLlMine = null;

    // Removing the listeners drops the views' reference to the activity through the anonymous
    // listeners.
    llFindView.setOnClickListener(null);
    llFindView = null;
    llKeyView.setOnClickListener(null);
    llKeyView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
