/*
 * Decodes what CropImageActivity sends back: a single serializable ActivityResult stored under one
 * extra key, holding either the output Uri or the error.
 */
package com.seltevik.heyzhima.ui.renting.crop;

import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

/**
 * 读取CropImageActivity的结果：成功时resultCode为RESULT_OK，失败时为CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    /**
     * Package-private; CropImageActivity writes the result under it.
     */
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /**
     * 取消裁剪时没有data，返回null
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getSerializableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    public static class ActivityResult implements Serializable {
        /**
         * Kept as a String because Uri is Parcelable but not Serializable; getUri parses it back,
         * and a null Uri stays null both ways.
         */
        private final String mUri;
        private final Exception mError;

        ActivityResult(Uri uri, Exception error) {
            mUri = uri == null ? null : uri.toString();
            mError = error;
        }

        public Uri getUri() {
            return mUri == null ? null : Uri.parse(mUri);
        }

        public Exception getError() {
            return mError;
        }
    }
}
