// Stand-in for the WTLoadContainer library: a FrameLayout that shows its content, or a loading, no-data or net-error view over it.
package com.wt.load.container.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WTLoadContainerView extends FrameLayout {
    private FrameLayout mContentView;
    private View mLoadingView, mNoDataView, mNetErrorView;
    private LoadContainerActionListener mListener;

    public WTLoadContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里写的子 View 就是内容，移入一个内容层
        mContentView = new FrameLayout(getContext());
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            mContentView.addView(child);
        }
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(getContext());
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mNoDataView = stateText("暂无数据");
        mNetErrorView = stateText("网络错误，点击重试");
        mNoDataView.setOnClickListener(v -> { if (mListener != null) mListener.onNoDataViewClick(this); });
        mNetErrorView.setOnClickListener(v -> { if (mListener != null) mListener.onNetWorkErrorViewClick(this); });
        show(mContentView);
    }

    private View stateText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void show(View state) {
        mContentView.setVisibility(state == mContentView ? VISIBLE : GONE);
        mLoadingView.setVisibility(state == mLoadingView ? VISIBLE : GONE);
        mNoDataView.setVisibility(state == mNoDataView ? VISIBLE : GONE);
        mNetErrorView.setVisibility(state == mNetErrorView ? VISIBLE : GONE);
    }

    public void showDataView() {
        show(mContentView);
    }

    public void showLoadingView() {
        show(mLoadingView);
    }

    public void showNoDataView() {
        show(mNoDataView);
    }

    public void showNetErrorView() {
        show(mNetErrorView);
    }

    public void setLoadContainerActionListener(LoadContainerActionListener listener) {
        mListener = listener;
    }

    public interface LoadContainerActionListener {
        void onNetWorkErrorViewClick(WTLoadContainerView wtLoadContainerView);

        void onNoDataViewClick(WTLoadContainerView wtLoadContainerView);
    }
}
