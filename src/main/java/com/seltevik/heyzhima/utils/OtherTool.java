/*
 * Groups small static helpers for the renting screens: character and search-text checks,
 * empty-list checks, showing and hiding the soft keyboard, Glide image loading, and default
 * RecyclerView and pull-to-refresh setup.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.regex.Pattern;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 租房模块用到的杂项工具
 */
public class OtherTool {

    /** 搜索内容只能是汉字、字母、数字和空格 */
    private static final Pattern CONTENT = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9 ]+$");

    public static boolean isChinese(char c) {
        // Tests the CJK Unified Ideographs range U+4E00 to U+9FA5, the same range the search
        // pattern uses.
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    public static boolean conValidate(String content) {
        // The pattern needs at least one character, so an empty string fails as well as null or
        // any punctuation.
        return content != null && CONTENT.matcher(content).matches();
    }

    public static boolean isListNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 让输入框获得焦点并弹出软键盘，光标放在末尾
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Places the cursor after the existing text.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks the keyboard to open without forcing it; the call is skipped if
            // the service is unavailable.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘（context是Activity时才有效）
     */
    public static void hideInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            // With nothing focused the decor view's window token is used, so that window's
            // keyboard is still hidden.
            view = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void loadGlideImageView(Context context, String path, ImageView imageView) {
        // Glide ties the request to the given context's lifecycle and loads the path into the view
        // asynchronously.
        Glide.with(context).load(path).into(imageView);
    }

    public static void setRecyclerView(RecyclerView recyclerView, Context context) {
        // Vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public static void setBgaRefreshLayout(BGARefreshLayout refreshLayout, Context context) {
        // Uses the holder variant with load-more enabled.
        refreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(context));
    }
}
