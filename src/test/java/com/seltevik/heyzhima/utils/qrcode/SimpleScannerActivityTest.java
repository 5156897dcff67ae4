/*
 * Follows QrCodeScanUtil's round trip. scanCode starts SimpleScannerActivity from the host and
 * keeps the callback. The scanner is created from that same intent and handed a decoded QR result.
 * Its result code and intent are then forwarded to onActivityResult, which should deliver the text
 * to onScanSuccess.
 */
package com.seltevik.heyzhima.utils.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleScannerActivityTest {

    /** QrCodeScanUtil opens the scanner, and the decoded text comes back to its callback. */
    @Test
    public void scannedTextReachesTheCallback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the anonymous callback can store the value.
        final String[] scanned = new String[1];
        QrCodeScanUtil.getInstance().scanCode(host, 7, new QrCodeScanUtil.OnScanCodeCallback() {
            @Override
            public void onScanSuccess(String result) {
                scanned[0] = result;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError() {
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleScannerActivity.class.getName(), started.getComponent().getClassName());

        // Only create() runs, and handleResult is called directly instead of from a camera frame.
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class, started).create().get();
        scanner.handleResult(new Result("device:1024", null, null, BarcodeFormat.QR_CODE));
        // Robolectric does not send the result back to the host, so it is forwarded by hand with
        // request code 7, the same code passed to scanCode.
        QrCodeScanUtil.getInstance().onActivityResult(7, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());

        assertEquals("device:1024", scanned[0]);
    }
}
