/*
 * Adapts Fresco's image pipeline to GalleryFinal's loader interface. Each displayImage call builds
 * a request for a local file, optionally downscaled to the target size. It then fetches the
 * decoded bitmap and sets a copy of it on the ImageView from a main-thread callback.
 */
package com.elladex.baseframe.utils.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * GalleryFinal 的图片加载器：用 Fresco 的 image pipeline 按目标尺寸解码本地图片，再显示到普通 ImageView
 */
public class FrescoImageLoader implements ImageLoader {

    private final Context mContext;

    public FrescoImageLoader(Context context) {
        // The application context is kept so that the loader does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void displayImage(Activity activity, String path, final ImageView imageView, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)));
        // Resizing applies only when both sizes are positive; otherwise the image is decoded at
        // full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(builder.build(), mContext);
        // Results are delivered through UiThreadImmediateExecutorService, so setImageBitmap runs
        // on the main thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // 回调结束后 Fresco 会回收这张 bitmap，所以显示一份拷贝
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            // Failures are ignored, so the view keeps whatever it showed before.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
