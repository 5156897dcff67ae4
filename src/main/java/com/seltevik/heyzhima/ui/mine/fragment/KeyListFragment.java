/*
 * Shows a list of keys with pull-down refresh only, optionally reorderable by dragging, and
 * broadcasts the shown list over EventBus. The factory methods store a sort flag and, optionally,
 * the key list as JSON in the arguments. init reads these, builds the presenter, adapter and
 * refresh delegate, and then either shows the passed list or starts a refresh. Each successful
 * fetch is sorted by keyOrder, placed in the adapter and posted as an OnGetKeyListEvent. saveSort
 * sends the adapter's current order to the presenter, and its success posts that order in a
 * SortKeySuccessEvent.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerKeyListAdapter;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.eventbusmsg.OnGetKeyListEvent;
import com.seltevik.heyzhima.eventbusmsg.SortKeySuccessEvent;
import com.seltevik.heyzhima.ui.mine.presenter.KeyListContract;
import com.seltevik.heyzhima.ui.mine.presenter.KeyListPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;
import com.seltevik.heyzhima.utils.itemtouchhelper.SimpleItemTouchHelperCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 钥匙列表Fragment
 */
public class KeyListFragment extends ZlpBaseFragment implements KeyListContract.View {

    private static final String TAG = "KeyListFragment";
    private static final String ARGUMENT_IS_NEED_SORT = "argument_is_need_sort";
    private static final String ARGUMENT_KEY_LIST = "argument_key_list";
    
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    private DwellerKeyListAdapter mKeyListAdapter;
    private KeyListContract.Presenter mPresenter;
    
    /**
     * Read from the arguments before the adapter is built; it sets the adapter mode and decides
     * whether drag reordering is attached.
     */
    private boolean mIsNeedSort = false;
    
    /**
     * Non-null only when a lazy instance was given a list; init then shows it instead of starting
     * a refresh.
     */
    private List<DwellerKey> mDwellerKeyList;

    public KeyListFragment() {
    }

