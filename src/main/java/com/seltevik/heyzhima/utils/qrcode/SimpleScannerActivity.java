/*
 * Scan page that embeds a ZXingScannerView in the layout's flScanner container. The camera runs
 * only between onResume and onPause; the first decoded code is returned as text in the result
 * intent with RESULT_OK and the page closes, while back leaves the result unset so the caller
 * receives RESULT_CANCELED.
 */
package com.seltevik.heyzhima.utils.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.seltevik.heyzhima.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫码页（QrCodeScanUtil.scanCode打开）：扫到第一个码就把文字放在
 * LoginScannerActivity.INTENT_RESULT_QR_INFO下返回并关闭；返回键或左上角返回为取消。
 */
public class SimpleScannerActivity extends Activity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;

    public static Intent buildIntent(Context context) {
        return new Intent(context, SimpleScannerActivity.class);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_simple_scanner);
        mScannerView = new ZXingScannerView(this);
        mScannerView.setBorderColor(Color.parseColor("#3b8cff"));
        mScannerView.setLaserColor(Color.parseColor("#3b8cff"));
        mScannerView.setAutoFocus(true);
        ((ViewGroup) findViewById(R.id.flScanner)).addView(mScannerView);
        findViewById(R.id.tvScannerBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on each resume before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the page leaves the foreground.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        // The key constant is defined on LoginScannerActivity, so the caller must read the extra
        // under that same name.
        intent.putExtra(LoginScannerActivity.INTENT_RESULT_QR_INFO, rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
