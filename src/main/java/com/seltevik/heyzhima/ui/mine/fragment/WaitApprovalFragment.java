/*
 * Lists pending resident approval requests with pull-to-refresh and paging, and lets the user
 * agree to or reject each one. init wires the RecyclerView and adapter, creates a
 * WaitApprovalPresenter and starts the first refresh. The presenter answers through
 * refreshSuccess, loadMoreSuccess, onLoadError and endRefresh. The agree and reject buttons in a
 * row open a confirmation dialog; on success the row is removed from the adapter and EventBus
 * events are posted for other screens. mIsNeedLoadMore, set from the size of each page, decides
 * whether the refresh layout asks the presenter for another page.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.WaitApprovalAdapter;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.customviews.WaitApprovalRejectDialog;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;
import com.seltevik.heyzhima.eventbusmsg.DealResidentApprovalEvent;
import com.seltevik.heyzhima.eventbusmsg.ResidentApprovalRejectedEvent;
import com.seltevik.heyzhima.ui.mine.presenter.WaitApprovalContract;
import com.seltevik.heyzhima.ui.mine.presenter.WaitApprovalPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitApprovalFragment extends ZlpBaseFragment implements WaitApprovalContract.View {

    /**
     * These three views are set by WaitApprovalFragment_ViewBinding and are null after unbind.
     */
    RecyclerView mRvData;

    BGARefreshLayout mRefreshLayout;

    WTLoadContainerView mLoadContainer;

    private WaitApprovalAdapter mWaitApprovalAdapter;
    private WaitApprovalContract.Presenter mPresenter;

    /**
     * Recomputed by checkIsNeedLoadMore after every refresh or load-more result, and left
     * unchanged when a load fails.
     */
    private boolean mIsNeedLoadMore = true;
    // 同意 提示框
    private IosStyleDialog mAgreeSureDialog;
    /**
     * A new dialog is created on every reject tap; the sure-click handler dismisses whichever
     * dialog this field holds at that moment.
     */
    private WaitApprovalRejectDialog mWaitApprovalRejectDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_approval;
    }

    @Override
    public void init() {
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(getActivity()));
        // This placeholder delegate does nothing and is replaced below, once the presenter exists,
        // by the delegate that loads data.
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        mWaitApprovalAdapter = new WaitApprovalAdapter(mRvData);
        mRvData.setAdapter(mWaitApprovalAdapter);

        // bindToLifecycle ties the presenter's requests to this fragment's lifecycle. The
        // presenter must exist before the real delegate or the click listeners call it.
        mPresenter = new WaitApprovalPresenter(this, bindToLifecycle());
        mPresenter.subscribe();

        // Refresh always goes to the presenter. Load-more returns the flag to the layout and sends
        // no request when the last page was short.
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.refresh(getActivity());
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (!mIsNeedLoadMore) {
                    return mIsNeedLoadMore;
                }

                mPresenter.loadMore(getActivity());
                return mIsNeedLoadMore;
            }
        });
        // Starts the refresh through the delegate, so the first page is fetched on the same path
        // as a pull-down.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void setListener() {
        // Uses mWaitApprovalAdapter, so init must already have created the adapter.
        mWaitApprovalAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The position indexes the adapter's current data, so each dialog gets the bean
                // shown in that row; taps on other child views are ignored.
                switch (childView.getId()) {
                    case R.id.btnAgree:
                        showAgreeSureDialog(mWaitApprovalAdapter.getItem(position));
                        break;
                    case R.id.btnReject:
                        showRejectSureDialog(mWaitApprovalAdapter.getItem(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDetachPresenter() {
        mPresenter.unsubscribe();
    }

    /**
     * Left empty because init creates the presenter directly.
     */
    @Override
    public void setPresenter(WaitApprovalContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int resId) {
        APPUtil.showToast(getActivity(), getString(resId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(getActivity(), msg);
    }

    @Override
    public void refreshSuccess(List<WaitApprovalBean> data) {
        // setData replaces the whole list with the first page; if that page is null or empty, the
        // no-data view is shown as well.
        mWaitApprovalAdapter.setData(data);
        checkIsNeedLoadMore(data);

        if (data == null || data.isEmpty()) {
            mLoadContainer.showNoDataView();
        }
    }

    @Override
    public void loadMoreSuccess(List<WaitApprovalBean> data) {
        // Appends the page. A page of fewer than 10 items also stops any further load-more
        // requests.
        mWaitApprovalAdapter.addMoreData(data);
        checkIsNeedLoadMore(data);
    }

    @Override
    public void onLoadError() {
        mLoadContainer.showNetErrorView();
    }

    @Override
    public void endRefresh() {
        // Ends both indicators, since either a refresh or a load-more may have been running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void agreeSuccess(WaitApprovalBean waitApprovalBean) {
        // Removes the handled row locally instead of reloading the list, then tells other screens.
        mWaitApprovalAdapter.removeItem(waitApprovalBean);

        sendDealResidentApprovalEvent();
    }

    @Override
    public void rejectSuccess(WaitApprovalBean waitApprovalBean, String reason) {
        // A reject posts two events: the general "approval handled" event and a rejected event
        // that carries the reason.
        mWaitApprovalAdapter.removeItem(waitApprovalBean);

        sendDealResidentApprovalEvent();
        sendRejectResidentApprovalEvent(waitApprovalBean, reason);
    }

    /**
     * Example: a page of 10 or more items keeps load-more on; 7 items, an empty list or null turn
     * it off.
     */
    private void checkIsNeedLoadMore(List<WaitApprovalBean> data) {
        if (data != null && !data.isEmpty()) {
            // 一页不足10条时认为没有更多数据
            if (data.size() >= 10) {
                mIsNeedLoadMore = true;
            } else {
                mIsNeedLoadMore = false;
            }
        } else {
            mIsNeedLoadMore = false;
        }
    }

    /**
     * Builds a new dialog for each tap. Only the sure button calls presenter.agree with the
     * captured row, and the row is removed only later, in agreeSuccess.
     */
    private void showAgreeSureDialog(final WaitApprovalBean agreeItem) {
        mAgreeSureDialog = new IosStyleDialog.Builder(getActivity())
                .setTitle(getString(R.string.whether_agree_approval))
                .setContent(getString(R.string.approval_people_xx, agreeItem.getUserName()))
                .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                    @Override
                    public void onBtnSureClick() {
                        mPresenter.agree(getActivity(), agreeItem);
                    }

                    @Override
                    public void onBtnCancelClick() {
                    }
                })
                .build();
        if (!mAgreeSureDialog.isShowing()) {
            mAgreeSureDialog.show();
        }
    }

    private void showRejectSureDialog(final WaitApprovalBean rejectItem) {
        mWaitApprovalRejectDialog = new WaitApprovalRejectDialog(getActivity());
        mWaitApprovalRejectDialog.setOnBtnClickListener(new WaitApprovalRejectDialog.OnBtnClickListener() {
            @Override
            public void onSureClick(String reason) {
                // An empty reason keeps the dialog open and shows a toast, so no reject request is
                // sent.
                if (TextUtils.isEmpty(reason)) {
                    toastMsg(R.string.please_input_reason_of_reject);
                    return;
                }

                // The dialog closes right after the request is sent, before the server answers;
                // the row leaves the list only in rejectSuccess.
                mPresenter.reject(getActivity(), rejectItem, reason);
                if (mWaitApprovalRejectDialog != null) {
                    mWaitApprovalRejectDialog.dismiss();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        if (!mWaitApprovalRejectDialog.isShowing()) {
            mWaitApprovalRejectDialog.show();
        }
    }

    /**
     * 发送 处理住户入住申请 事件
     */
    private void sendDealResidentApprovalEvent() {
        // The event carries no data, so listeners learn only that some approval was handled.
        DealResidentApprovalEvent dealResidentApprovalEvent = new DealResidentApprovalEvent();

        EventBus.getDefault().post(dealResidentApprovalEvent);
    }

    /**
     * 发送 住户入住申请 的请求驳回事件
     */
    private void sendRejectResidentApprovalEvent(WaitApprovalBean waitApprovalBean, String reason) {
        // A null bean posts nothing.
        if (waitApprovalBean == null) {
            return;
        }

        ResidentApprovalRejectedEvent residentApprovalRejectedEvent = new ResidentApprovalRejectedEvent();

        // The reason is written into the bean itself, so the object sent in the event carries the
        // reject remark.
        waitApprovalBean.setDwellerStatusRemark(reason);

        residentApprovalRejectedEvent.setWaitApprovalBean(waitApprovalBean);

        EventBus.getDefault().post(residentApprovalRejectedEvent);
    }

}
