/*
 * Hides or shows the soft keyboard through InputMethodManager.
 */
package com.elladex.baseframe.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeybordUtils {

    public static void hide(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Hiding needs the window token of the focused view. With nothing focused there is no
        // keyboard to hide, so the call is skipped.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void openKeybord(EditText editText, Context context) {
        // Focus is requested first because showSoftInput only acts on the view that currently has
        // input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
