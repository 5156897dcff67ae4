/*
 * Shows short toasts: a plain text one, and a centred one built in code from an icon placed above
 * a line of text.
 */
package com.elladex.baseframe.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    public static void shortToast(Context context, String msg) {
        // The application context lets a toast be shown from any context without keeping an
        // activity alive.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 居中显示的图标 + 文字提示
     */
    public static void customToast(Context context, int iconResId, String msg) {
        Context app = context.getApplicationContext();
        // 16dp of padding is converted to pixels once. The text gets half of it above, so the icon
        // and text sit 8dp apart.
        int padding = DensityUtils.dip2px(app, 16);
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // The colour is ARGB with alpha 0xCC, a mostly opaque black behind the white text.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dip2px(app, 8));
        layout.setBackground(bg);
        ImageView icon = new ImageView(app);
        icon.setImageResource(iconResId);
        layout.addView(icon);
        TextView text = new TextView(app);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        text.setText(msg);
        layout.addView(text);

        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
