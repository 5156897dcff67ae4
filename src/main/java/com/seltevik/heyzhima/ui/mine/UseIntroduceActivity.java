/*
 * Static usage-introduction screen: it inflates its layout, titles the toolbar, and closes when
 * the navigation icon is tapped. buildIntent carries no extras.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;

/**
 * 使用介绍Activity
 */
public class UseIntroduceActivity extends ZlpBaseActivity {
    private static final String TAG = "UseIntroduceActivity";

    /**
     * 构建Intent
     *
     * @param context 上下文
     * @return Intent对象
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, UseIntroduceActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_introduce;
    }

    @Override
    protected void doAfterCreateView() {
        // The toolbar is looked up by id here, and setListener dereferences it, so it must be
        // assigned before the navigation listener is attached.
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.use_introduce);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Toolbar
     */
    Toolbar mToolbar;
}
