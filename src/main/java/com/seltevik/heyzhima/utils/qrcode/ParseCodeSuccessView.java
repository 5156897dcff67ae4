package com.seltevik.heyzhima.utils.qrcode;

import com.seltevik.heyzhima.ad.AdCallBack;

/**
 * Contract for objects that act on decoded scan content and accept an ad callback.
 */
public interface ParseCodeSuccessView {

	void doWithCode(String decodeCode);
  void setAdCallBack(AdCallBack adCallBack);
}
