package com.seltevik.heyzhima.eventbusmsg;

/**
 * 添加成员后,通知列表更新的通知
 */
public class AddMemberSuccessEvent {
}
