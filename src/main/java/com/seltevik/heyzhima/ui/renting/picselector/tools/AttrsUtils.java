/*
 * Reads one theme attribute from the given Context with obtainStyledAttributes and returns it as a
 * color, a boolean or a Drawable, recycling the TypedArray after each read. Each method builds a
 * one-element attribute array, so index 0 is the only slot read.
 */
package com.seltevik.heyzhima.ui.renting.picselector.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class AttrsUtils {
    /**
     * Falls back to Color.WHITE when the attribute has no value in the style.
     */
    public static int getTypeValueColor(Context context, int color) {
        int tab_color;
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[]{color};
        TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, attribute);
        tab_color = array.getColor(0, Color.WHITE);
        array.recycle();
        return tab_color;
    }

    public static boolean getTypeValueBoolean(Context context, int resId) {
        boolean textSize;
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{resId};
        TypedArray a = context.obtainStyledAttributes(typedValue.resourceId, textSizeAttr);
        // False when the attribute is not set.
        textSize = a.getBoolean(0, false);
        a.recycle();
        return textSize;
    }

    public static Drawable getTypeValuePopWindowImg(Context context, int resId) {
        Drawable window_img;
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{resId};
        TypedArray a = context.obtainStyledAttributes(typedValue.resourceId, textSizeAttr);
        // Null when the attribute is not defined, so callers must check before use.
        window_img = a.getDrawable(0);
        a.recycle();
        return window_img;
    }
}
