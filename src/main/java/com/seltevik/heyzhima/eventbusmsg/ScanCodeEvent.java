package com.seltevik.heyzhima.eventbusmsg;

/**
 * 扫码解析完成后的事件
 */

public class ScanCodeEvent {
}
