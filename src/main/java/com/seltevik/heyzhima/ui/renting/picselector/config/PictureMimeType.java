/*
 * Media type codes for the picker; ofImage returns the sole code, the image type.
 */
package com.seltevik.heyzhima.ui.renting.picselector.config;

/**
 * 选择器的媒体类型
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
