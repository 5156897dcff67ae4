/*
 * Callback that CommonPopupPhoto calls whenever its popup is closed.
 */
package com.seltevik.heyzhima.ui.renting.view;

/**
 * 自定义popwindow 接口回调
 */
public interface MyCallInterfacePhoto {
    public void method();

    public void methodStr(String caType);
}
