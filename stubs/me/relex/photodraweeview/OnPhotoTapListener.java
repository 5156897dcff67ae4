// Stand-in for PhotoDraweeView: told where the photo was tapped, as fractions (0-1) of the shown photo.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
