/*
 * Lets the user choose how to ask for a key. One image opens AskKeyBySelectRoomActivity, the other
 * opens AskKeyByInputCodeActivity, and the toolbar's navigation button closes the screen. A public
 * static field holds the live instance from doAfterCreateView until onDestroy.
 */
package com.seltevik.heyzhima.ui.key;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;

import io.reactivex.functions.Consumer;

/**
 * 通行钥匙操作类型选择
 */

public class AskKeyActivity extends ZlpBaseActivity {
    private static final String TAG = "AskKeyActivity";
    @BindView(R.id.ivSelectHouse)
    ImageView mIvSelectHouse;
    @BindView(R.id.ivInputCode)
    ImageView mIvInputCode;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Set in doAfterCreateView and cleared in onDestroy only while it still points to the instance
     * being destroyed.
     */
    public static AskKeyActivity sInstance;

    public static Intent buildIntent(Context context) {
        return new Intent(context, AskKeyActivity.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_key;
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void doAfterCreateView() {
        sInstance = this;
        mToolbar.setTitle(R.string.ask_key);
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance's destroy from wiping the reference to a
        // newer instance.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clickView(mIvSelectHouse, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toSelectHouseActivity();
            }
        });
        clickView(mIvInputCode, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toInputCodeActivity();
            }
        });
    }


    private void toSelectHouseActivity() {
        startActivity(AskKeyBySelectRoomActivity.buildIntent(this));
    }

    private void toInputCodeActivity() {
        startActivity(AskKeyByInputCodeActivity.buildIntent(this));
    }




}
