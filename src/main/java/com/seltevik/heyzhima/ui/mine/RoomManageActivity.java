/*
 * Shows a paged, pull-to-refresh list of rooms to manage, and lets the user open a room or jump to
 * a dweller search. The activity is the view for the presenter built in initPresenter. Pulling
 * down calls refreshRoomList and reaching the end calls loadMoreRoomList. The presenter answers
 * through onRefreshRoomListSuccess, onLoadMoreRoomListSuccess, onGetRoomListError and endRefresh.
 * Page size is judged on this side: a page shorter than 10 items ends paging, and mIsNeedLoadMore
 * carries that between the load-more callback and the result callbacks.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.RoomOfManageAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.RoomOfManage;
import com.seltevik.heyzhima.ui.mine.presenter.RoomManageContract;
import com.seltevik.heyzhima.ui.mine.presenter.RoomManagePresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RoomManageActivity extends ZlpBaseActivity implements RoomManageContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.llSearch)
    LinearLayout mLlSearch;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private RoomOfManageAdapter mRoomOfManageAdapter;

    private RoomManageContract.Presenter mPresenter;

    /**
     * Set to false once a page comes back null or with fewer than 10 items. After that, load-more
     * no longer asks the presenter for pages until a refresh brings back a full first page.
     */
    private boolean mIsNeedLoadMore = true;

    /**
     * Builds an explicit intent with no extras; the caller starts it.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, RoomManageActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void doAfterCreateView() {

        mToolbar.setTitle(R.string.select_building);

        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(this));

        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.lineDefault,false));

        // The adapter needs the RecyclerView passed in; this one instance later gets the item
        // click listener and receives every page of data.
        mRoomOfManageAdapter = new RoomOfManageAdapter(mRvData);
        mRvData.setAdapter(mRoomOfManageAdapter);

        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.refreshRoomList(RoomManageActivity.this);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells BGARefreshLayout that no load-more is starting, so the
                // presenter is not called; the flag stays false until a refresh with at least 10
                // items resets it.
                if (!mIsNeedLoadMore) {
                    return mIsNeedLoadMore;
                }
                // Returns true here, since the flag was checked just above; the footer stays until
                // endRefresh calls endLoadingMore.
                mPresenter.loadMoreRoomList(RoomManageActivity.this);
                return mIsNeedLoadMore;
            }
        });

        // Starts the first load at once by firing the refresh delegate above, which dereferences
        // mPresenter, so initPresenter must have run by this point.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void setPresenter(RoomManageContract.Presenter presenter) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new RoomManagePresenter(this, bindToLifecycle());
        // Paired with unsubscribe in onDestroy.
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy, so presenter work is released while the activity
        // still exists.
        mPresenter.unsubscribe();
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

        clickView(mLlSearch, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(RoomManageSearchLiverRoomActivity.buildIntent(RoomManageActivity.this));
            }
        });
        mRoomOfManageAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Passes the clicked room object itself; the position indexes the adapter's
                // current list, including pages appended by load-more.
                startActivity(RoomManageSelectRoomActivity.buildIntent(RoomManageActivity.this, mRoomOfManageAdapter.getItem(position)));
            }
        });
    }

    @Override
    public void toastMsg(int msgId) {
        APPUtil.showToast(this, getString(msgId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public void onRefreshRoomListSuccess(List<RoomOfManage> data) {
        // A null or empty first page shows the no-data view and leaves the old adapter rows and
        // the load-more flag as they were.
        if(data == null || data.isEmpty()){
            mLoadContainer.showNoDataView();
        }else{
            mLoadContainer.showDataView();
            mRoomOfManageAdapter.setData(data);
            // Resetting here re-enables paging after an earlier short page: 10 items keeps it
            // true, while 7 items sets it false just below.
            mIsNeedLoadMore = true;
            if(data.size() < 10){
                mIsNeedLoadMore = false;
            }
        }
    }

    @Override
    public void onLoadMoreRoomListSuccess(List<RoomOfManage> data) {
        // A null page ends paging without touching the list.
        if(data == null){
            mIsNeedLoadMore = false;
            return;
        }
        // Pages are appended; an empty non-null page adds nothing and then ends paging, since 0 <
        // 10.
        mRoomOfManageAdapter.addMoreData(data);
        if(data.size() < 10){
            mIsNeedLoadMore = false;
        }
    }

    @Override
    public void endRefresh() {
        // Ends both indicators, so one call closes out either a refresh or a load-more request.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onGetRoomListError() {
        // The same error view covers refresh and load-more failures, because the contract has a
        // single error callback.
        mLoadContainer.showNetErrorView();
    }
}
