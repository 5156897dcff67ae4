/*
 * Loads banner images with Fresco by giving the banner library SimpleDraweeView instances. Null or
 * empty string paths show a default drawable resource, and when both resize dimensions are set,
 * images load resized through FrescoHelper.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;
import com.seltevik.heyzhima.R;

/**
 * Banner使用Fresco 加载图片
 *
 */
public class BannerFrescoImageLoader extends ImageLoader {

    private final static String TAG = "BannerFrescoImageLoader";

    /**
     * Zero means no resize; both values must be non-zero for the resized load.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    private int mDefaultRes; //默认图


    public BannerFrescoImageLoader() {
        this(R.mipmap.ic_main_ad_default);

    }

    public BannerFrescoImageLoader(int defaultRes) {
        mDefaultRes = defaultRes;
    }

    /**
     * 重定义大小
     *
     * @param width
     * @param height
     */
    public void setResize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //非空检验
        if (path == null || (path instanceof String && TextUtils.isEmpty((String) path))) {
            ZlpLog.d(TAG, "display empty image");
            imageView.setImageURI(FrescoHelper.getResUri(mDefaultRes));
            return;
        }
        if (mWidth != 0 && mHeight != 0) {
            // The cast holds because createImageView returns SimpleDraweeView. setResize(300, 0)
            // falls through to the plain load below.
            FrescoHelper.loadResizeImage((SimpleDraweeView) imageView, Uri.parse((String) path), mWidth, mHeight);
        } else {
            imageView.setImageURI(Uri.parse((String) path));
        }
    }


    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
