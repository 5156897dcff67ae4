package com.seltevik.heyzhima.data.beans;

/**
 * 首页活动 (Activity/row); only its presence is checked.
 */
public class MainActivityData {
}
