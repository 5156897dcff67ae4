/*
 * Shows a pull-to-refresh, paged list of activity messages and opens a tapped message's url in
 * H5Activity. doAfterCreateView wires the RecyclerView, divider, adapter and refresh layout, then
 * starts a refresh at once. The refresh layout's delegate passes pull-down and scroll-to-bottom
 * events to the presenter, which answers through refreshSuccess, loadMoreSuccess, endRefresh and
 * onGetListFail. mIsNeedLoadMore is the state shared between those callbacks and the delegate: it
 * is set from the size of each non-empty page and decides whether another page is asked for.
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
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.appbase.BaseActivity;
import com.elladex.baseframe.utils.APPUtil;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.ActivityMsgAdapter;
import com.seltevik.heyzhima.data.beans.ActivityMsg;
import com.seltevik.heyzhima.ui.mine.presenter.ActivityMsgListContract;
import com.seltevik.heyzhima.ui.mine.presenter.ActivityMsgListPresenter;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

/**
 * 活动类消息列表
 */

public class ActivityMsgListActivity extends BaseActivity implements ActivityMsgListContract.View
{
	/**
	 * ButterKnife fills these four views when the activity binds its layout; they are null before
	 * that.
	 */
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.rvData)
	RecyclerView mRvData;
	@BindView(R.id.refreshLayout)
	BGARefreshLayout mRefreshLayout;
	@BindView(R.id.loadContainer)
	WTLoadContainerView mLoadContainer;

	/**
	 * Created in doAfterCreateView, and setListener reads it, so setListener must run after
	 * doAfterCreateView.
	 */
	private ActivityMsgAdapter mActivityMsgAdapter;
	private ActivityMsgListContract.Presenter mPresenter;
	/**
	 * Starts true so the first scroll to the bottom may ask for a page; checkIsNeedLoadMore
	 * rewrites it after each non-empty page.
	 */
	private boolean mIsNeedLoadMore = true;


	public static Intent buildIntent(Context context)
	{
		return new Intent(context, ActivityMsgListActivity.class);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_activity_msg_list;
	}

	@Override
	protected void doAfterCreateView()
	{
		mToolbar.setTitle(R.string.activity_msg);

		mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(this));
		mActivityMsgAdapter = new ActivityMsgAdapter(mRvData);
		mRvData.addItemDecoration(BGADivider.newShapeDivider()
				.setColor(getResources().getColor(R.color.lineGrayDefault), false));
		mRvData.setAdapter(mActivityMsgAdapter);
		mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate()
		{
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
			{
				// A pull-down asks for the first page again, and refreshSuccess replaces the
				// adapter data with the result.
				mPresenter.refresh(ActivityMsgListActivity.this);
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
			{
				// The return value tells BGARefreshLayout whether a load-more is under way;
				// returning false without calling the presenter keeps the footer hidden after a
				// short last page.
				if (!mIsNeedLoadMore) {
					return mIsNeedLoadMore;
				}

				mPresenter.loadMore(ActivityMsgListActivity.this);

				return mIsNeedLoadMore;
			}
		});

		// Fires the delegate's refresh straight away, so mPresenter must already have been set by
		// initPresenter when this runs.
		mRefreshLayout.beginRefreshing();
	}

	@Override
	protected void initPresenter()
	{
		// The presenter gets this view and the lifecycle binding; onDestroy unsubscribes it before
		// the base class tears down.
		mPresenter = new ActivityMsgListPresenter(this, bindToLifecycle());
		mPresenter.subscribe();
	}

	@Override
	protected void onDestroy()
	{
		mPresenter.unsubscribe();
		super.onDestroy();
	}

	@Override
	protected void setListener()
	{
		mToolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		mActivityMsgAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener()
		{
			@Override
			public void onItemChildClick(ViewGroup parent, View childView, int position)
			{
				// A null item for the clicked position is skipped, so no page is opened without a
				// url.
				ActivityMsg activityMsg = mActivityMsgAdapter.getItem(position);

				if (activityMsg == null) {
					return;
				}

				startActivity(H5Activity.buildIntent(ActivityMsgListActivity.this, activityMsg.getUrl(), activityMsg.getTitle()));
			}
		});
	}

	@Override
	public void setPresenter(ActivityMsgListContract.Presenter presenter)
	{

	}

	@Override
	public void toastMsg(int msg_id)
	{
		APPUtil.showToast(this, getString(msg_id));
	}

	@Override
	public void toastMsg(String msg)
	{
		APPUtil.showToast(this, msg);
	}

	@Override
	public void refreshSuccess(List<ActivityMsg> data)
	{
		// A null or empty first page shows the no-data view and leaves the adapter contents and
		// mIsNeedLoadMore unchanged.
		if (data == null || data.isEmpty()) {
			mLoadContainer.showNoDataView();
		} else {
			mLoadContainer.showDataView();
			mActivityMsgAdapter.setData(data);
			checkIsNeedLoadMore(data);
		}
	}

	@Override
	public void loadMoreSuccess(List<ActivityMsg> data)
	{
		// A null or empty extra page adds nothing and leaves the load-more flag as it was.
		if (data != null && !data.isEmpty()) {
			mActivityMsgAdapter.addMoreData(data);
			checkIsNeedLoadMore(data);
		}
	}

	@Override
	public void endRefresh()
	{
		// Both are ended because this one callback closes whichever of refresh or load-more is
		// running.
		mRefreshLayout.endRefreshing();
		mRefreshLayout.endLoadingMore();
	}

	@Override
	public void onGetListFail()
	{
		mLoadContainer.showNetErrorView();
	}

	private void checkIsNeedLoadMore(List<ActivityMsg> data)
	{
		// A page with fewer than 20 items counts as the last one: 20 items keep load-more on, 19
		// turn it off.
		if (data == null || data.isEmpty() || data.size() < 20) {
			mIsNeedLoadMore = false;
		} else {
			mIsNeedLoadMore = true;
		}
	}
}
