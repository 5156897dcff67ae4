/*
 * Adds an activity context field and a click helper on top of the BaseActivity template; the
 * fragment base class shares the same helper.
 */
package com.seltevik.heyzhima.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elladex.baseframe.appbase.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * App 内页面的基类：在 BaseActivity 的模板之上提供 mContext 和 clickView
 */
public abstract class ZlpBaseActivity extends BaseActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, because that call runs the layout and subclass hooks,
        // which may already use mContext.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * 点击 view 时执行 consumer，参数为被点击的 view
     */
    protected void clickView(View view, Consumer<Object> consumer) {
        setClick(view, consumer);
    }

    static void setClick(View view, final Consumer<Object> consumer) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    consumer.accept(v);
                } catch (Exception e) {
                    // RxJava's Consumer.accept declares Exception, so checked failures are
                    // rethrown unchecked and crash on the main thread.
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
