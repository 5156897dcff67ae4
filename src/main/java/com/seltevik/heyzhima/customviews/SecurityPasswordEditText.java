/*
 * SecurityPasswordEditText keeps the normal EditText input path (a number keyboard, a
 * six-character cap and a TextWatcher) but draws its own picture in onDraw. afterTextChanged
 * triggers a redraw and reports the current text to the single listener. CODE_LENGTH drives the
 * length filter, the number of boxes and the completeness check.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 授权码输入框：6个格子，逐位输入数字。输满6位回调onNumCompleted，之后再删改回调unCompleted。
 */
public class SecurityPasswordEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    /**
     * Both paints are created once and reused on every draw. The box paint strokes outlines and
     * the number paint centers text horizontally.
     */
    private Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SecurityEditCompleListener mSecurityEditCompleListener;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter drops any characters beyond six, including pasted ones.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // With the cursor hidden and long click off, no cursor or selection menu appears over the
        // drawn boxes.
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp converted to pixels; at density 3 it is 6 px.
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.parseColor("#cccccc"));
        mNumPaint.setColor(Color.parseColor("#333333"));
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is drawn only in onDraw, so every change needs a redraw, even when no
                // listener is set.
                invalidate();
                if (mSecurityEditCompleListener == null) {
                    return;
                }
                // Example: typing the sixth digit calls onNumCompleted("123456"), and then
                // deleting one calls unCompleted("12345"). Clearing the text calls
                // unCompleted("").
                if (s.length() == CODE_LENGTH) {
                    mSecurityEditCompleListener.onNumCompleted(s.toString());
                } else {
                    mSecurityEditCompleListener.unCompleted(s.toString());
                }
            }
        });
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        mSecurityEditCompleListener = listener;
    }

    /**
     * 不画EditText自身的文字，只画6个等宽方格和已输入的数字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 6 * getResources().getDisplayMetrics().density;
        // The box is the smaller of the per-box width share and the height minus the stroke, so
        // boxes stay square and their outlines are not clipped. Example: width 600, height 100,
        // density 2 give a gap of 12, a width share of (600 − 60) / 6 = 90 and a height limit of
        // 100 − 4 = 96, so size is 90.
        float size = Math.min((getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH, getHeight() - mBoxPaint.getStrokeWidth());
        // The row is centered. In the example, left = (600 − 540 − 60) / 2 = 0 and top = (100 −
        // 90) / 2 = 5.
        float left = (getWidth() - size * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = (getHeight() - size) / 2;
        // Digits are drawn at half the box size, 45 px in the example.
        mNumPaint.setTextSize(size / 2);
        CharSequence text = getText();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (size + gap);
            canvas.drawRect(x, top, x + size, top + size, mBoxPaint);
            if (text != null && i < text.length()) {
                // ascent is negative, so subtracting (descent + ascent) / 2 from the box center
                // moves the baseline down until the digit sits vertically centered.
                canvas.drawText(String.valueOf(text.charAt(i)), x + size / 2,
                        top + size / 2 - (mNumPaint.descent() + mNumPaint.ascent()) / 2, mNumPaint);
            }
        }
    }

    /**
     * afterTextChanged calls exactly one of these two methods on every text change, while a
     * listener is set.
     */
    public interface SecurityEditCompleListener {
        void onNumCompleted(String str);

        void unCompleted(String str);
    }
}
