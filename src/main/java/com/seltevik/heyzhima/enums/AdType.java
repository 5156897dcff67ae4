/*
 * Ad type codes, plus a helper that picks the home-page image ad type from the screen density.
 */
package com.seltevik.heyzhima.enums;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 广告类型
 */
public class AdType {
    public static final int AD_TYPE_OPEN_SCREEN = 2;//开屏
    public static final int AD_TYPE_MAIN_KEY_TOP_LOOP = 1;//主页轮播--呼猪码
    public static final int AD_TYPE_MAIN_FIND_TOP_LOOP = 3;//主页轮播--发现
    public static final int AD_TYPE_MAIN_FIND_POP = 5;//主页弹出框《适用于高分辨率》
    public static final int AD_TYPE_MAIN_KEY_FLOAT = 4;//主页浮动图片《适用于低分辨率》

    /**
     * Reads the system display density: above 2, such as 3.0, gives the pop-up type 5, while
     * exactly 2.0 or lower gives the floating type 4.
     */
    public static int getAdImgType(){
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();//获取分辨率
        float scale = metrics.density;
        if(scale>2){
            return AD_TYPE_MAIN_FIND_POP;
        }else {
            return AD_TYPE_MAIN_KEY_FLOAT;
        }
    }

}
