/*
 * ActivityDialog builds the whole dialog in its constructor, and the caller decides when to show
 * it. The window has no title and a transparent background, so only the layout's own drawing is
 * visible. Glide loads the ad image into a RatioImageView, whose height then follows the image's
 * aspect ratio.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.OpenAdBean;
import com.seltevik.heyzhima.ui.others.web.H5Activity;

/**
 * 开门成功后的广告弹窗：显示广告图片，点图片打开广告链接并关闭弹窗，点叉关闭
 */
public class ActivityDialog extends Dialog {

    public ActivityDialog(final Context context, final OpenAdBean data) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RatioImageView ivImage = (RatioImageView) findViewById(R.id.ivActivityImage);
        // Glide.with(context) ties the image load to that context.
        Glide.with(context).load(data.getAdImage()).into(ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or null link, tapping the image only closes the dialog.
                if (!TextUtils.isEmpty(data.getAdLink())) {
                    context.startActivity(H5Activity.buildIntent(context, data.getAdLink(), null));
                }
                // The dialog is dismissed in both cases, after any activity has been started.
                dismiss();
            }
        });
        findViewById(R.id.ivActivityClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
