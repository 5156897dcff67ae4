// Stand-in for GalleryFinal: the picker screen - a grid of the device's images (MediaStore) or the camera - that returns the picked photos to GalleryFinal.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a plain three-column grid of MediaStore images, newest first. With a limit above one, taps
 * toggle picks up to that limit and a button finishes the pick; otherwise the first tap finishes
 * it. Camera mode writes to the app's external pictures folder and keeps that file across
 * recreation. Any crop is made automatically from the center, with no editor.
 */
public class GalleryActivity extends Activity {
    static final String EXTRA_MAX = "max", EXTRA_CAMERA = "camera";
    private static final int REQUEST_CAMERA = 1;
    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mPicked = new ArrayList<>();
    private int mMax;
    private Button mDone;
    private GridView mGrid;
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra(EXTRA_MAX, 1);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            if (savedInstanceState != null) mCameraFile = (File) savedInstanceState.getSerializable("file");
            else openCamera();
            return;
        }
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) mPaths.add(c.getString(0));
        } catch (SecurityException e) {
            GalleryFinal.failure(e.getMessage());
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mMax > 1) {
            mDone = new Button(this);
            mDone.setOnClickListener(v -> finishWith(mPicked));
            root.addView(mDone);
            updateDone();
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        mGrid = new GridView(this);
        mGrid.setNumColumns(3);
        mGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(GalleryActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setAlpha(mPicked.contains(mPaths.get(position)) ? 0.4f : 1f);
                GalleryFinal.sCoreConfig.imageLoader.displayImage(GalleryActivity.this, mPaths.get(position), iv, size, size);
                return iv;
            }
        });
        mGrid.setOnItemClickListener((parent, view, position, id) -> onPick(mPaths.get(position)));
        root.addView(mGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void onPick(String path) {
        if (mMax <= 1) {
            finishWith(Collections.singletonList(path));
            return;
        }
        if (!mPicked.remove(path)) {
            if (mPicked.size() >= mMax) {
                Toast.makeText(this, mPicked.size() + "/" + mMax, Toast.LENGTH_SHORT).show();
                return;
            }
            mPicked.add(path);
        }
        updateDone();
        ((BaseAdapter) mGrid.getAdapter()).notifyDataSetChanged();
    }

    private void updateDone() {
        mDone.setText(getString(android.R.string.ok) + " (" + mPicked.size() + "/" + mMax + ")");
        mDone.setEnabled(!mPicked.isEmpty());
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || intent.resolveActivity(getPackageManager()) == null) {
            GalleryFinal.failure("no camera");
            finish();
            return;
        }
        mCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile)), REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", mCameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null && mCameraFile.length() > 0) {
            finishWith(Collections.singletonList(mCameraFile.getPath()));
        } else {
            finish();
        }
    }

    private void finishWith(List<String> paths) {
        List<PhotoInfo> photos = new ArrayList<>();
        for (String path : paths) photos.add(new PhotoInfo(crop(path)));
        GalleryFinal.success(photos);
        finish();
    }

    /** 开了裁剪并给了形状时，从中间裁出这个比例（正方形或 cropWidth:cropHeight），给了大小就缩放到该大小 */
    private String crop(String path) {
        FunctionConfig fc = GalleryFinal.sFunctionConfig;
        boolean sized = fc.cropWidth > 0 && fc.cropHeight > 0;
        if (!fc.enableCrop || !(fc.cropSquare || sized)) return path;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > 2048) opts.inSampleSize *= 2;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) return path;
        float ratio = sized && !fc.cropSquare ? (float) fc.cropWidth / fc.cropHeight : 1f;
        int w = src.getWidth(), h = src.getHeight();
        // For a 1000x800 bitmap and a 16:9 size, the ratio is about 1.778. Then cw = min(1000,
        // 1422) = 1000 and ch = min(800, 563) = 563, so the cut starts at (0, 118) and is then
        // scaled to the crop size.
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
        Bitmap out = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (sized) out = Bitmap.createScaledBitmap(out, fc.cropWidth, fc.cropHeight, true);
        try {
            File file = File.createTempFile("crop", ".jpg", getCacheDir());
            try (FileOutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
