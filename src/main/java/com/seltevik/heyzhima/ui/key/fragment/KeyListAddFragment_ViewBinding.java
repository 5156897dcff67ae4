/*
 * Binds the fragment's single add-key image to the view with id ivAddKey under the given root, and
 * unbind nulls it; a second unbind throws because the target has been cleared.
 */
package com.seltevik.heyzhima.ui.key.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class KeyListAddFragment_ViewBinding implements Unbinder {
  private KeyListAddFragment target;

  @UiThread
  public KeyListAddFragment_ViewBinding(KeyListAddFragment target, View source) {
    this.target = target;

    // Throws if ivAddKey is missing or is not an ImageView.
    target.mIvAddKey = Utils.findRequiredViewAsType(source, R.id.ivAddKey, "field 'mIvAddKey'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyListAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAddKey = null;
  }
}
