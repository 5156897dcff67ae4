/*
 * A TextView that colours every occurrence of a substring, found left to right without overlaps,
 * by building a SpannableStringBuilder.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义textview
 */
public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: text "abcab" and "ab" give start 0, then lengthFront 2 and temp "cab", where
     * indexOf returns 1, so start 3; lengthFront 5 and temp "" ends the loop, colouring [0,2) and
     * [3,5). Overlaps are skipped: "aaa" with "aa" colours only [0,2).
     */
    public void setSpecifiedTextsColor(String text, String specifiedTexts, int color) {
        List<Integer> sTextsStartList = new ArrayList<>();
        int sTextLength = specifiedTexts.length();
        String temp = text;
        int lengthFront = 0;//记录被找出的前面的字符的总长度
        int start = -1;
        // 空的查找文本会无限循环，跳过查找
        if (sTextLength > 0) {
            do {
                start = temp.indexOf(specifiedTexts);
                if (start != -1) {
                    start = lengthFront + start;
                    sTextsStartList.add(start);
                    lengthFront = start + sTextLength;
                    temp = text.substring(lengthFront);
                }
            } while (start != -1);
        }
        SpannableStringBuilder styledText = new SpannableStringBuilder(text);
        for (Integer sTextStart : sTextsStartList) {
            // Each range gets a new span object, because setting one span object again moves it
            // instead of adding a second range.
            styledText.setSpan(new ForegroundColorSpan(color), sTextStart, sTextStart + sTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(styledText);
    }
}
