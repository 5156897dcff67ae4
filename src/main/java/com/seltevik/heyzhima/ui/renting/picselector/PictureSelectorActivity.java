/*
 * Reads its options from the Intent in onCreate, seeds the selection with the images passed in,
 * then lists gallery paths on every onResume once storage permission is granted. mPaths, mSelected
 * and mPreselected are shared between the activity and its inner PickerAdapter: the adapter draws
 * checks from mSelected and routes taps to onImageClick, which changes the selection, refreshes
 * the grid and rewrites the done label. The done button returns mSelected through finishWith; back
 * returns nothing.
 */
package com.seltevik.heyzhima.ui.renting.picselector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.find.FindShowPictureActivity;
import com.seltevik.heyzhima.ui.renting.activity.RentTakePhotoActivity;
import com.seltevik.heyzhima.ui.renting.picselector.config.PictureMimeType;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;
import com.seltevik.heyzhima.ui.renting.picselector.tools.DoubleUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地图片选择页：按添加时间倒序列出相册图片（MediaStore），点图勾选/取消。
 * 最多新选maxSelectNum张（打开时已勾选的不算），完成后把所有勾选的图片作为LocalMedia列表返回。
 * 拍照格打开RentTakePhotoActivity，拍下的照片进相册，回到本页时重新列出。
 */
public class PictureSelectorActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSION = 1;

    /**
     * Gallery file paths, newest first; grid position minus the camera offset indexes into it.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Everything currently checked, preselected images included; this list itself is what
     * finishWith returns.
     */
    private final ArrayList<LocalMedia> mSelected = new ArrayList<>();
    /**
     * Images checked on entry; they never count toward mMaxNum, even after being unchecked and
     * checked again.
     */
    private ArrayList<LocalMedia> mPreselected;
    private int mMaxNum;
    private boolean mPreview, mCamera, mGif;
    /**
     * onResume runs again when the permission dialog closes, so this keeps a denial from bringing
     * the dialog straight back; it asks only once per activity instance.
     */
    private boolean mAskedPermission;
    private TextView mTvDone;
    private PickerAdapter mAdapter = new PickerAdapter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_selector);
        Intent intent = getIntent();
        mMaxNum = intent.getIntExtra(PictureSelector.EXTRA_MAX_NUM, 9);
        mPreview = intent.getBooleanExtra(PictureSelector.EXTRA_PREVIEW, false);
        mCamera = intent.getBooleanExtra(PictureSelector.EXTRA_CAMERA, false);
        mGif = intent.getBooleanExtra(PictureSelector.EXTRA_GIF, false);
        mPreselected = (ArrayList<LocalMedia>) intent.getSerializableExtra(PictureSelector.EXTRA_SELECTED);
        if (mPreselected == null) {
            mPreselected = new ArrayList<>();
        }
        mSelected.addAll(mPreselected);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rvPicker);
        rv.setLayoutManager(new GridLayoutManager(this, intent.getIntExtra(PictureSelector.EXTRA_SPAN_COUNT, 4)));
        rv.setAdapter(mAdapter);
        mTvDone = (TextView) findViewById(R.id.tvPickerDone);
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    finishWith(mSelected);
                }
            }
        });
        findViewById(R.id.tvPickerBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves RESULT_CANCELED and no data, which
                // obtainMultipleResult turns into an empty list.
                finish();
            }
        });
        updateDone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so images added while away, such as camera shots, show up, and a
        // grant made in the dialog is picked up when the page resumes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else if (!mAskedPermission) {
            mAskedPermission = true;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    private void loadImages() {
        // Cleared first because this runs on every resume and would otherwise duplicate every
        // path.
        mPaths.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns 0 and 1 follow the projection order: file path, then MIME type.
                String path = cursor.getString(0);
                // Rows with no path are skipped, and GIFs only pass when mGif is on.
                if (path != null && (mGif || !"image/gif".equals(cursor.getString(1)))) {
                    mPaths.add(path);
                }
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private int newlySelectedCount() {
        int count = 0;
        for (LocalMedia media : mSelected) {
            // Relies on LocalMedia equality by path; e.g. 2 preselected plus 3 added gives 3.
            if (!mPreselected.contains(media)) {
                count++;
            }
        }
        return count;
    }

    private void updateDone() {
        // With 3 new picks and the default limit the label reads 完成(3/9).
        mTvDone.setText("完成(" + newlySelectedCount() + "/" + mMaxNum + ")");
    }

    private void onImageClick(String path) {
        LocalMedia media = new LocalMedia(path, 0L, PictureMimeType.ofImage(), "jpeg");
        if (mSelected.contains(media)) {
            mSelected.remove(media);
        } else if (mPreselected.contains(media) || newlySelectedCount() < mMaxNum) {
            mSelected.add(media);
        } else {
            Toast.makeText(this, "最多可选" + mMaxNum + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void finishWith(ArrayList<LocalMedia> result) {
        Intent data = new Intent();
        data.putExtra(PictureSelector.EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.Holder> {

        private int offset() {
            // 1 when the first cell is the camera, shifting every image position by one.
            return mCamera ? 1 : 0;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_picture_selector, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (position < offset()) {
                // A recycled holder may still have an image load pending; clearing it keeps that
                // load from replacing the camera icon.
                Glide.clear(holder.ivImage);
                holder.ivImage.setScaleType(ImageView.ScaleType.CENTER);
                holder.ivImage.setImageResource(android.R.drawable.ic_menu_camera);
                holder.tvCheck.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PictureSelectorActivity.this, RentTakePhotoActivity.class)
                                .putExtra("count", Math.max(0, mMaxNum - newlySelectedCount())));
                    }
                });
                // Reset because this holder may have been an image cell with a preview listener.
                holder.itemView.setOnLongClickListener(null);
                return;
            }
            final int index = position - offset();
            final String path = mPaths.get(index);
            holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(PictureSelectorActivity.this).load(new File(path)).centerCrop().into(holder.ivImage);
            // A throwaway LocalMedia is enough for the lookup, since equality compares only the
            // path.
            boolean checked = mSelected.contains(new LocalMedia(path, 0L, PictureMimeType.ofImage(), "jpeg"));
            holder.tvCheck.setVisibility(View.VISIBLE);
            holder.tvCheck.setText(checked ? "✓" : "");
            holder.tvCheck.setBackgroundColor(checked ? Color.parseColor("#3b8cff") : Color.parseColor("#66000000"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
            // With preview off the listener is cleared, so a recycled holder cannot keep an old
            // preview handler.
            holder.itemView.setOnLongClickListener(!mPreview ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Gets the whole path list and the list index, not the grid position, which
                    // includes the camera offset.
                    startActivity(FindShowPictureActivity.buildIntent(PictureSelectorActivity.this, mPaths, index));
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPaths.size() + offset();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            TextView tvCheck;

            Holder(View itemView) {
                super(itemView);
                ivImage = (ImageView) itemView.findViewById(R.id.ivPickerImage);
                tvCheck = (TextView) itemView.findViewById(R.id.tvPickerCheck);
            }
        }
    }
}
