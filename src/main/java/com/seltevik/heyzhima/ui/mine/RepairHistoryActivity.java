/*
 * Lists past repair requests for one zone and type, with pull-to-refresh and paging. It implements
 * RepairHistoryContract.View and delegates fetching to RepairHistoryPresenter. doAfterCreateView
 * reads the zone id and type from the intent, sets up the list and refresh layout, then starts a
 * refresh. The refresh delegate calls the presenter's refresh or loadMore, and results come back
 * through onRefreshSuccess, onLoadMoreSuccess, onNetError and endRefresh. Whether the last page
 * was full decides whether further load-more requests are sent. Tapping a row opens
 * RepairDetailActivity for that row's id.
 */
package com.seltevik.heyzhima.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.RepairHistoryAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.RepairHistoryBean;
import com.seltevik.heyzhima.ui.mine.presenter.RepairHistoryContract;
import com.seltevik.heyzhima.ui.mine.presenter.RepairHistoryPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

public class RepairHistoryActivity extends ZlpBaseActivity implements RepairHistoryContract.View {
    public static final String TAG = "RepairHistoryActivity";
    private static final String INTENT_ZONE_ID = "intent_zone_id";
    private static final String INTENT_CS_TYPE = "intent_cs_type";

    /**
     * Set only in initPresenter, since setPresenter ignores its argument; the refresh delegate and
     * onDestroy both use it.
     */
    private RepairHistoryContract.Presenter mPresenter;

    /**
     * Zone id passed on every refresh and load-more; 0 when the intent lacks it.
     */
    private int mZoneId;

    /**
     * Type value passed alongside mZoneId; it also defaults to 0.
     */
    private int mCsType;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    /**
     * Starts true so the first load-more is allowed; checkIsNeedLoadMore turns it off after a
     * short or null page.
     */
    private boolean mIsNeedLoadMore = true;

    private RepairHistoryAdapter mRepairHistoryAdapter;

    public static Intent buildIntent(Context context, int zoneId, int csType){
        Intent intent = new Intent(context, RepairHistoryActivity.class);
        intent.putExtra(INTENT_ZONE_ID, zoneId);
        intent.putExtra(INTENT_CS_TYPE, csType);
        return intent;
    }

    private void getIntentData(){
        Intent intent = getIntent();
        if (intent == null){
            return;
        }

        mZoneId = intent.getIntExtra(INTENT_ZONE_ID, 0);
        mCsType = intent.getIntExtra(INTENT_CS_TYPE, 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_histroy;
    }



    @Override
    protected void initPresenter() {
        // subscribe is called right after construction, so the presenter is active before
        // doAfterCreateView starts the first refresh.
        mPresenter = new RepairHistoryPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void doAfterCreateView() {
        // Must come before beginRefreshing at the end, because the refresh delegate reads mZoneId
        // and mCsType.
        getIntentData();

        mToolbar.setTitle(R.string.history);

        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.lineDefault), false));

        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(this));
        mRepairHistoryAdapter = new RepairHistoryAdapter(mRvData);
        mRvData.setAdapter(mRepairHistoryAdapter);

        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Passes this activity as both context and view, along with the current zone and
                // type.
                mPresenter.refresh(RepairHistoryActivity.this, mZoneId, mCsType);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // After a short page this returns false without calling the presenter; otherwise
                // it asks for the next page and returns true.
                if(mIsNeedLoadMore == false){
                    return mIsNeedLoadMore;
                }
                mPresenter.loadMore(RepairHistoryActivity.this, mZoneId, mCsType);
                return mIsNeedLoadMore;
            }
        });

        // Triggers the delegate's refresh callback, which produces the first page without any user
        // gesture.
        mRefreshLayout.beginRefreshing();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter before the base class tears down the activity.
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRepairHistoryAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Uses the tapped item's getCsId, which RepairDetailActivity reads as its
                // INTENT_CS_ID extra.
                startActivity(RepairDetailActivity.buildIntent(RepairHistoryActivity.this,
                        mRepairHistoryAdapter.getItem(position).getCsId()));
            }
        });
    }

    @Override
    public void setPresenter(RepairHistoryContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int toastMsgRes) {
        APPUtil.showToast(this, getString(toastMsgRes));
    }

    @Override
    public void toastMsg(String toastMsg) {
        APPUtil.showToast(this, toastMsg);
    }

    @Override
    public void onRefreshSuccess(List<RepairHistoryBean> data) {
        // A null or empty first page shows the no-data view and leaves the adapter's earlier items
        // in place.
        if(data != null && !data.isEmpty()){
            mLoadContainer.showDataView();
            mRepairHistoryAdapter.setData(data);
        }else{
            mLoadContainer.showNoDataView();
        }
        checkIsNeedLoadMore(data);
    }

    @Override
    public void onLoadMoreSuccess(List<RepairHistoryBean> data) {
        // Appends to the current items; the paging flag is recomputed from this page only.
        mRepairHistoryAdapter.addMoreData(data);
        checkIsNeedLoadMore(data);
    }

    @Override
    public void onNetError() {
        mLoadContainer.showNetErrorView();
    }

    /**
     * Ends both refreshing and loading-more, so whichever one was running stops.
     */
    @Override
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * 检查是否需要加载更多
     * @param data 加载到的数据
     */
    private void checkIsNeedLoadMore(List<RepairHistoryBean> data){
        // Pages hold up to 20 items. A page of 20 keeps load-more on, while 19 items or null turn
        // it off. A final page of exactly 20 costs one extra request whose short result then turns
        // paging off.
        if(data == null || data.size() < 20){
            mIsNeedLoadMore = false;
        }else{
            mIsNeedLoadMore = true;
        }
    }
}
