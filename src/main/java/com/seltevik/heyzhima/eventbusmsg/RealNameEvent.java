package com.seltevik.heyzhima.eventbusmsg;

//认证状态改变
public class RealNameEvent {
}
