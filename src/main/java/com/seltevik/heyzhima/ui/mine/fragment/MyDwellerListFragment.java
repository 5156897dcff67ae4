/*
 * Shows a paged list of dwellers with pull-down refresh and load-more, driven by
 * MyDwellerListPresenter. init reads an optional type and JSON list from the arguments, registers
 * with EventBus, and then either shows the passed list or asks the presenter to refresh with
 * mDwellerType. The presenter's results arrive in refreshData or appendData, which also decide
 * whether another page may be requested. Tapping an item with status 1 opens its detail, and
 * status 2 offers a resubmit dialog. A successful resubmit sets the item's status to 0, and an
 * exit-room event removes the matching dweller.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerListAdapter;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.eventbusmsg.OnExitRoomSuccessEvent;
import com.seltevik.heyzhima.ui.mine.DwellerDetailActivity;
import com.seltevik.heyzhima.ui.mine.presenter.MyDwellerListContract;
import com.seltevik.heyzhima.ui.mine.presenter.MyDwellerListPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDwellerListFragment extends ZlpBaseFragment implements MyDwellerListContract.View {

    private static final String TAG = "MyDwellerListFragment";
    private static final String ARGUMENTS_DWELLER_LIST = "argument_dweller_list";
    private static final String ARGUMENTS_DWELLER_TYPE = "argument_dweller_type";
    
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    /**
     * Set from the size of the last page received; it gates the load-more callback.
     */
    private boolean mIsNeedLoadMore;
    private DwellerListAdapter mDwellerListAdapter;
    private MyDwellerListContract.Presenter mPresenter;
    
    /**
     * Non-null only when the arguments held a list; init then shows it instead of fetching.
     */
    private List<DwellerInfo> mDwellerInfoList;
    /**
     * Stays -1 unless a type came through buildLazyInstance. It is then what
     * refreshDwellerList and loadMoreDwellerList receive.
     */
    private int mDwellerType = -1;

    /**
     * Kept so that repeated taps do not stack a second dialog while one is showing.
     */
    private IosStyleDialog mReAskDialog;

    public MyDwellerListFragment() {
    }

    /**
     * Without arguments, mDwellerType stays -1 and init fetches from the presenter.
     */
    public static MyDwellerListFragment buildInstance(){
        return new MyDwellerListFragment();
    }

    /**
     * The type is always set; the list only when non-empty. A null or empty list makes init
     * fetch from the presenter with the given type.
     */
    public static MyDwellerListFragment buildLazyInstance(List<DwellerInfo> dwellerInfoList, int dwellerType){
        MyDwellerListFragment myDwellerListFragment = new MyDwellerListFragment();
        Bundle extras = new Bundle();
        extras.putInt(ARGUMENTS_DWELLER_TYPE,dwellerType);
        if (dwellerInfoList != null && !dwellerInfoList.isEmpty()){
            extras.putString(ARGUMENTS_DWELLER_LIST, new Gson().toJson(dwellerInfoList));
        }
        myDwellerListFragment.setArguments(extras);
        return myDwellerListFragment;
    }
    
    private void getArgumentsData(){
        Bundle bundle = getArguments();
        if (bundle == null){
            return;
        }
        // The -1 default matches the field's initial value when no type was stored.
        mDwellerType = bundle.getInt(ARGUMENTS_DWELLER_TYPE, -1);
        String dwellerJson = bundle.getString(ARGUMENTS_DWELLER_LIST);
        // The type is read even when the list is absent.
        if (TextUtils.isEmpty(dwellerJson)){
            return;
        }
        // The TypeToken keeps the element type, so Gson builds DwellerInfo objects.
        mDwellerInfoList = new Gson().fromJson(dwellerJson,new TypeToken<List<DwellerInfo>>(){}.getType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_dwellerlist;
    }

    @Override
    public void init() {
        getArgumentsData();
        // Paired with the unregister in onDetachPresenter; without it, onExitRoomSuccess never
        // receives events.
        EventBus.getDefault().register(this);
        mPresenter = new MyDwellerListPresenter(this,bindToLifecycle());
        mPresenter.subscribe();
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(getActivity()));
        mDwellerListAdapter = new DwellerListAdapter(mRvData);
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL,false));
        mRvData.addItemDecoration(BGADivider.newShapeDivider()
                .setColorResource(R.color.lineDefault,false));
        mRvData.setAdapter(mDwellerListAdapter);

        mDwellerListAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
                // A null item is ignored.
                DwellerInfo dwellerInfo = mDwellerListAdapter.getItem(position);
                if (dwellerInfo == null){
                    return;
                }
                // Status 1 opens the detail and status 2 shows the refusal remark with a resubmit
                // button; any other status does nothing.
                switch (dwellerInfo.getDwellerStatus()){
                    case 1:
                        // 审核通过，去住户详情
                        toDwellerDetail(dwellerInfo);
                        break;
                    case 2:
                        showReAskDialog(dwellerInfo);
                        break;
                }
            }
        });

        // Null here means the arguments had no list, since buildLazyInstance drops empty lists, so
        // the presenter fetches the first page.
        if (mDwellerInfoList == null){
            // 刷新列表
            mPresenter.refreshDwellerList(getActivity(), mDwellerType);
        }else {
            // The passed list goes through refreshData, so the load-more flag is set from its
            // size, just as for a fetched page.
            refreshData(mDwellerInfoList);
        }
    }

    @Override
    public void setListener() {
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                mPresenter.refreshDwellerList(getActivity(), mDwellerType);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Load-more runs only when the last page was full; the return value tells the
                // layout whether loading started.
                if (mIsNeedLoadMore){
                    mPresenter.loadMoreDwellerList(getActivity(), mDwellerType);
                }
                return mIsNeedLoadMore;
            }
        });
    }

    @Override
    public void onDetachPresenter() {
        // Both the presenter and the EventBus registration from init are released here.
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(MyDwellerListContract.Presenter presenter) {
    }

    @Override
    public void toastMsg(int msgId) {
        APPUtil.showToast(getActivity(), getString(msgId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showEmptyView() {
        endRefreshAnim();
        mLoadContainer.showNoDataView();
    }

    @Override
    public void showNetErrorView() {
        endRefreshAnim();
        mLoadContainer.showNetErrorView();
    }

    @Override
    public void endRefreshAnim() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void refreshData(List<DwellerInfo> dwellerInfoList) {
        endRefreshAnim();
        // For example, a first page of 10 items enables load-more, while 7 items disables it.
        mIsNeedLoadMore = checkIsNeedLoadMore(dwellerInfoList);
        if (dwellerInfoList == null || dwellerInfoList.isEmpty()) {
            // On an empty result the adapter keeps its old items; only the container view changes.
            showEmptyView();
        } else {
            mDwellerListAdapter.setData(dwellerInfoList);
        }
    }

    @Override
    public void appendData(List<DwellerInfo> dwellerInfoList) {
        endRefreshAnim();
        mIsNeedLoadMore = checkIsNeedLoadMore(dwellerInfoList);
        if (dwellerInfoList == null || dwellerInfoList.isEmpty()) {
            // An empty page shows a toast instead of clearing the list, and the flag set above is
            // already false.
            toastMsg(R.string.no_more_data);
        } else {
            mDwellerListAdapter.addMoreData(dwellerInfoList);
        }
    }

    /**
     * Finds the dweller by id in the adapter's data, sets its status to 0 and redraws; only the
     * first match changes. Status 0 matches neither case in the click listener, so the item then
     * ignores taps.
     */
    @Override
    public void onReApplySuccess(DwellerInfo dwellerInfo) {
        if (dwellerInfo == null){
            return;
        }
        List<DwellerInfo> dwellerInfoList = mDwellerListAdapter.getData();
        if (dwellerInfoList == null || dwellerInfoList.isEmpty()){
            return;
        }
        for (int i = 0; i < dwellerInfoList.size(); i++) {
            if (dwellerInfoList.get(i).getDwellerId() == dwellerInfo.getDwellerId()){
                dwellerInfoList.get(i).setDwellerStatus(0);
                mDwellerListAdapter.setData(dwellerInfoList);
                mDwellerListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 检查是否需要加载更多
     * @param dwellerInfoList 请求回来的数据
     * @return true表示需要加载更多，false表示不需要加载
     */
    private boolean checkIsNeedLoadMore(List<DwellerInfo> dwellerInfoList){
        if (dwellerInfoList == null) {
            return false;
        }
        // A page of 10 or more items counts as full and allows another request; for example, 9
        // items ends paging.
        return dwellerInfoList.size() >= 10;
    }

    private void toDwellerDetail(DwellerInfo dwellerInfo){
        // Repeats the status-1 check, so the detail only opens for status 1 even if a caller skips
        // the listener's switch.
        if (dwellerInfo.getDwellerStatus() != 1){
            return;
        }
        startActivity(DwellerDetailActivity.buildIntent(getActivity(),dwellerInfo));
    }

    /**
     * 显示重新申请的dialog
     *
     * @param dwellerInfo 住户信息
     */
    private void showReAskDialog(final DwellerInfo dwellerInfo) {
        // Returns early while a dialog is already open, so only one resubmit prompt shows at a
        // time.
        if (mReAskDialog != null && mReAskDialog.isShowing()){
            return;
        }
        // The item's status remark is shown as the content under the refusal-reason title.
        mReAskDialog = new IosStyleDialog.Builder(getActivity())
                .setTitle(getString(R.string.refuse_reason))
                .setContent(dwellerInfo.getDwellerStatusRemark())
                .setBtnSureText(getString(R.string.re_post))
                .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                    @Override
                    public void onBtnSureClick() {
                        // Confirming hands this dweller to the presenter's reAsk; the cancel
                        // handler does nothing here.
                        mPresenter.reAsk(getActivity(), dwellerInfo);
                    }

                    @Override
                    public void onBtnCancelClick() {
                    }
                }).build();
        mReAskDialog.show();
    }

    /**
     * Runs only while registered, between init and onDetachPresenter, and removes adapter entries
     * whose dweller id equals the event's.
     */
    @Subscribe
    public void onExitRoomSuccess(OnExitRoomSuccessEvent event){
        if (event == null){
            return;
        }
        DwellerInfo dwellerInfo = event.getDwellerInfo();
        if (dwellerInfo == null){
            return;
        }
        // 从列表中移除已退出房间的住户
        for (int i = 0; i < mDwellerListAdapter.getData().size(); i++) {
            if (mDwellerListAdapter.getData().get(i).getDwellerId() == dwellerInfo.getDwellerId()){
                mDwellerListAdapter.removeItem(mDwellerListAdapter.getData().get(i));
            }
        }
    }

}
