/*
 * Shows the activity_test layout and nothing more; the presenter, listener and post-create hooks
 * of ZlpBaseActivity are left empty.
 */
package com.seltevik.heyzhima.ui.others;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;

public class TestActivity extends ZlpBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void doAfterCreateView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setListener() {

    }
}
