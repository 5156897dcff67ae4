/*
 * Shows a full-screen popup at the bottom of the activity's window that lets the user take a photo
 * or pick several from the gallery through GalleryFinal, then passes the chosen file paths to a
 * callback. The popup registers itself as GalleryFinal's result handler, so the success and
 * failure methods below are the return path for both buttons. Each one dismisses the popup before
 * reporting.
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

import java.util.ArrayList;
import java.util.List;

/**
 * description: 照片多选pop
 */

public class PhotoMutiSelectPop extends PopupWindow implements GalleryFinal.OnHanlderResultCallback {
    protected Context mContext;
    protected View mContentView;
    protected Button mBtnTakePhoto;
    protected Button mBtnCancel;
    protected Button mBtnPickPhoto;

    private static final int REQUEST_CODE_TAKE_PHOTO = 4001;
    private static final int REQUEST_CODE_PICK_PHOTO = 4002;

    private View mDecorView;

    /**
     * Only caps how many photos may be picked; every other option keeps the builder's default.
     */
    public PhotoMutiSelectPop(Context context, int maxCount) {
        this(context, new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxCount)
                .build());
    }

    public PhotoMutiSelectPop(Context context, final FunctionConfig functionConfig) {
        super();
        this.mContext = context;
        // The context must be an Activity, since it is cast both for the decor view anchor and for
        // the permission check.
        mDecorView = ((Activity)context).getWindow().getDecorView();

        // Inflated with no parent, so the layout root's params are dropped and the popup's own
        // width and height apply.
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
                PermissionUtils permissionUtils = new PermissionUtils();
                // The camera opens only if permission is granted; a denial reports nothing and
                // leaves the popup open.
                permissionUtils.checkCamera((Activity) mContext, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            GalleryFinal.openCamera(REQUEST_CODE_TAKE_PHOTO, functionConfig, PhotoMutiSelectPop.this);
                        }
                    }
                });
            }
        });

        mBtnPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens with no permission check first.
                GalleryFinal.openGalleryMuti(REQUEST_CODE_PICK_PHOTO, functionConfig, PhotoMutiSelectPop.this);
            }
        });
    }

    public void show() {
        // Anchored to the decor view at the bottom with no offset.
        showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        dismiss();
        if (resultList == null || resultList.isEmpty()) {
            if (mOnPhotoSelectCallback != null) mOnPhotoSelectCallback.onFail();
        } else {
            List<String> photoPathList = new ArrayList<>();
            for (int i=0; i<resultList.size(); i++) {
                photoPathList.add(resultList.get(i).getPhotoPath());
            }

            if (mOnPhotoSelectCallback != null) mOnPhotoSelectCallback.onSuccess(photoPathList);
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
     * Optional; every report is skipped when it is unset.
     */
    private OnPhotoSelectCallback mOnPhotoSelectCallback;

    public void setOnPhotoSelectCallback(OnPhotoSelectCallback onPhotoSelectCallback) {
        this.mOnPhotoSelectCallback = onPhotoSelectCallback;
    }

    public interface OnPhotoSelectCallback {
        void onSuccess(List<String> photoPathList);

        void onFail();
    }
}
