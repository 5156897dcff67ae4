/*
 * Shows short Android toasts, either the platform's plain text toast or one of two custom layouts
 * centred on screen. The custom variants inflate a layout, fill its views, and store the resulting
 * Toast in a shared static field before showing it.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltevik.heyzhima.R;

public class ToastTool {
    /**
     * Replaced by every call to otherToast or centerToast and never read back.
     */
    private static Toast toast;

    /**
     * Uses the system's default toast look and position, unlike the two custom variants below.
     */
    public static void MyToast(Context context,String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * resId must be a drawable resource, because it is set as the image of the custom_toast
     * layout.
     */
    public static void otherToast(Context context, int resId, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        ImageView imageToast = (ImageView) layout.findViewById(R.id.tvImageToast);
        imageToast.setImageResource(resId);
        TextView textToast = (TextView) layout.findViewById(R.id.tvTextToast);
        textToast.setText(text);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
    /**
     * Same as otherToast, but uses the center_toast layout, which has only a text view.
     */
    public static void centerToast(Context context,String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.center_toast, null);
        TextView textToast = (TextView) layout.findViewById(R.id.tvTextToast);
        textToast.setText(text);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


}
