/*
 * Collects options as extras on one Intent aimed at PictureSelectorActivity, which reads them
 * under the package-private EXTRA keys; each setter returns this so calls chain, and forResult
 * starts the page. Options never set fall back to the page's own defaults: 4 columns, 9 new picks,
 * and preview, camera and gif off.
 */
package com.seltevik.heyzhima.ui.renting.picselector;

import android.app.Activity;
import android.content.Intent;

import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开本地图片选择页（PictureSelectorActivity），链式设置后forResult；
 * 选中的图片在onActivityResult里用obtainMultipleResult取出。
 */
public class PictureSelector {

    static final String EXTRA_SPAN_COUNT = "extra_span_count";
    static final String EXTRA_PREVIEW = "extra_preview";
    static final String EXTRA_CAMERA = "extra_camera";
    static final String EXTRA_GIF = "extra_gif";
    static final String EXTRA_SELECTED = "extra_selected";
    static final String EXTRA_MAX_NUM = "extra_max_num";
    /**
     * The page puts its picked list here; obtainMultipleResult reads it back.
     */
    static final String EXTRA_RESULT = "extra_result";

    private final Activity mActivity;
    private final Intent mIntent;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, PictureSelectorActivity.class);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * 目前只有图片（PictureMimeType.ofImage）
     */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector imageSpanCount(int spanCount) {
        mIntent.putExtra(EXTRA_SPAN_COUNT, spanCount);
        return this;
    }

    /**
     * 调用方都用多选（2），选图页只做多选
     */
    public PictureSelector selectionMode(int mode) {
        return this;
    }

    /**
     * 长按图片可查看大图
     */
    public PictureSelector previewImage(boolean enable) {
        mIntent.putExtra(EXTRA_PREVIEW, enable);
        return this;
    }

    /**
     * 网格第一格为拍照
     */
    public PictureSelector isCamera(boolean enable) {
        mIntent.putExtra(EXTRA_CAMERA, enable);
        return this;
    }

    /**
     * 调用方都不裁剪（false）
     */
    public PictureSelector enableCrop(boolean enable) {
        return this;
    }

    /**
     * false时不列出gif
     */
    public PictureSelector isGif(boolean enable) {
        mIntent.putExtra(EXTRA_GIF, enable);
        return this;
    }

    /**
     * 已选的图片：打开时为勾选状态
     */
    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        // Copied into an ArrayList, a Serializable type, so the list can go into the Intent; the
        // page shows these as checked and does not count them against maxSelectNum.
        mIntent.putExtra(EXTRA_SELECTED, new ArrayList<>(selected));
        return this;
    }

    public PictureSelector maxSelectNum(int maxNum) {
        mIntent.putExtra(EXTRA_MAX_NUM, maxNum);
        return this;
    }

    public void forResult(int requestCode) {
        // Results come back to the activity's onActivityResult with this same request code.
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    /**
     * 没有结果时返回空列表
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Back or a cancel finishes without data, so the caller gets an empty list rather than
        // null; a finished pick includes the preselected images still checked.
        ArrayList<LocalMedia> result = data == null ? null
                : (ArrayList<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
