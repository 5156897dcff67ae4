/*
 * Shows the user's messages page by page in a RecyclerView inside a pull-to-refresh layout.
 * Pulling down calls MyMsgPresenter.refresh, and scrolling to the end calls loadMore while
 * mIsNeedLoadMore is true. The presenter reports back through onRefreshSuccess, onLoadMoreSuccess,
 * endRefresh and onGetListError. A page smaller than 10 items ends further loading. Tapping a
 * notice clears its unread mark and opens its detail screen, while tapping an activity message
 * opens the activity message list. The presenter is subscribed in initPresenter and unsubscribed
 * in onDestroy.
 */
package com.seltevik.heyzhima.ui.mine;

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

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.MyMsgAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.MyMsg;
import com.seltevik.heyzhima.enums.MsgType;
import com.seltevik.heyzhima.ui.mine.presenter.MyMsgContract;
import com.seltevik.heyzhima.ui.mine.presenter.MyMsgPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgReadStatusUtil;

import java.util.List;

/**
 * 我的消息列表
 */

public class MyMsgActivity extends ZlpBaseActivity implements MyMsgContract.View{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private MyMsgPresenter mMyMsgPresenter;
    private MyMsgAdapter mMyMsgAdapter;
    /**
     * Starts true and is recomputed from each page's size; once false, loadMore requests stop.
     */
    private boolean mIsNeedLoadMore = true;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MyMsgActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.my_msg);

        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(this));
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Divider lines are indented 10dp from the left.
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColor(
                getResources().getColor(R.color.lineGrayDefault), false).setMarginLeftDp(10));
        mMyMsgAdapter = new MyMsgAdapter(mRvData);
        mRvData.setAdapter(mMyMsgAdapter);

        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Uses mMyMsgPresenter, so initPresenter must have run before any refresh begins.
                mMyMsgPresenter.refresh(MyMsgActivity.this);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (mIsNeedLoadMore) {
                    mMyMsgPresenter.loadMore(MyMsgActivity.this);
                }
                // The return value tells the refresh layout whether a load-more is actually under
                // way.
                return mIsNeedLoadMore;
            }
        });
        // Starts the first refresh right away, so the first page is requested as soon as the
        // screen opens.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initPresenter() {
        mMyMsgPresenter = new MyMsgPresenter(this, bindToLifecycle());
        mMyMsgPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        mMyMsgPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMsgActivity.this.finish();
            }
        });

        mMyMsgAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                MyMsg msg = mMyMsgAdapter.getItem(position);
                // A null item at the tapped position is ignored.
                if (msg == null) {
                    return;
                }
                int noticeType = msg.getNoticeType();
                // Notice types other than NOTICE and ACTIVITY do nothing on tap.
                switch (noticeType) {
                    case MsgType.NOTICE:
                        toNoticeDetail(msg);
                        break;
                    case MsgType.ACTIVITY:
                        toActivityMsg();
                        break;
                }
            }
        });
    }

    @Override
    public void onRefreshSuccess(List<MyMsg> list) {
        // An empty first page shows the no-data view and turns load-more off.
        if (list == null || list.isEmpty()) {
            mLoadContainer.showNoDataView();
            mIsNeedLoadMore = false;
        } else {
            mLoadContainer.showDataView();
            mMyMsgAdapter.setData(list);

            checkIsNeedLoadMore(list);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<MyMsg> list) {
        // New items are appended after those already shown; the page size then decides whether
        // more can follow.
        mMyMsgAdapter.addMoreData(list);
        checkIsNeedLoadMore(list);
    }

    @Override
    public void endRefresh() {
        // Both spinners are stopped because one callback serves refresh and load-more alike.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onGetListError() {
        mLoadContainer.showNetErrorView();
    }

    /**
     * Example: a page of 7 items turns load-more off, while a page of 10 or more keeps it on. Null
     * or empty pages also turn it off.
     */
    private void checkIsNeedLoadMore(List<MyMsg> list) {
        if (list == null || list.isEmpty()) {
            mIsNeedLoadMore = false;
        } else {
            int size = list.size();
            if (size < 10) {
                mIsNeedLoadMore = false;
            } else {
                mIsNeedLoadMore = true;
            }
        }
    }

    @Override
    public void setPresenter(MyMsgContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int resId) {

    }

    @Override
    public void toastMsg(String msg) {

    }

    /**
     * 进入公告详情
     * @param myMsg
     */
    private void toNoticeDetail(MyMsg myMsg) {
        // The unread mark is removed first, and the adapter is redrawn so the row shows as read
        // before the detail screen opens.
        MyMsgReadStatusUtil.getInstance().removeUnReadMsg(myMsg);
        mMyMsgAdapter.notifyDataSetChanged();
        startActivity(NoticeMsgDetailActivity.buildIntent(this, myMsg.getId()));
    }

    /**
     * 到活动消息列表
     */
    private void toActivityMsg() {
        startActivity(ActivityMsgListActivity.buildIntent(this));
    }
}
