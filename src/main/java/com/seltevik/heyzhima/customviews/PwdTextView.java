/*
 * Horizontal row that shows a password or code one character per boxed TextView, with a fixed gap
 * between the boxes. setText rebuilds every child view from the string and remembers the string
 * for getText. The two private factory methods build the character boxes and the spacers.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Space;
import android.widget.TableRow;
import android.widget.TextView;

import com.elladex.baseframe.utils.DensityUtils;
import com.seltevik.heyzhima.R;

/**
 * 密码输入框
 */

public class PwdTextView extends TableRow  {
    private Context mContext;
    private String mText;

    public PwdTextView(Context context) {
        super(context, null);
        init(context);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void setText(String text) {
        // The old boxes are cleared first, so a null or empty text leaves the row blank while
        // getText still returns the previous value.
        removeAllViews();
        if (TextUtils.isEmpty(text)) return;
        mText = text;

        // 将输入文字拆分开
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            TextView textView = createSingleTextView(String.valueOf(chars[i]));
            addView(textView);

            // 间隔
            if (i < (chars.length - 1)) {
                Space space = createSpace();
                addView(space);
            }
        }
    }

    public String getText() {
        return mText;
    }

    private TextView createSingleTextView(String text) {
        // 初始化TextView
        TextView textView = new TextView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        // This size is in the TextView's default unit, scaled pixels.
        textView.setTextSize(24);
        textView.setBackgroundResource(R.drawable.shape_pwd_tv_bg);

        // 设置文本
        textView.setText(text);
        return textView;
    }

    private Space createSpace() {
        Space space = new Space(mContext);
        space.setLayoutParams(new LayoutParams());
        // The no-arg params are given a width of 6dp, converted to pixels for the screen density.
        space.getLayoutParams().width = DensityUtils.dip2px(mContext, 6);
        return space;
    }
}
