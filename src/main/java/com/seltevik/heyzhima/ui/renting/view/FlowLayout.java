/*
 * Lays out children left to right and starts a new row when the next child, margins included,
 * would pass the width minus horizontal padding. onMeasure runs this row split to size the view:
 * the widest row gives the width and the sum of row heights gives the height. onLayout runs the
 * same split again, keeps the rows in mAllViews and mLineHeight, and places each child. Every
 * child needs MarginLayoutParams, which the two generate methods supply.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * 保存所有的View
     */
    private List<List<View>> mAllViews = new ArrayList<>();
    /**
     * 每一行的高度
     */
    private List<Integer> mLineHeight = new ArrayList<>();

    /**
     * The shorter constructors chain here, passing a null AttributeSet and a default style of 0.
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Example with 300 px free after padding and children 120x40, 120x50, 100x30 (margins
     * included): row one is 240 wide and 50 high; the third child would make 340, so row one is
     * closed (width 240, height 50) and row two holds 100x30; the last child adds that row, giving
     * 240 by 80 plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //拿到ViewGroup的模式和width和height
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // 用来记录wrap_content的宽高
        int width = 0;
        int height = 0;

        //每一行的宽高
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        //遍历每一个子child
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child still has to close the pending row, or the height of the final
                // row would be lost.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // 计算child宽高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Children must carry MarginLayoutParams; generateLayoutParams and
            // generateDefaultLayoutParams below supply them.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子view指定的宽高加上margin
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A first child wider than the free space closes an empty row of height 0 and then
            // sits alone on its own row.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;

                lineHeight = childHeight;
                lineWidth = childWidth;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // Only the last child adds the final open row to the totals; with no children both
            // stay 0.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

        //记录总的width和height
        int totalWidth = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft() + getPaddingRight();
        int totalHeight = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, so the rows from the last pass are cleared before they are
        // rebuilt.
        mAllViews.clear();
        mLineHeight.clear();

        // Uses the laid-out width; the wrap test below matches the one in onMeasure, so the rows
        // match the measured height.
        int viewWidth = getWidth();
        int lineWidth = 0;// 每一行总的宽
        int lineHeight = 0;// 每一行总的高
        List<View> lineViews = new ArrayList<>();// 每一行的View

        int cCount = getChildCount();

        // 遍历每个孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 换行累加宽高
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > viewWidth - getPaddingLeft() - getPaddingRight()) {
                // 记录该行的高度
                mLineHeight.add(lineHeight);
                // 保存之前的行的Views，重新记录一行
                mAllViews.add(lineViews);

                lineWidth = 0;
                lineViews = new ArrayList<>();

                // The new row's height starts at this child's full height with margins; the max
                // two lines down keeps that value.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;

            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);

        }

        // 记录最后一行
        mLineHeight.add(lineHeight);
        // The last row is always added, so with no visible children there is one empty row of
        // height 0.
        mAllViews.add(lineViews);

        // 开始位置坐标
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = mAllViews.size();
        // 遍历所有的行
        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);

            // 遍历行中的每个view
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                //计算child的左，上，右，下坐标
                int lc = left + lp.leftMargin;
                // Example: padding 10 and leftMargin 5 put the first child's left edge at 15; with
                // width 80 and rightMargin 5, the next child starts its margin at 100.
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                //计算下个View左 上坐标
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each row starts again at the left padding and moves down by the row's height, which
            // already holds the vertical margins.
            left = getPaddingLeft();
            top += lineHeight;

        }
    }

    //advanced：设置ViewGroup中的margin属性
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets layout_margin attributes from XML be read into each child's params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params, so the MarginLayoutParams casts above still
        // hold.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

}
