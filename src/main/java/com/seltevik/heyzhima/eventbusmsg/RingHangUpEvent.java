package com.seltevik.heyzhima.eventbusmsg;

/**
 * 铃响---挂断
 */

public class RingHangUpEvent {
}
