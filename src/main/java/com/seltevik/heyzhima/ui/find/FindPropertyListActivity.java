/*
 * Lists the houses of one property in a pull-to-refresh list that loads page by page through a
 * presenter. A refresh or retry resets page to 1 and firstRefresh to 0, while a load-more
 * increments page and sets firstRefresh to 1. The presenter's success callback uses that flag to
 * replace or append. mIsNeedMore decides whether further pages are requested, and one of the list,
 * empty and error containers is shown at a time. Tapping an item opens its detail screen.
 */
package com.seltevik.heyzhima.ui.find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.findAdapter.PropertyHouseAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.ui.find.presenter.PropertyListContract;
import com.seltevik.heyzhima.ui.find.presenter.PropertyListPresenter;
import com.seltevik.heyzhima.utils.ClickUtil;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;
import com.seltevik.heyzhima.utils.StringUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业房源
 */
public class FindPropertyListActivity extends ZlpBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, PropertyListContract.View {

    private static final String PROPERTY_KEY = "property_id";

    Toolbar mToolbar;
    RecyclerView mRvData;
    BGARefreshLayout mRefreshLayout;
    LinearLayout mNoData;
    ImageView mImNetError;
    RelativeLayout mRlGoRefresh;
    RelativeLayout mRlNetError;

    /**
     * Page number sent to the presenter; it starts at 1.
     */
    private int page = 1;
    /**
     * 0 makes the next success replace the list, and 1 makes it append.
     */
    private int firstRefresh = 0;
    /**
     * Set to false once a page comes back empty or with fewer than 10 items.
     */
    private boolean mIsNeedMore = true;
    private String mProperty_id;
    private ArrayList<PropertyInfo> mPropertyList = new ArrayList<>();
    private PropertyHouseAdapter mHouseAdapter;
    private PropertyListContract.Presenter mPropertyPresenter;

    public static Intent buildIntent(Context context, String propertyId) {
        Intent intent = new Intent(context, FindPropertyListActivity.class);
        intent.putExtra(PROPERTY_KEY, propertyId);
        return intent;
    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle("物业房源");
        mProperty_id = getIntent().getStringExtra(PROPERTY_KEY);
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(this));
        mHouseAdapter = new PropertyHouseAdapter(mContext);
        mRvData.setAdapter(mHouseAdapter);
        // The delegate must be set before beginRefreshing, so that starting the refresh reaches
        // onBGARefreshLayoutBeginRefreshing and loads page 1.
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new PropertyListPresenter(this, bindToLifecycle()));
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The retry button on the error view repeats a first-page load directly, without the pull
        // animation.
        clickView(mRlGoRefresh, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                page = 1;
                firstRefresh = 0;
                mPropertyPresenter.startRefresh(mContext, mProperty_id, page);
            }
        });

        mHouseAdapter.setOnItemClickListener(new PropertyHouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PropertyInfo propertyInfo) {
                // Fast repeated taps are ignored, so one item does not open several detail
                // screens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(FindHouseDetailActivity.buildIntent(mContext, propertyInfo.get_id()));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_property_list;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        firstRefresh = 0;
        mPropertyPresenter.startRefresh(mContext, mProperty_id, page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to start loading more once the last page is known.
        if (!mIsNeedMore) {
            return false;
        }
        page++;
        firstRefresh = 1;
        mPropertyPresenter.startRefresh(mContext, mProperty_id, page);
        return mIsNeedMore;
    }

    @Override
    public void setPresenter(PropertyListContract.Presenter presenter) {
        this.mPropertyPresenter = presenter;
    }

    @Override
    public void getPropertylistSuccess(List<PropertyInfo> propertyHouses) {
        // Replace path: the old items are cleared even when the new page is empty, and then the
        // empty view is shown.
        if (firstRefresh == 0) { //首次或者刷新
            if (mPropertyList != null) {
                mPropertyList.clear();
            }
            if (StringUtil.isListNull(propertyHouses)) {
                showEmptyView();
                mIsNeedMore = false;
                return;
            }
            // The returned list itself becomes the backing list, so the cast needs the presenter
            // to hand over an ArrayList, and later appends go into that same object.
            mPropertyList = (ArrayList<PropertyInfo>) propertyHouses;
        } else { //加载更多
            // An empty further page only stops paging; page has already been incremented and the
            // views are left unchanged.
            if (StringUtil.isListNull(propertyHouses)) {
                mIsNeedMore = false;
                return;
            }
            mPropertyList.addAll(propertyHouses);
        }

        // Fewer than 10 items marks the last page: with 10 returned paging stays on, and with 7 it
        // turns off.
        if (propertyHouses.size() < 10) {
            mIsNeedMore = false;
        } else {
            mIsNeedMore = true;
        }
        showSuccessView();
        mHouseAdapter.setData(mPropertyList);
    }

    @Override
    public void propertyDataFail() {
        showErrorView();
    }

    @Override
    public void onEndRefresh() {
        mRefreshLayout.endRefreshing();
        // Both indicators are ended, because the same callback closes a refresh and a load-more.
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void toastMsg(int code) {

    }

    @Override
    public void toastMsg(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPropertyPresenter.unsubscribe(); //取消Rxjava订阅
    }

    /**
     * The three show methods each leave exactly one of the list, empty and error containers
     * visible.
     */
    private void showSuccessView() {
        mNoData.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRlNetError.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mNoData.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mNoData.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.VISIBLE);
    }
}
