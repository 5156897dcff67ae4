/*
 * AndroidDialog builds the whole dialog in its constructor: an untitled window with a transparent
 * background, showing the server's title and content. The See button is shown only when the data
 * has a non-empty URL; it opens H5Activity with that URL and title, then closes. The Know button
 * only closes. The caller decides when to show the dialog.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.AndroidDialogData;
import com.seltevik.heyzhima.ui.others.web.H5Activity;

/**
 * 首页的服务端弹窗：标题和内容；带链接时“查看”打开链接，否则只有“知道了”
 */
public class AndroidDialog extends Dialog {

    public AndroidDialog(final Context context, final AndroidDialogData data) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_android);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tvAndroidDialogTitle)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tvAndroidDialogContent)).setText(data.getContent());
        View tvSee = findViewById(R.id.tvAndroidDialogSee);
        // Hiding the button when the URL is empty means its click handler can never open an empty
        // link.
        tvSee.setVisibility(TextUtils.isEmpty(data.getUrl()) ? View.GONE : View.VISIBLE);
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is passed as the third argument here, whereas ActivityDialog passes
                // null.
                context.startActivity(H5Activity.buildIntent(context, data.getUrl(), data.getTitle()));
                dismiss();
            }
        });
        findViewById(R.id.tvAndroidDialogKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