    /**
     * No list is stored, so init starts a refresh to fetch the keys.
     */
    public static KeyListFragment buildInstance(boolean isNeedSort){
        KeyListFragment keyListFragment = new KeyListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENT_IS_NEED_SORT,isNeedSort);
        keyListFragment.setArguments(bundle);
        return keyListFragment;
    }

    /**
     * The list travels as a Gson JSON string. A null list leaves the key out. An empty list is
     * still stored as "[]", which init shows as the no-data view instead of refreshing there.
     */
    public static KeyListFragment buildLazyInstance(boolean isNeedSort,List<DwellerKey> dwellerKeyList){
        KeyListFragment keyListFragment = new KeyListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENT_IS_NEED_SORT,isNeedSort);
        if (dwellerKeyList != null){
            bundle.putString(ARGUMENT_KEY_LIST,new Gson().toJson(dwellerKeyList));
        }
        keyListFragment.setArguments(bundle);
        return keyListFragment;
    }
    
    /**
     * Missing arguments leave the defaults: no sorting and no preset list. The TypeToken keeps the
     * element type, so Gson builds DwellerKey objects.
     */
    private void getArgumentsData(){
        Bundle bundle = getArguments();
        if (bundle == null){
            return;
        }
        mIsNeedSort = bundle.getBoolean(ARGUMENT_IS_NEED_SORT);
        String json = bundle.getString(ARGUMENT_KEY_LIST);
        if (!TextUtils.isEmpty(json)){
            mDwellerKeyList = new Gson().fromJson(json,new TypeToken<List<DwellerKey>>(){}.getType());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_key_list;
    }

    @Override
    public void init() {
        // Must run first, because mIsNeedSort decides the adapter mode and whether the touch
        // helper is attached below.
        getArgumentsData();
        mPresenter = new KeyListPresenter(this,bindToLifecycle());
        
        // 设置RecyclerView
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL,false));
        // setMarginLeftDp takes dp, so the pixel dimension is divided by density; for example,
        // 32px at density 2.0 gives 16.
        mRvData.addItemDecoration(BGADivider.newShapeDivider()
                .setColorResource(R.color.lineGrayDefault,false)
                .setMarginLeftDp((int) (getResources().getDimension(R.dimen.default_margin)
                        / getResources().getDisplayMetrics().density)));
        // 设置RefreshLayout
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(getActivity()));
        // 设置adapter
        mKeyListAdapter = new DwellerKeyListAdapter(mRvData, mIsNeedSort);
        mRvData.setAdapter(mKeyListAdapter);
        // 如果是需要排序的，就用itemtouchhelper
        if (mIsNeedSort){
            // 用itemTouchHelper
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mKeyListAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            // Drag moves go through the callback into the adapter, so the adapter's data order is
            // what saveSort later sends.
            itemTouchHelper.attachToRecyclerView(mRvData);
        }
        // 设置下拉刷新监听器
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                mPresenter.getList(getActivity());
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Returning false means load-more never starts; only pull-down refresh fetches
                // data.
                return false;
            }
        });
        // The data view is shown first; onGetKeyListSuccess switches to the no-data view if the
        // list turns out empty.
        mLoadContainer.showDataView();
        if (mDwellerKeyList != null){
            onGetKeyListSuccess(mDwellerKeyList);
        }else {
            // 开始加载
            mRefreshLayout.beginRefreshing();
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh is started on every resume, in addition to any refresh that init started.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void onDetachPresenter() {
        mPresenter.unsubscribe();
    }

    /**
     * Left empty because init creates the presenter itself.
     */
    @Override
    public void setPresenter(KeyListContract.Presenter presenter) {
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
    public void onGetKeyListSuccess(List<DwellerKey> keyList) {
        // The refresh animation stops whether or not any keys came back.
        mRefreshLayout.endRefreshing();
        if (keyList == null || keyList.isEmpty()) {
            mLoadContainer.showNoDataView();
        } else {
            mLoadContainer.showDataView();
            // 按keyOrder排序
            Collections.sort(keyList, new Comparator<DwellerKey>() {
                @Override
                public int compare(DwellerKey o1, DwellerKey o2) {
                    return o1.getKeyOrder() - o2.getKeyOrder();
                }
            });
            mKeyListAdapter.setData(keyList);
        }
        // The event is posted for empty results too; it then carries whatever the adapter already
        // held, because setData was skipped.
        sendGetKeyListEvent();
    }

    @Override
    public void onGetKeyListFail() {
        // A failure only stops the animation; the current list and container view stay as they
        // were.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onSortKeySuccess() {
        sendSortKeyListSuccessEvent();
    }

    @Override
    public void onSortKeyFail() {
    }

    /**
     * Sends the adapter's current order, including any drag moves. mPresenter and the adapter
     * exist only after init, so this must be called after init.
     */
    public void saveSort(){
        mPresenter.sortList(getActivity(),mKeyListAdapter.getData());
    }

    /**
     * 发送获取钥匙列表成功事件
     */
    private void sendGetKeyListEvent(){
        OnGetKeyListEvent event = new OnGetKeyListEvent();
        // If the adapter is not built yet, the event is posted without a list.
        if (mKeyListAdapter != null){
            event.setKeyList(mKeyListAdapter.getData());
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 发送排序钥匙成功event
     */
    private void sendSortKeyListSuccessEvent(){
        SortKeySuccessEvent event = new SortKeySuccessEvent();
        event.setSortedKeyList(mKeyListAdapter.getData());
        EventBus.getDefault().post(event);
    }

    /**
     * Returns null before init has built the adapter; otherwise it returns the adapter's data.
     */
    public List<DwellerKey> getKeyList(){
        if (mKeyListAdapter != null){
            return mKeyListAdapter.getData();
        }
        return null;
    }

}
