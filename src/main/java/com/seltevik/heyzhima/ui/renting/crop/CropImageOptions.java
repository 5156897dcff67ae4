package com.seltevik.heyzhima.ui.renting.crop;

import android.net.Uri;

/**
 * 裁剪参数
 */
public class CropImageOptions {
    /**
     * 裁剪框宽高比（宽/高），1为正方形
     */
    public float aspectRatioX = 1;
    /**
     * 裁剪结果写到这里；为null时写到应用缓存目录下的新文件
     */
    public Uri outputUri;
    /**
     * 为true时不写文件，结果只带回原图
     */
    public boolean noOutputImage;
}
