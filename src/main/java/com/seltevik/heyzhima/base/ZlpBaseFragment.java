/*
 * Fragment counterpart of the activity template. Views are inflated and bound each time the view
 * is created, and released each time it is destroyed, while the fragment object itself may live
 * on.
 */
package com.seltevik.heyzhima.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.functions.Consumer;

/**
 * Fragment 模板：onCreateView 中 布局 -> ButterKnife 绑定 -> init -> setListener；
 * onDestroyView 中 onDetachPresenter -> 解绑。mContentView 为布局根 view。
 */
public abstract class ZlpBaseFragment extends RxFragment {

    protected Context mContext;
    protected View mContentView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so it is available in every later callback, including init.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        init();
        setListener();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        onDetachPresenter();
        // Unbinding comes after onDetachPresenter so that the release code can still reach the
        // bound views. Unbinding then clears those references, so the fragment does not hold the
        // destroyed view tree.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void setListener();

    /**
     * 页面 view 销毁时释放 presenter、EventBus 等
     */
    public abstract void onDetachPresenter();

    /**
     * 同 ZlpBaseActivity.clickView
     */
    protected void clickView(View view, Consumer<Object> consumer) {
        ZlpBaseActivity.setClick(view, consumer);
    }
}
