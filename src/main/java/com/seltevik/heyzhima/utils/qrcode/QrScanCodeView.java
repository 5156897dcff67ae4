package com.seltevik.heyzhima.utils.qrcode;

/**
 * Listener for a scan action code and its text.
 */
public interface QrScanCodeView {

    void onScanCode(int action, String info);
}
