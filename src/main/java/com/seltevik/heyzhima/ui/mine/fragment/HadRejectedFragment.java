/*
 * Shows a paged list of rejected approval requests with pull-to-refresh and load-more. init sets
 * up the presenter, list and refresh layout, then beginRefreshing starts the delegate, which asks
 * the presenter for the first page. The presenter answers through onRefreshSuccess,
 * onLoadMoreSuccess or onGetListError, then endRefresh. mIsNeedLoadMore is set from the size of
 * each page and decides whether another load-more request is made. A ResidentApprovalRejectedEvent
 * from EventBus puts a newly rejected item at the top of the list.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.HadRejectedAdapter;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;
import com.seltevik.heyzhima.eventbusmsg.ResidentApprovalRejectedEvent;
import com.seltevik.heyzhima.ui.mine.presenter.HadRejectedContract;
import com.seltevik.heyzhima.ui.mine.presenter.HadRejectedPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HadRejectedFragment extends ZlpBaseFragment implements HadRejectedContract.View {

    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private HadRejectedPresenter mHadRejectedPresenter;

    private HadRejectedAdapter mHadRejectedAdapter;

    /**
     * Starts true so the first load-more is allowed, and is then updated by checkIsNeedLoadMore
     * after every page.
     */
    private boolean mIsNeedLoadMore = true;

    public HadRejectedFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_had_rejected;
    }

    @Override
    public void setPresenter(HadRejectedContract.Presenter presenter) {
    }

    @Override
    public void init() {
        mHadRejectedPresenter = new HadRejectedPresenter(this, bindToLifecycle());
        mHadRejectedPresenter.subscribe();

        mRvData.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mHadRejectedAdapter = new HadRejectedAdapter(mRvData);
        mRvData.setAdapter(mHadRejectedAdapter);

        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(getActivity()));

        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mHadRejectedPresenter.refresh(getActivity());
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When no more pages are expected the presenter is not asked, and false is
                // returned to the layout.
                if (!mIsNeedLoadMore) {
                    return mIsNeedLoadMore;
                }
                mHadRejectedPresenter.loadMore(getActivity());
                return mIsNeedLoadMore;
            }

        });
        // The first page is loaded through the same delegate path as a manual pull.
        mRefreshLayout.beginRefreshing();
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDetachPresenter() {
        mHadRejectedPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void toastMsg(int id) {
        APPUtil.showToast(getActivity(), getString(id));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(getActivity(), msg);
    }

    @Override
    public void onRefreshSuccess(List<WaitApprovalBean> data) {
        // A null or empty page shows the no-data view and gives the adapter an empty list in place
        // of null.
        if (data == null || data.isEmpty()) {
            mLoadContainer.showNoDataView();
            mHadRejectedAdapter.setData(new ArrayList<WaitApprovalBean>());
        } else {
            mLoadContainer.showDataView();
            mHadRejectedAdapter.setData(data);
        }
        checkIsNeedLoadMore(data);
    }

    @Override
    public void onLoadMoreSuccess(List<WaitApprovalBean> data) {
        // Appends without changing the container view, since the first page already chose it.
        mHadRejectedAdapter.addMoreData(data);
        checkIsNeedLoadMore(data);
    }

    @Override
    public void endRefresh() {
        // Ends both states, because this callback does not say which one was running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onGetListError() {
        mLoadContainer.showNetErrorView();
    }

    // A page shorter than 10 items means there is nothing more to load
    private void checkIsNeedLoadMore(List<WaitApprovalBean> data) {
        // For example, a page of 10 keeps load-more on, and 9 or 0 turns it off; an exact last
        // page of 10 therefore costs one more request before it turns off.
        if (data == null || data.isEmpty() || data.size() < 10) {
            mIsNeedLoadMore = false;
        } else {
            mIsNeedLoadMore = true;
        }
    }

    @Subscribe
    public void onGetApprovalRejectedEvent(ResidentApprovalRejectedEvent event) {
        if (event == null || event.getWaitApprovalBean() == null) {
            return;
        }
        // Switches to the data view in case an empty first page had shown the no-data view.
        mLoadContainer.showDataView();
        mHadRejectedAdapter.addFirstItem(event.getWaitApprovalBean());
    }

}
