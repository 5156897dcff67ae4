/*
 * Forces the MATRIX scale type and hands touch handling to a PhotoViewAttacher, which registers
 * itself as this view's touch listener. Each new drawable and each size change calls the
 * attacher's update. That call recomputes the fitted placement and throws away any zoom or pan.
 */
package com.seltevik.heyzhima.customviews.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 可缩放的ImageView：双指缩放、双击放大/还原、放大后拖动和甩动，单击回调点击监听。
 * 图片先按比例居中放进视图，缩放与平移由PhotoViewAttacher用矩阵完成。
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is required because the attacher positions the image with setImageMatrix, and
        // other scale types ignore that matrix.
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 构造父类时也会调到这里，那时还没有attacher
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any resize, such as a rotation, returns the image to its fitted size.
        mAttacher.update();
    }

    /**
     * 触摸全由attacher处理，单击由它转给这里设置的监听
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener never reaches View's own click handling; clicks arrive only through the
        // attacher's confirmed single tap.
        mAttacher.mOnClickListener = l;
    }
}
