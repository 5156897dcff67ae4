/*
 * Hosts two fragments in one container and shows either the verified fragment or the verification
 * fragment, based on the stored user's verify flag. Both fragments are added once, or taken back
 * from the fragment manager after a restore. updateView then hides one and shows the other. A
 * RealNameEvent received through EventBus triggers the "AuthRealName" upload and re-checks the
 * flag, so the screen switches to the verified fragment without reopening.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.eventbusmsg.RealNameEvent;
import com.seltevik.heyzhima.ui.mine.fragment.RealNameAuthFragment;
import com.seltevik.heyzhima.ui.mine.fragment.RealNamePassFragment;
import com.seltevik.heyzhima.utils.HeyBeansUploadUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RealNameActivity extends ZlpBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private RealNameAuthFragment mRealNameAuthFragment;
    private RealNamePassFragment mRealNamePassFragment;

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, RealNameActivity.class);
        return intent;
    }

    /**
     * Fresh fragments are built as soon as the activity is constructed; after a restore,
     * doAfterCreateView swaps them for the instances the fragment manager kept.
     */
    public RealNameActivity() {
        mRealNameAuthFragment = RealNameAuthFragment.buildInstance();
        mRealNamePassFragment = RealNamePassFragment.buildInstance();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.realname);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Both share one container. updateView only hides and shows them and never replaces them.
        // Fragments restored by the fragment manager are reused instead of being added again.
        Fragment restoredPass = getSupportFragmentManager().findFragmentByTag("realNamePass");
        Fragment restoredAuth = getSupportFragmentManager().findFragmentByTag("realNameAuth");
        if (restoredPass instanceof RealNamePassFragment) {
            mRealNamePassFragment = (RealNamePassFragment) restoredPass;
        } else {
            ft.add(R.id.fragmentContainer, mRealNamePassFragment, "realNamePass");
        }
        if (restoredAuth instanceof RealNameAuthFragment) {
            mRealNameAuthFragment = (RealNameAuthFragment) restoredAuth;
        } else {
            ft.add(R.id.fragmentContainer, mRealNameAuthFragment, "realNameAuth");
        }
        // The adds are committed before updateView queues its hide and show, so that transaction
        // runs on fragments already attached. Allowing state loss avoids an exception if state was
        // already saved.
        ft.commitAllowingStateLoss();
        updateView();
        // Registration comes after the fragments exist, because the handler calls updateView on
        // them. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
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
    }

    private void updateView() {
        ZlpUser user = LoginSpUtil.getUserInfo(this);
        // A missing user counts as unverified, so the verification fragment is shown.
        if (user != null && user.isUserVerify()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mRealNameAuthFragment)
                    .show(mRealNamePassFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mRealNamePassFragment)
                    .show(mRealNameAuthFragment).commitAllowingStateLoss();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onReceiverAuthSuccessEvent(RealNameEvent event) {
        HeyBeansUploadUtil.getInstance().upload(this, "AuthRealName");
        updateView();
    }
}
