package com.seltevik.heyzhima.utils.qrcode;

/**
 * Integer codes for the two device kinds; they differ from QrCodeParseUtil's 1 and 2.
 */
public class QRCodeType {

    //简单设备
    public final static int SIMPLE_DEVICE = 1001;
    //普遍设备(远期)
    public final static int NORMAL_DEVICE = 1002;
}
