/*
 * Finds ImagePreviewActivity's image pager in a source view, by default the activity window's
 * decor view, and assigns it to the activity's field; unbind clears that field and throws if
 * called a second time.
 */
package com.seltevik.heyzhima.ui.others;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.PhotoViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // A missing view, or one that is not a PhotoViewPager, fails here at bind time instead of
    // later.
    target.mVpImage = Utils.findRequiredViewAsType(source, R.id.vpImage, "field 'mVpImage'", PhotoViewPager.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpImage = null;
  }
}
