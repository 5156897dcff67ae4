/*
 * A TextView whose setSpecifiedTextsColor shows text with a foreground colour span over every
 * occurrence of a given substring.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * 可给文字中指定片段单独着色的TextView
 */
public class SpecialTextView extends AppCompatTextView {

    public SpecialTextView(Context context) {
        super(context);
    }

    public SpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示text，其中每处specified都着color色。例如 ("已浏览12次", "12", 橙色) 只把 12 染橙。
     */
    public void setSpecifiedTextsColor(String text, String specified, int color) {
        // text must be non-null; a null or empty specified shows the text with no colour.
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(specified)) {
            int start = text.indexOf(specified);
            while (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + specified.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so matches never overlap: in
                // "aaa" with "aa", only characters 0 to 2 are coloured.
                start = text.indexOf(specified, start + specified.length());
            }
        }
        setText(span);
    }
}
