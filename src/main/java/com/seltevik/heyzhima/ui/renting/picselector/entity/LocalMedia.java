/*
 * Kept Serializable so lists of picks travel through Intent extras between the selector and its
 * callers.
 */
package com.seltevik.heyzhima.ui.renting.picselector.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 本地的一张图片：文件路径（构造时的时长、媒体类型和格式名没有人读，不保存）。
 * 路径相同即视为同一张，所以同一张图选两次不会重复加入。
 */
public class LocalMedia implements Serializable {

    private String path;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals counts two null paths as equal, and hashCode returns 0 for null so the
        // pair stays consistent.
        return o instanceof LocalMedia && TextUtils.equals(path, ((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
