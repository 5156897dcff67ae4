/*
 * Shows a full-screen popup at the bottom of the activity's window that lets the user take or pick
 * one photo through GalleryFinal, then returns its path through a callback. The default setup
 * enables square cropping at 200 by 200, editing and preview. Taking a photo needs camera
 * permission and then storage permission, checked one after the other. Picking opens the
 * single-photo gallery. The popup is GalleryFinal's result handler, so its success and failure
 * methods carry both flows back, and each dismisses the popup before reporting.
 */
package com.seltevik.heyzhima.customviews.fkviews;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.PermissionUtils;
import com.seltevik.heyzhima.R;

import java.util.List;

/**
 * description: 照片选择pop
 */

public class PhotoSelectPop extends PopupWindow implements GalleryFinal.OnHanlderResultCallback {
    protected Context mContext;
    protected View mContentView;
    protected Button mBtnTakePhoto;
    protected Button mBtnCancel;
    protected Button mBtnPickPhoto;

    private static final int REQUEST_CODE_TAKE_PHOTO = 4001;
    private static final int REQUEST_CODE_PICK_PHOTO = 4002;

    private View mDecorView;

    /**
     * The same config goes to both the camera and the gallery, so these crop and edit options
     * apply to either source.
     */
    public PhotoSelectPop(Context context) {
        this(context, new FunctionConfig.Builder()
                .setEnableCrop(true)
                .setCropSquare(true)
                .setEnableEdit(true)
                .setEnablePreview(true)
                .setCropWidth(200)
                .setCropHeight(200)
                .build());
    }

    public PhotoSelectPop(Context context, final FunctionConfig functionConfig) {
        super();
        this.mContext = context;
        // The context must be an Activity, since it is cast for the decor view and for both
        // permission checks.
        mDecorView = ((Activity)context).getWindow().getDecorView();

        // Inflated with no parent, so the popup's own width and height govern its size.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_photo_select, null);
        mBtnTakePhoto = (Button) mContentView.findViewById(R.id.btnTakePhoto);
        mBtnPickPhoto = (Button) mContentView.findViewById(R.id.btnPickPhoto);
        mBtnCancel = (Button) mContentView.findViewById(R.id.btnCancel);

        setContentView(mContentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.DefaultPopAnim);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so the nested listener can reuse the same helper for the storage check.
                final PermissionUtils permissionUtils = new PermissionUtils();
                permissionUtils.checkCamera((Activity) mContext, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onPermissionResult(boolean granted) {

                        if (granted) {
                            // Storage is checked only after camera access is granted; either
                            // denial ends the flow with no callback.
                            permissionUtils.checkStoreage((Activity) mContext, new PermissionUtils.PermissionListener() {
                                @Override
                                public void onPermissionResult(boolean granted) {
                                    if (!granted) return;
                                    GalleryFinal.openCamera(REQUEST_CODE_TAKE_PHOTO, functionConfig, PhotoSelectPop.this);
                                }
                            });
                        }
                    }
                });
            }
        });

        mBtnPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery in single-pick mode with no permission check first.
                GalleryFinal.openGallerySingle(REQUEST_CODE_PICK_PHOTO, functionConfig, PhotoSelectPop.this);
            }
        });
    }

    public void show() {
        showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        dismiss();
        if (resultList == null || resultList.isEmpty()) {
            if (mOnPhotoSelectCallback != null) mOnPhotoSelectCallback.onFail();
        } else {
            PhotoInfo photoInfo = resultList.get(0);
            if (photoInfo == null) {
                if (mOnPhotoSelectCallback != null) mOnPhotoSelectCallback.onFail();
                return;
            }
            if (mOnPhotoSelectCallback != null) mOnPhotoSelectCallback.onSuccess(photoInfo.getPhotoPath());
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        dismiss();
        if (mOnPhotoSelectCallback != null) mOnPhotoSelectCallback.onFail();
    }

    private void showFailToast() {
        APPUtil.showToast(mContext, mContext.getString(R.string.get_photo_fail));
    }

    /**
     * Optional; reports are skipped when it is unset.
     */
    private OnPhotoSelectCallback mOnPhotoSelectCallback;

    public void setOnPhotoSelectCallback(OnPhotoSelectCallback onPhotoSelectCallback) {
        this.mOnPhotoSelectCallback = onPhotoSelectCallback;
    }

    public interface OnPhotoSelectCallback {
        void onSuccess(String photoPath);

        void onFail();
    }
}
