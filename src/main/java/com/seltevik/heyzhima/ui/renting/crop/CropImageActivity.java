/*
 * Reads the source Uri and ratio from the Intent built by bulidIntent, decodes and center-crops
 * the image once in onCreate, and keeps the crop in memory until the user answers. Cancel returns
 * RESULT_CANCELED with no data; confirm goes through save, and a decode failure, a write failure
 * and a success all leave through finishWith, which wraps the Uri or exception in a
 * CropImage.ActivityResult.
 */
package com.seltevik.heyzhima.ui.renting.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.seltevik.heyzhima.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片：按宽高比从原图正中裁出最大的一块，先显示裁剪结果，点确定写成JPEG并返回。
 * 原图和输出都是文件Uri（Uri.fromFile）。返回值用CropImage.getActivityResult读取。
 */
public class CropImageActivity extends AppCompatActivity {

    private static final String EXTRA_SOURCE = "extra_source";
    private static final String EXTRA_ASPECT_RATIO = "extra_aspect_ratio";
    private static final String EXTRA_OUTPUT = "extra_output";
    private static final String EXTRA_NO_OUTPUT = "extra_no_output";
    /**
     * 原图解码时长边的上限，超过按2的幂缩小
     */
    private static final int MAX_SIDE = 2048;

    private Uri mSourceUri;
    private Bitmap mCropped;

    public static Intent bulidIntent(Context context, Uri source, CropImageOptions options) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        // Only the X value is sent; onCreate treats it as width over height, defaulting to 1.
        intent.putExtra(EXTRA_ASPECT_RATIO, options.aspectRatioX);
        intent.putExtra(EXTRA_OUTPUT, options.outputUri);
        intent.putExtra(EXTRA_NO_OUTPUT, options.noOutputImage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        mSourceUri = getIntent().getParcelableExtra(EXTRA_SOURCE);
        try {
            // Any failure here, from a missing file to an undecodable image, finishes at once with
            // the error code, before any button is wired.
            mCropped = cropCenter(decode(mSourceUri), getIntent().getFloatExtra(EXTRA_ASPECT_RATIO, 1));
        } catch (Exception e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        ((ImageView) findViewById(R.id.ivCropResult)).setImageBitmap(mCropped);
        findViewById(R.id.tvCropCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data is set, so CropImage.getActivityResult returns null for a cancel.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tvCropSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (getIntent().getBooleanExtra(EXTRA_NO_OUTPUT, false)) {
            finishWith(RESULT_OK, mSourceUri, null);
            return;
        }
        Uri out = getIntent().getParcelableExtra(EXTRA_OUTPUT);
        if (out == null) {
            // The name carries the current millisecond time, so crops made at different times get
            // different files.
            out = Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpeg"));
        }
        // Opened by path, not through a content resolver, so the output Uri has to point at a real
        // file.
        try (OutputStream os = new FileOutputStream(out.getPath())) {
            mCropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            finishWith(RESULT_OK, out, null);
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error));
        setResult(resultCode, data);
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // First pass reads only the size; if the image can't be read, BitmapFactory leaves width
        // and height at -1, the loop below never runs and the second pass fails with IOException.
        opts.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(uri.getPath())) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        opts.inSampleSize = 1;
        // Doubles the sample size until the long side fits: a 5000×3000 image gives 5000 then
        // 2500, both over 2048, and stops at 4 with about 1250×750.
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        try (InputStream in = new FileInputStream(uri.getPath())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        }
    }

    /**
     * 例如 4000×3000 的图按 1:1 裁出正中的 3000×3000
     */
    private static Bitmap cropCenter(Bitmap src, float ratio) {
        int w = src.getWidth(), h = src.getHeight();
        if (ratio <= 0) {
            return src;
        }
        // Takes the full height unless that makes the crop too wide; e.g. 1000×2000 at 1.5 gives
        // cw 1000, ch 667 and a top offset of 666.
        int cw = Math.min(w, Math.round(h * ratio));
        int ch = Math.min(h, Math.round(cw / ratio));
        return Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
