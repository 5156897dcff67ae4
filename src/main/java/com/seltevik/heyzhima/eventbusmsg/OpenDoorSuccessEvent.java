package com.seltevik.heyzhima.eventbusmsg;

/**
 * 开门成功的事件
 */

public class OpenDoorSuccessEvent {
}
