package com.seltevik.heyzhima.receivers;

import cn.jpush.android.service.JCommonService;

/**
 * 继承 JCommonService 的后台 service
 */

public class MyJiGuangService extends JCommonService {
}
