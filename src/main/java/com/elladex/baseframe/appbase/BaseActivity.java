/*
 * Template base activity whose onCreate sets the layout, binds views and then runs the subclass
 * hooks in a fixed order. Extending RxAppCompatActivity gives subclasses Rx streams that are bound
 * to the page lifecycle.
 */
package com.elladex.baseframe.appbase;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity 模板：布局 -> ButterKnife 绑定 -> initPresenter -> doAfterCreateView -> setListener。
 * bindToLifecycle() 来自 RxAppCompatActivity，供 presenter 的请求随页面销毁而结束。
 * 绑定的视图不解绑：子类在 super.onDestroy() 之后还用它们（如地图、相机的 onDestroy），视图随页面一起释放。
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to come after setContentView, because ButterKnife looks up the annotated
        // views in the content that was just set.
        ButterKnife.bind(this);
        initPresenter();
        doAfterCreateView();
        setListener();
    }

    public abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void doAfterCreateView();

    protected abstract void setListener();
}
