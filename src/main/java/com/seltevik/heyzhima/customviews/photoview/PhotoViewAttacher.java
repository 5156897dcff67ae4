/*
 * Feeds each touch to a scale detector and a gesture detector. Pinch, double tap, drag and fling
 * all change mSuppMatrix and then call applyMatrix, which clamps translation and sets base times
 * supp on the view. getScale reads mSuppMatrix alone, so 1 means the fitted size. On each touch
 * down, the parent may intercept only if the image is not zoomed, and a zoomed drag gives the
 * touch back once an edge is reached.
 */
package com.seltevik.heyzhima.customviews.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * PhotoView的手势与矩阵：mBaseMatrix把图片按比例居中放进视图，mSuppMatrix记录用户的缩放和平移，
 * 两者相乘后设给ImageView。缩放限制在1到3倍，平移不让图片边缘离开视图（图片比视图小的方向居中）。
 */
class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch product of base and supp; each getDisplayRect call rebuilds it.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused result of getDisplayRect, so its values must be read before the next call overwrites
     * them.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final OverScroller mScroller;

    /**
     * Package-private so PhotoView can assign it; when it is null, single taps are ignored.
     */
    View.OnClickListener mOnClickListener;

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setOnTouchListener(this);
        mScroller = new OverScroller(imageView.getContext());
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        PhotoViewAttacher.this.onScale(detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        // Skipping scrolls while pinching stops two-finger movement from also
                        // panning.
                        if (!mScaleDetector.isInProgress()) {
                            onDrag(-dx, -dy);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                        PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), vx, vy);
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // A double tap toggles the zoom: below 2x it goes to 2x, otherwise to 1x.
                        // For example, at 2.5x the factor is 1/2.5 = 0.4 around the tap point.
                        float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                        onScale(target / getScale(), e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(mImageView);
                        }
                        return true;
                    }
                });
    }

    float getScale() {
        mSuppMatrix.getValues(mValues);
        // postScale is always called with the same factor for x and y, so MSCALE_X gives the whole
        // scale.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 图片或视图尺寸变了：重算居中缩放，清掉用户的缩放平移
     */
    void update() {
        Drawable d = mImageView.getDrawable();
        int w = mImageView.getWidth(), h = mImageView.getHeight();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // With no drawable, an unlaid view, or a non-positive intrinsic size (a colour drawable
        // reports -1), the base matrix stays identity.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running fling so the finger takes over at once.
            mScroller.forceFinished(true);
            // 放大时自己处理拖动，未放大时让ViewPager翻页
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            }
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true for every event keeps the whole gesture coming to this listener.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
        // 拖到左右边缘再往外拖，交回给父视图（翻页）
        RectF rect = getDisplayRect();
        ViewParent parent = mImageView.getParent();
        if (parent != null && !mScaleDetector.isInProgress()
                && ((dx > 0 && rect.left >= 0) || (dx < 0 && rect.right <= mImageView.getWidth()))) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        int w = mImageView.getWidth(), h = mImageView.getHeight();
        // When the image fits in both directions there is nothing to fling.
        if (rect.width() <= w && rect.height() <= h) {
            return;
        }
        // Scroller positions are the view's offset into the image. An image drawn at left -200
        // starts at x 200, and a 1500-wide image in a 1000-wide view has x bounds 0 to 500.
        // Velocities are negated because a rightward finger lowers the offset.
        final int x0 = Math.round(-rect.left), y0 = Math.round(-rect.top);
        mScroller.fling(x0, y0, Math.round(-velocityX), Math.round(-velocityY),
                0, Math.max(0, Math.round(rect.width() - w)), 0, Math.max(0, Math.round(rect.height() - h)));
        mImageView.postOnAnimation(new Runnable() {
            private int mLastX = x0, mLastY = y0;

            @Override
            public void run() {
                if (!mScroller.computeScrollOffset()) {
                    return;
                }
                // Each frame moves the image by the scroller's change since the last frame,
                // reversed, then reschedules. This stops when computeScrollOffset returns false,
                // including after a touch calls forceFinished.
                mSuppMatrix.postTranslate(mLastX - mScroller.getCurrX(), mLastY - mScroller.getCurrY());
                mLastX = mScroller.getCurrX();
                mLastY = mScroller.getCurrY();
                applyMatrix();
                mImageView.postOnAnimation(this);
            }
        });
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // The scale is clamped; for example, at 2.5x a factor of 1.5 would give 3.75, so the
        // target becomes 3 and the factor 1.2.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        // At a limit, pushing further gives a factor of exactly 1, and the matrix is left
        // unchanged.
        if (factor == 1f) {
            return;
        }
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        // With no drawable, the rect collapses to zero size at the mapped origin.
        mDisplayRect.set(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 先把平移收回到边界内，再把矩阵设给ImageView
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        int w = mImageView.getWidth(), h = mImageView.getHeight();
        mSuppMatrix.postTranslate(boundDelta(rect.left, rect.right, w), boundDelta(rect.top, rect.bottom, h));
        getDisplayRect(); // 收回平移后重算mDrawMatrix
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /**
     * 一个方向上要补的平移：图片比视图短就居中，否则不留空边
     */
    private static float boundDelta(float start, float end, int viewSize) {
        if (end - start <= viewSize) {
            // A side no longer than the view is centred. For example, an image 400 tall at top 100
            // in a 1000 view moves by 300 - 100 = 200.
            return (viewSize - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // A longer side with a gap at the start is pulled back; for example, left 50 gives
            // -50.
            return -start;
        }
        // A gap at the end is closed; for example, right 900 in a 1000 view gives +100. Otherwise
        // no shift is needed.
        return end < viewSize ? viewSize - end : 0;
    }
}
