/*
 * Builds a title-less, transparent-backed dialog whose message is fixed at construction; nothing
 * here changes it later, and the caller must call dismiss to close it.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.seltevik.heyzhima.R;

/**
 * 加载中对话框：转圈加一行提示文字，点外面和返回键都关不掉，由调用方dismiss
 */
public class ZlpLoadingDialog extends Dialog {

    public ZlpLoadingDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_zlp_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tvLoadingMsg)).setText(msg);
        setCancelable(false);
    }
}
