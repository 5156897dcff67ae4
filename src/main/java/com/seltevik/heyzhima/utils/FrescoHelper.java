/*
 * Wraps the Fresco image pipeline for this app. It can warm the disk cache for a URL string and
 * check whether a URL is already cached there. It also builds resource and file URIs in the form
 * Fresco accepts, and binds a downscaled request to a drawee view.
 */
package com.seltevik.heyzhima.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.seltevik.heyzhima.base.ZlpApplication;

public class FrescoHelper {

    public static final String CACHE_DIR_NAME = "fresco";

    public static void preLoadImage(String imageUrl) {
        ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
        // Fetches the image into the disk cache without decoding it, so a later display can read
        // it from disk. The application object is passed as the caller context.
        Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, ZlpApplication.getInstance());
    }

    public static boolean isPreLoaded(String imageUrl) {
        ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
        // This lookup is synchronous, so calling it on the main thread blocks for the disk I/O.
        return Fresco.getImagePipeline().isInDiskCacheSync(imageRequest);
    }

    public static Uri getResUri(int id){
        // Joins the app package and the numeric resource id into a res URI that Fresco can load.
        return Uri.parse("res://com.seltevik.heyzhima/" + id);
    }

    public static Uri getFileUri(String imagePath){
        return  Uri.parse("file://" + imagePath);
    }

    public static void loadResizeImage(SimpleDraweeView simpleDraweeView, Uri uri, int resizeWidth, int resizeHeight){
        // The resize options make the pipeline decode the image at about this size instead of full
        // resolution.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight))
                .build();
        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one.
        PipelineDraweeController newController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setImageRequest(imageRequest)
                .build();
        simpleDraweeView.setController(newController);
    }
}
