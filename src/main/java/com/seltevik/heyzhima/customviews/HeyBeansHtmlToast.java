/*
 * Builds a Toast whose custom view shows an HTML string, rendering the text into a TextView as
 * soon as the toast is constructed.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seltevik.heyzhima.R;

/**
 * 显示 HTML 文本的嘿豆提示 toast
 */
public class HeyBeansHtmlToast extends Toast {
    private Context mContext;
    private View mContentView;
    private TextView mTvTip;

    private String mHtml;

    public HeyBeansHtmlToast(Context context, String html) {
        super(context);

        this.mContext = context;
        this.mHtml = html;

        init();
    }

    public void init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.view_hey_beans_html_toast, null);
        mTvTip = (TextView) mContentView.findViewById(R.id.tvTip);

        // The two-argument fromHtml exists from API 24; FROM_HTML_MODE_LEGACY keeps the parsing
        // that the older one-argument call uses.
        if (Build.VERSION.SDK_INT >= 24) {
            mTvTip.setText(Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY));
        } else {
            mTvTip.setText(Html.fromHtml(mHtml));
        }
        // Replaces the default toast view; the caller still sets the duration and calls show().
        setView(mContentView);
    }
}
