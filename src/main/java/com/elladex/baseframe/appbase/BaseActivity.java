package com.elladex.baseframe.appbase;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 模板：布局 -> ButterKnife 绑定 -> initPresenter -> doAfterCreateView -> setListener。
 * bindToLifecycle() 来自 RxAppCompatActivity，供 presenter 的请求随页面销毁而结束。
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initPresenter();
        doAfterCreateView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void doAfterCreateView();

    protected abstract void setListener();
}
