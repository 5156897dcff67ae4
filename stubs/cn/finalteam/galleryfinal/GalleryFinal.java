// Stand-in for GalleryFinal: opens GalleryActivity to pick device images or take a photo, and hands the result to the app's callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * One pending request lives in static fields, so opening the picker again before a result replaces
 * the earlier callback. success and failure each clear the callback first, so a result reaches it
 * at most once. Without init, the callback fails at once.
 */
public class GalleryFinal {
    static CoreConfig sCoreConfig;
    static FunctionConfig sFunctionConfig;
    private static int sRequestCode;
    private static OnHanlderResultCallback sCallback;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false, false);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true, false);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false, true);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback callback, boolean muti, boolean camera) {
        if (sCoreConfig == null) {
            callback.onHanlderFailure(requestCode, "GalleryFinal is not initialized");
            return;
        }
        sRequestCode = requestCode;
        sCallback = callback;
        sFunctionConfig = config != null ? config : sCoreConfig.functionConfig;
        sCoreConfig.context.startActivity(new Intent(sCoreConfig.context, GalleryActivity.class)
                .putExtra(GalleryActivity.EXTRA_MAX, muti ? sFunctionConfig.mutiSelectMaxSize : 1)
                .putExtra(GalleryActivity.EXTRA_CAMERA, camera)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static void success(List<PhotoInfo> photos) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) callback.onHanlderSuccess(sRequestCode, photos);
    }

    static void failure(String errorMsg) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) callback.onHanlderFailure(sRequestCode, errorMsg);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
