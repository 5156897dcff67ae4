// Stand-in for PhotoDraweeView: a Fresco DraweeView that shows its image fitted to the view and reports taps on the photo.
package me.relex.photodraweeview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.GenericDraweeView;

public class PhotoDraweeView extends GenericDraweeView {
    private int mImageWidth, mImageHeight;
    private OnPhotoTapListener mOnPhotoTapListener;
    private final GestureDetector mDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // Only single taps are handled, with no pinch or double-tap zoom and no drag, unlike
        // PhotoDraweeView, which zooms and pans the photo.
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    /** 图片的实际像素大小，用来算出照片在 View 里的区域 */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageWidth = imageInfoWidth;
        mImageHeight = imageInfoHeight;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    private void onTap(float x, float y) {
        float w = getWidth(), h = getHeight(), left = 0, top = 0;
        if (mImageWidth > 0 && mImageHeight > 0) { // FIT_CENTER 下照片所在的区域
            float scale = Math.min(w / mImageWidth, h / mImageHeight);
            left = (w - mImageWidth * scale) / 2;
            top = (h - mImageHeight * scale) / 2;
            w = mImageWidth * scale;
            h = mImageHeight * scale;
        }
        float fx = (x - left) / w, fy = (y - top) / h;
        if (mOnPhotoTapListener != null && fx >= 0 && fx <= 1 && fy >= 0 && fy <= 1) {
            mOnPhotoTapListener.onPhotoTap(this, fx, fy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
