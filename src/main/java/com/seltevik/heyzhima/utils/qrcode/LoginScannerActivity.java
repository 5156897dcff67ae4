/*
 * Full-screen QR scanner that returns the first decoded text to the caller with RESULT_OK, or
 * returns RESULT_CANCELED when the toolbar navigation is pressed. The camera runs only between
 * onResume and onPause. A mask image covers the preview until 1.2 s after creation.
 */
package com.seltevik.heyzhima.utils.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.seltevik.heyzhima.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class LoginScannerActivity extends Activity implements ZXingScannerView.ResultHandler {

    /**
     * Extra key for the decoded text. QrCodeScanUtil reads this same key for results from either
     * scanner screen.
     */
    public static final String INTENT_RESULT_QR_INFO = "intent_result_qr_info";

    private ZXingScannerView mScannerView;

    private Toolbar mToolbar;

    private ImageView mIvMask;

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, LoginScannerActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_login_scanner);
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        // The scanner view is built in code and added into the layout's content_frame.
        mScannerView = new ZXingScannerView(this);
        mScannerView.setBorderColor(getResources().getColor(R.color.textBlue));
        mScannerView.setLaserColor(getResources().getColor(R.color.textBlue));
        mScannerView.setAutoFocus(true);
        contentFrame.addView(mScannerView);

        mIvMask = (ImageView) findViewById(R.id.ivMask);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.scan);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel();
            }
        });
        // The Handler belongs to the main thread, so this runnable already runs there, and
        // runOnUiThread simply executes the inner block at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (null != mIvMask) {
                            mIvMask.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 1200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set again on every resume, before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The result is returned and the activity finishes first. The delayed call re-registers
        // this activity and resumes the preview 2 s later.
        onResultBack(rawResult);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(LoginScannerActivity.this);
            }
        }, 2000);
    }

    public void onResultBack(Result result) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_RESULT_QR_INFO, result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onCancel() {
        // No data is returned. QrCodeScanUtil treats RESULT_CANCELED as a cancel whatever the
        // request code.
        setResult(RESULT_CANCELED, null);
        finish();
    }
}
