/*
 * Manager menu with links to room management and resident approval, plus a badge showing how many
 * approvals are pending. doAfterCreateView loads the count from the server once and registers with
 * EventBus. Each DealResidentApprovalEvent then lowers the kept count by one and redraws the
 * badge, so approvals handled on another screen show here without a new request. onDestroy
 * unregisters from EventBus.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.ResidentApprovalCount;
import com.seltevik.heyzhima.eventbusmsg.DealResidentApprovalEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuildingManagerActivity extends ZlpBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.llRoomManage)
    LinearLayout mLlRoomManage;
    @BindView(R.id.llResidentApproval)
    LinearLayout mLlResidentApproval;
    @BindView(R.id.tvCount)
    TextView mTvCount;

    /**
     * Pending count from the server. It stays 0 when the reply is null or zero, and then
     * onDealResidentApproval ignores events.
     */
    private int mApprovalCount;

    public static Intent buildIntent(Context context) {
        return new Intent(context, BuildingManagerActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_building_manager;
    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.manager);

        getResidentApprovalCount();
        // Matched by the unregister in onDestroy; without it the bus would keep a reference to
        // this finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {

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
        clickView(mLlRoomManage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(RoomManageActivity.buildIntent(BuildingManagerActivity.this));
            }
        });
        clickView(mLlResidentApproval, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(ResidentApprovalActivity.buildIntent(BuildingManagerActivity.this));
            }
        });
    }

    private void getResidentApprovalCount() {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getCommonManagerApi().auditCount(""),
                new ProgressObserver<ResidentApprovalCount>(this) {
                    @Override
                    public void onNext(ResidentApprovalCount count) {
                        // A null or zero reply changes nothing, so the badge keeps the visibility
                        // the layout gives it.
                        if (count != null && count.getCount() != 0) {
                            mTvCount.setVisibility(View.VISIBLE);
                            mApprovalCount = count.getCount();
                            showCount(mApprovalCount);
                        }
                    }
                }, bindToLifecycle());

    }

    @Subscribe
    public void onDealResidentApproval(DealResidentApprovalEvent event) {
        // The > 0 check keeps the count from going negative: from 1, one event gives 0 and hides
        // the badge, and a further event is ignored.
        if (event != null && mApprovalCount > 0) {
            showCount(--mApprovalCount);
        }
    }

    private void showCount(int count) {
        // Caps the badge text: 150 shows "99+", 99 shows "99", and 0 hides the badge.
        if (count > 99) {
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText("99+");
        } else if (count == 0) {
            mTvCount.setVisibility(View.GONE);
        } else {
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(count + "");
        }
    }
}
