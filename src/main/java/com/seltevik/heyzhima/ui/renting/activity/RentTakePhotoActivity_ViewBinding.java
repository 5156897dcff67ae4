/*
 * Connects RentTakePhotoActivity's camera view, buttons, text views and preview image to the views
 * with matching ids under a root, and clears them again in unbind. A missing view, or one of the
 * wrong type, fails with an error naming the field.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.view.CameraSurfaceView;

public class RentTakePhotoActivity_ViewBinding implements Unbinder {
  private RentTakePhotoActivity target;

  /**
   * With no explicit root, the window's decor view is used, so the layout must already be set.
   */
  public RentTakePhotoActivity_ViewBinding(RentTakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentTakePhotoActivity_ViewBinding(RentTakePhotoActivity target, View source) {
    this.target = target;

    target.csCamera = Utils.findRequiredViewAsType(source, R.id.cs_camera, "field 'csCamera'", CameraSurfaceView.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.bt_take_photo, "field 'takePhoto'", Button.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
  }

  /**
   * target is cleared before the fields, so calling unbind a second time throws.
   */
  @Override
  public void unbind() {
    RentTakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csCamera = null;
    target.takePhoto = null;
    target.tvFinish = null;
    target.tvBg = null;
    target.tvCount = null;
    target.ivPreview = null;
  }
}
