package com.seltevik.heyzhima.eventbusmsg;

/**
 * 处理住户审核的事件
 */
public class DealResidentApprovalEvent {
}
