/*
 * Hosts two tabs, waiting approval and rejected, each backed by a fragment in R.id.container.
 * Switching tabs shows one fragment and hides the other. doAfterCreateView adds both fragments
 * under fixed tags, or adopts instances the fragment manager already holds under those tags.
 * setListener then wires the tab clicks and selects the waiting tab. An underline image marks the
 * active tab.
 */
package com.seltevik.heyzhima.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import butterknife.BindView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.mine.fragment.HadRejectedFragment;
import com.seltevik.heyzhima.ui.mine.fragment.WaitApprovalFragment;

import io.reactivex.functions.Consumer;

public class ResidentApprovalActivity extends ZlpBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivLineWaitApproval)
    ImageView mIvLineWaitApproval;
    @BindView(R.id.llWaitApproval)
    LinearLayout mLlWaitApproval;
    @BindView(R.id.ivLineHadRejected)
    ImageView mIvLineHadRejected;
    @BindView(R.id.llHadRejected)
    LinearLayout mLlHadRejected;
    @BindView(R.id.trTab)
    TableRow mTrTab;

    /**
     * Replaced in doAfterCreateView by any instance the fragment manager restored, so show and
     * hide act on the fragments actually attached.
     */
    private WaitApprovalFragment mWaitApprovalFragment;
    private HadRejectedFragment mHadRejectedFragment;

    /**
     * Tags used to find restored fragments; if they changed, recreation would add fresh fragments
     * on top of the restored ones.
     */
    private static final String TAG_WAIT_APPROVAL = "wait_approval";
    private static final String TAG_HAD_REJECTED = "had_rejected";

    /**
     * The fragments are made here; after recreation the instances restored by the fragment manager
     * are used instead, so the same instances are shown or hidden.
     */
    public ResidentApprovalActivity() {
        this.mWaitApprovalFragment = new WaitApprovalFragment();
        this.mHadRejectedFragment = new HadRejectedFragment();
    }

    public static Intent buildIntent(Context context){
        return new Intent(context, ResidentApprovalActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resident_approval;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.resident_approval);


        WaitApprovalFragment restoredWait = (WaitApprovalFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_WAIT_APPROVAL);
        HadRejectedFragment restoredRejected = (HadRejectedFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_HAD_REJECTED);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A restored fragment is already in the container, so it is adopted instead of added a
        // second time.
        if (restoredWait != null) {
            mWaitApprovalFragment = restoredWait;
        } else {
            // Both fragments share the same container and are told apart only by show and hide.
            ft.add(R.id.container, mWaitApprovalFragment, TAG_WAIT_APPROVAL);
        }
        if (restoredRejected != null) {
            mHadRejectedFragment = restoredRejected;
        } else {
            ft.add(R.id.container, mHadRejectedFragment, TAG_HAD_REJECTED);
        }
        // This commit goes through even after the activity's state has been saved, at the cost
        // that this change may not be restored.
        ft.commitAllowingStateLoss();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clickView(mLlWaitApproval, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                checkWaitApproval();
            }
        });

        clickView(mLlHadRejected, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                checkHadRejected();
            }
        });
        // Selects the waiting-approval tab at start through the same click handler the user
        // triggers.
        mLlWaitApproval.performClick();
    }

    private void checkWaitApproval(){
        // INVISIBLE rather than GONE keeps the other tab's underline space reserved, so the tab
        // row does not shift.
        mIvLineWaitApproval.setVisibility(View.VISIBLE);
        mIvLineHadRejected.setVisibility(View.INVISIBLE);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Show and hide happen in one transaction, so exactly one of the two fragments is visible
        // after commit.
        ft.show(mWaitApprovalFragment).hide(mHadRejectedFragment);
        ft.commitAllowingStateLoss();
    }

    private void checkHadRejected(){
        mIvLineWaitApproval.setVisibility(View.INVISIBLE);
        mIvLineHadRejected.setVisibility(View.VISIBLE);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Mirror of checkWaitApproval with the roles of the two fragments and underlines swapped.
        ft.show(mHadRejectedFragment).hide(mWaitApprovalFragment);
        ft.commitAllowingStateLoss();
    }
}
