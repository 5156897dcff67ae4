/*
 * Shows a paged, filterable list of rental houses and keeps one search query object in step with
 * the filter panels, the search box and pull-to-refresh. Once the presenter delivers the basic
 * dictionary, the area/metro, house-type, price and "more" panels can open inside one shared
 * container. Each confirmed choice writes into mSearchBean, resets paging to page 1 and asks the
 * presenter to search. Results come back through searchSuccess, networkError and endRefresh, which
 * read isLoadMore to decide whether to replace or append rows and which refresh indicator to stop.
 * App-bar offsets and list scrolling drive the toolbar colors and whether the bar is expanded.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.ui.find.FindHouseDetailActivity;
import com.seltevik.heyzhima.ui.renting.adapter.HouseTypeAdapter;
import com.seltevik.heyzhima.ui.renting.adapter.PropertyHouseAdapter;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;
import com.seltevik.heyzhima.ui.renting.bean.RentListSearchBean;
import com.seltevik.heyzhima.ui.renting.bean.RentSearchMoreBean;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;
import com.seltevik.heyzhima.ui.renting.presenter.RentingListContract;
import com.seltevik.heyzhima.ui.renting.presenter.RentingListPresenter;
import com.seltevik.heyzhima.ui.renting.view.CascadeView;
import com.seltevik.heyzhima.ui.renting.view.RentingListHouseTypeView;
import com.seltevik.heyzhima.ui.renting.view.RentingListMoreView;
import com.seltevik.heyzhima.ui.renting.view.RentingListPriceView;
import com.seltevik.heyzhima.utils.OtherTool;
import com.seltevik.heyzhima.utils.ToastTool;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single listener for the filter panels, the house-type adapter, the refresh layout
 * and the presenter's view contract, so every result and every selection flows back into this one
 * activity's state.
 */
public class RentingListActivity extends ZlpBaseActivity implements RentingListContract.View, View.OnClickListener, CascadeView.OnFirstItemListener, CascadeView.OnSecondItemListener, RentingListMoreView.OnResetListener, CascadeView.OnThirdItemListener, RentingListMoreView.OnComfirmListener, RentingListPriceView.OnConfirmClickListener, HouseTypeAdapter.onItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView rvList;
    RelativeLayout rlNoData;
    /**
     * The one query object all filters write into; each search sends it whole, so a filter set
     * earlier stays in force until another callback overwrites or zeroes it.
     */
    RentListSearchBean mSearchBean = new RentListSearchBean();
    TextView tvPost;
    TextView tvMetro;
    RelativeLayout rlMetro;
    Button buRent;
    TextView tvHouse;
    RelativeLayout rlHouse;
    TextView tvPrice;
    RelativeLayout rlPrice;
    TextView tvMore;
    RelativeLayout rlMore;
    TextView tvSearch;
    LinearLayout mSearchLayout;
    ImageView mImageView;
    /**
     * Page requested next; it is reset to 1 for every new query and only incremented by load-more.
     */
    private int page = 1;
    private int size = 10;
    /**
     * 0 means the pending request replaces the list (refresh or filter change), 1 means it appends
     * a further page; the result and error callbacks branch on it.
     */
    private int isLoadMore = 0;
    FrameLayout flContainer;
    private LinearLayoutManager mLayoutManager;
    private RentBasicDict mBasicDict;
    /**
     * Labels for the first column of the cascade panel, filled in getBasicDataSuccess; position 0
     * in that column is treated as district by onFirstRecyclerClick.
     */
    private ArrayList mAreaList = new ArrayList();
    /**
     * Set from the first column of the cascade panel and read by the second and third columns to
     * decide which dictionary branch and which query field to use.
     */
    private int mType = 0;//区域0，地铁1
    private CascadeView mCascadeView;
    private ArrayList<RentBasicDict.RoomNumBean> houseList;
    private RentingListHouseTypeView mHouseTypeView;
    private RentingListMoreView mMoreView;
    private RentingListPriceView mRentingListPriceView;
    private String mPriceMin;
    private String mPriceMax;
    private RentingListPresenter mPresenter;
    private PropertyHouseAdapter mAdapter;
    /**
     * Accumulated rows handed to the adapter; it is cleared on a replacing request and grows by
     * one page per load-more.
     */
    private List<PropertyInfo> searchResult = new ArrayList<>();
    /**
     * Holds only the most recent page, so load-more can tell from its size whether the server may
     * have more.
     */
    private List mFreshList = new ArrayList();
    AppBarLayout mTopbar;
    Toolbar toolBar;
    BGARefreshLayout mRefreshLayout;
    RelativeLayout rlContain;
    LinearLayout lltag;
    long times;
    /**
     * Filter tab highlighted last, used by setUnselect to clear the previous tab's selection.
     */
    private TextView lastview;

    /**
     * Applies the toolbar look on the main thread after a short delay: what 0 sets the gray back
     * icon and gray search background, what 1 the white icon and the plain background.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toolBar.setNavigationIcon(getResources().getDrawable(R.mipmap.nav_btn_return_gray));
                    mSearchLayout.setBackground(getResources().getDrawable(R.drawable.shape_bg_gray));
                    break;
                case 1:
                    toolBar.setNavigationIcon(getResources().getDrawable(R.mipmap.nav_btn_return_white));
                    mSearchLayout.setBackground(getResources().getDrawable(R.drawable.shape_bg));
                    break;
            }
        }
    };

    public static Intent buildIntent(Context context) {
        return new Intent(context, RentingListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_renting_list_new;
    }

    @Override
    protected void doAfterCreateView() {
        // Views must be bound before initAdapter touches rvList and mRefreshLayout.
        ButterKnife.bind(this);
        // Registration lets the sticky "more" event and the search-box result reach this activity;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initAdapter();
        // A stored record of 0 means the guide image has not been dismissed yet; tapping it stores
        // 1 so it stays hidden afterwards.
        if (CommonSpUtil.getRentingListGuideRecord(this) == 0) {
            mImageView.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        //布局管理器
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);  //平滑滚动
        mLayoutManager.setAutoMeasureEnabled(true); // 自动测量
        rvList.setLayoutManager(mLayoutManager);  // 设置布局管理
        rvList.setHasFixedSize(true);  // 设置固定大小
        rvList.setNestedScrollingEnabled(false);  //禁用嵌套滚动
        mAdapter = new PropertyHouseAdapter(this);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PropertyHouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PropertyInfo data) {
                startActivity(FindHouseDetailActivity.buildIntent(mContext, data.get_id()));
            }
        });
        // The refresh layout is configured and given this activity as delegate before
        // beginRefreshing, so the pull-to-refresh callback is in place when the refresh starts.
        OtherTool.setBgaRefreshLayout(mRefreshLayout, this);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RentingListPresenter(this, bindToLifecycle());
        // The dictionary call comes first; the filter panels refuse to open until
        // getBasicDataSuccess has stored it, and that callback also starts the first search.
        mPresenter.getBasicDict(this);
    }

    @Override
    protected void setListener() {
        mImageView.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        tvPost.setOnClickListener(this);
        tvMetro.setOnClickListener(this);
        tvHouse.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        rvList.setOnClickListener(this);
        flContainer.setOnClickListener(this);
        rlHouse.setOnClickListener(this);
        rlMetro.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        rlPrice.setOnClickListener(this);
        buRent.setOnClickListener(this);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolBar.setNavigationIcon(getResources().getDrawable(R.mipmap.nav_btn_return_white));
        mTopbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // scroll is the app bar's vertical offset, 0 when fully expanded and down to minus the
            // total range when collapsed. With a range of 500, offsets above -100 post what 1
            // (white), offsets below -400 post what 0 (gray), and offsets between post nothing, so
            // the look only flips near the two ends.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int scroll) {
                //移动的距离占总距离的比
                double appScrollR = appBarLayout.getTotalScrollRange() * 0.2;
                double scrollBottomR = appBarLayout.getTotalScrollRange() * 0.8;

                if (appScrollR + scroll > 0.0) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessageDelayed(msg, 100);
                } else if (scrollBottomR + scroll < 0.0) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 0;
                    mHandler.sendMessageDelayed(msg, 100);
                }
            }
        });

        // Collapses the app bar when the list scrolls down and expands it again only when
        // scrolling up with the first row visible.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This counter belongs to the listener and shadows the activity's own times field; it
            // throttles the expand/collapse calls to at most one per 500 ms.
            long times = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                Log.d("debug", "" + dy);
                if (System.currentTimeMillis() - times < 500) {
                    return;
                }
                if (dy < 0 && firstItem == 0) {
                    mTopbar.setExpanded(true, true);
                    times = System.currentTimeMillis();
                } else if (dy > 0) {
                    mTopbar.setExpanded(false, true);
                    times = System.currentTimeMillis();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void networkError() {
        // A failed first page empties the list and shows the no-data view; a failed load-more
        // leaves the rows as they are and undoes the page increment so the same page is asked for
        // again.
        if (isLoadMore == 0) {
            searchResult.clear();
            mAdapter.setData(searchResult);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
    }

    @Override
    public void searchSuccess(List<PropertyInfo> list) {
        // An empty page on a refresh shows the no-data view, while on a load-more it only marks
        // the end of data; clearing mFreshList keeps further load-more attempts from firing.
        if (list == null || list.size() == 0) {
            mFreshList = new ArrayList();
            if (isLoadMore == 0) {
                searchResult.clear();
                mAdapter.setData(searchResult);
                rlNoData.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setNoMoreData(true);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (isLoadMore == 0) { //刷新数据时先清空列表
                searchResult.clear();
            }
            rlNoData.setVisibility(View.GONE);
            mFreshList = list;
            searchResult.addAll(list);
            // A page shorter than 10 rows is taken as the last one. With 23 matches: pages 1 and 2
            // bring 10 rows each, page 3 brings 3, so the no-more flag is set and the next
            // load-more is refused.
            if (list.size() < 10) {
                mAdapter.setNoMoreData(true);
            } else {
                mAdapter.setNoMoreData(false);
            }
            mAdapter.setData(searchResult);
        }
    }

    @Override
    public void getBasicDataSuccess(RentBasicDict data) {
        mBasicDict = data;
        //拆分字符串显示，使其全部显示出来
        String basicdata = data.toString();
        // Splitting at length/2 loses no character: for a length of 7 the halves are indices 0 to
        // 3 and 3 to 7.
        Log.d("debug", basicdata.substring(0, basicdata.length() / 2));
        Log.d("debug", basicdata.substring(basicdata.length() / 2, basicdata.length()));
        mAreaList.clear();
        // The area entry needs only a non-null district list, while the metro entry needs a
        // non-empty metro list.
        if (data.getDistrict() != null) {
            mAreaList.add("区域");
        }
        if (data.getMetro() != null && data.getMetro().size() > 0) {
            mAreaList.add("地铁");
        }
        houseList = (ArrayList<RentBasicDict.RoomNumBean>) data.getRoom_num();

        // Receiving the dictionary starts a fresh page-1 search with whatever filters mSearchBean
        // already holds.
        page = 1;
        isLoadMore = 0;
        mSearchBean.setPage(page);
        mPresenter.searchHouse(this, mSearchBean);//搜索数据

        CommonSpUtil.saveRentingBasicData(this, "rent_basic_data", data); //缓存数据
    }

    @Override
    public void endRefresh() {
        // Stops only the indicator the pending request started, as recorded in isLoadMore.
        if (isLoadMore == 0) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_firstentry://ImageView点击
                CommonSpUtil.savaRentingListGuideRecord(this, 1);
                mImageView.setVisibility(View.GONE);
                break;
            case R.id.ll_search:
                // The request code 10001 marks the search-box screen; onKeyReceiver ignores any
                // result not carrying it.
                startActivity(RentSearchEstateActivity.buildIntent(this, 10001));
                break;
            case R.id.tv_post:
            case R.id.bt_rent:
                // When the login check returns true the release screen is not opened.
                if (ZlpApplication.getInstance().isNeedLogin(this, 10001)) {
                    return;
                }
                startActivity(RentReleaseActivity.buildIntent(this));
                break;
            case R.id.tv_metro: //地铁
            case R.id.rl_metro:
                // Each filter tab collapses the app bar first and, without the dictionary, shows a
                // toast and refetches it instead of opening a panel.
                mTopbar.setExpanded(false);
                if (mBasicDict == null) {
                    ToastTool.MyToast(this, "网路异常请稍后再试！");
                    mPresenter.getBasicDict(this);
                    return;
                }
                tvMetro.setSelected(true);
                setUnselect(tvMetro);
                // The cascade panel is built once and gets mType only at creation; later column
                // choices update it through the click callbacks.
                if (mCascadeView == null) {
                    mCascadeView = new CascadeView(this);
                    mCascadeView.setList(mAreaList, mBasicDict, mType);
                    mCascadeView.setFirstItemListener(this);
                    mCascadeView.setSecondItemListener(this);
                    mCascadeView.setThirdItemListener(this);
                }
                // A second tap on the same tab closes its panel. Opening clears the container,
                // adds this panel, resets every panel's flags and then re-marks this tab and
                // panel, since initShowStatus would undo anything set before it.
                if (mCascadeView.getShowing()) {
                    flContainer.setVisibility(View.GONE);
                    initShowStatus();
                } else {
                    flContainer.setVisibility(View.VISIBLE);
                    flContainer.removeAllViews();
                    flContainer.addView(mCascadeView);
                    initShowStatus();
                    tvMetro.setSelected(true);
                    mCascadeView.setShowing(true);
                }
                break;
            case R.id.rl_house: //户型
            case R.id.tv_house_type: //户型
                mTopbar.setExpanded(false);
                if (mBasicDict == null) {
                    ToastTool.MyToast(this, "网路异常请稍后再试！");
                    mPresenter.getBasicDict(this);
                    return;
                }
                tvHouse.setSelected(true);
                setUnselect(tvHouse);
                if (mHouseTypeView == null) {
                    mHouseTypeView = new RentingListHouseTypeView(this, houseList, this);
                }
                if (mHouseTypeView.getShowing()) {
                    flContainer.setVisibility(View.GONE);
                    initShowStatus();
                } else {
                    flContainer.setVisibility(View.VISIBLE);
                    flContainer.removeAllViews();
                    flContainer.addView(mHouseTypeView);
                    initShowStatus();
                    tvHouse.setSelected(true);
                    mHouseTypeView.setShowing(true);
                }
                break;
            case R.id.tv_price: //租金
            case R.id.rl_price: //租金
                mTopbar.setExpanded(false);
                if (mBasicDict == null) {
                    ToastTool.MyToast(this, "网路异常请稍后再试！");
                    mPresenter.getBasicDict(this);
                    return;
                }
                tvPrice.setSelected(true);
                setUnselect(tvPrice);
                if (mRentingListPriceView == null) {
                    mRentingListPriceView = new RentingListPriceView(this);
                }
                if (mRentingListPriceView.getShowing()) {
                    flContainer.setVisibility(View.GONE);
                    initShowStatus();
                } else {
                    flContainer.setVisibility(View.VISIBLE);
                    flContainer.removeAllViews();
                    flContainer.addView(mRentingListPriceView);
                    initShowStatus();
                    tvPrice.setSelected(true);
                    mRentingListPriceView.setShowing(true);
                }
                // Runs on both opening and closing so the panel always shows the current price
                // bounds.
                mRentingListPriceView.setView(this, mPriceMin, mPriceMax);
                break;
            case R.id.tv_more:
            case R.id.rl_more:
                mTopbar.setExpanded(false);
                if (mBasicDict == null) {
                    ToastTool.MyToast(this, "网路异常请稍后再试！");
                    mPresenter.getBasicDict(this);
                    return;
                }
                tvMore.setSelected(true);
                setUnselect(tvMore);
                if (mMoreView == null) {
                    mMoreView = new RentingListMoreView(this);
                    mMoreView.setOnResetListener(this);
                    mMoreView.setOnComfirmListener(this);
                }
                if (mMoreView.getShowing()) {
                    flContainer.setVisibility(View.GONE);
                    initShowStatus();
                } else {
                    flContainer.removeAllViews();
                    flContainer.setVisibility(View.VISIBLE);
                    flContainer.addView(mMoreView);
                    initShowStatus();
                    tvMore.setSelected(true);
                    mMoreView.setShowing(true);
                }
                break;
            // Tapping the dim area around an open panel closes it without changing any filter.
            case R.id.fl_container: //点击筛选区域外关闭筛选
                flContainer.setVisibility(View.GONE);
                initShowStatus();
                break;
        }
    }

    private void setUnselect(TextView view) {
        if (lastview != null) {
            // Returning here keeps the tab just selected by the caller from being deselected
            // again.
            if (lastview == view) {//解决当前点击的和上次记录的是同一个
                return;
            }
            lastview.setSelected(false);
        }
        lastview = view;
    }

    @Override
    public void onFirstRecyclerClick(View view, int position) {
        // Switching between district and metro reloads the second column and empties the third so
        // no stale sub-entries remain.
        mType = position;
        if (position == 0) { //区域
            mCascadeView.setSecondList(mBasicDict.getDistrict(), mType);
            mCascadeView.setThirdList(new ArrayList(), mType);
        } else {
            mCascadeView.setSecondList(mBasicDict.getMetro(), mType);
            mCascadeView.setThirdList(new ArrayList(), mType);
        }
    }

    @Override
    public void onSecondRecyclerClick(View view, int position) {
        // A district or line with sub-entries only fills the third column; one without them is
        // applied at once by clearing the subdistrict, metro and station fields, showing its name
        // on the tab and searching page 1 with the panel closed.
        if (mType == 0) {//区域(刷新第三个RV的内容)
            List<RentBasicDict.DistrictBean.SubdistrictsBean> subdistricts = mBasicDict.getDistrict().get(position).getSubdistricts();
            if (subdistricts != null && subdistricts.size() > 0) {
                mCascadeView.setThirdList(subdistricts, mType);
            } else {//没有二级数据，刷新列表关闭显示，修改头部显示
                mCascadeView.setThirdList(new ArrayList(), mType);
                //修改头部显示
                mSearchBean.setMetro_id("0");
                mSearchBean.setSubdistrict_id(0);
                mSearchBean.setStation_id("0");
                tvMetro.setText(mBasicDict.getDistrict().get(position).getDistrict_name());
                page = 1;
                isLoadMore = 0;
                mSearchBean.setPage(page);
                mPresenter.searchHouse(this, mSearchBean);//搜索数据
                flContainer.setVisibility(View.GONE);
                flContainer.removeAllViews();
                initShowStatus();
            }
        } else { //地铁
            List<RentBasicDict.MetroBean.StationsBean> stations = mBasicDict.getMetro().get(position).getStations();
            if (stations != null && stations.size() > 0) {
                mCascadeView.setThirdList(stations, mType);
            } else {
                mCascadeView.setThirdList(new ArrayList(), mType);
                //修改头部显示
                mSearchBean.setMetro_id("0");
                mSearchBean.setSubdistrict_id(0);
                mSearchBean.setStation_id("0");
                tvMetro.setText(mBasicDict.getMetro().get(position).getMetro_name());
                page = 1;
                isLoadMore = 0;
                mSearchBean.setPage(page);
                mPresenter.searchHouse(this, mSearchBean);//搜索数据
                flContainer.setVisibility(View.GONE);
                flContainer.removeAllViews();
                initShowStatus();
            }
            // Clears the tab highlight after every metro-line tap, whether or not the panel stays
            // open.
            tvMetro.setSelected(false);
        }
    }

    @Override
    public void onThirdRecyclerClick(View view, int position) {
        // Subdistrict and station filters exclude each other: with mType 1 and a value of 37 the
        // query gets station "37" and subdistrict 0, with mType 0 it gets subdistrict 37 and
        // station "0".
        flContainer.setVisibility(View.GONE);
        flContainer.removeAllViews();
        tvMetro.setSelected(false);
        page = 1;
        mSearchBean.setPage(page);
        isLoadMore = 0;
        //修改数据列表
        if (mType == 0) {
            // The third list hands over the subdistrict's or the station's id, not the row.
            mSearchBean.setSubdistrict_id(position);
            mSearchBean.setStation_id("0");
        } else {
            mSearchBean.setStation_id(position + "");
            mSearchBean.setSubdistrict_id(0);
        }
        initShowStatus();
        mPresenter.searchHouse(this, mSearchBean);//搜索数据
    }

    @Override
    public void resetView() {//RentingListMoreView中重置点击事件的回调
        resetMoreView();
    }

    @Override
    public void onComfirm() {
        //更多
        page = 1;
        isLoadMore = 0;
        mSearchBean.setPage(page);
        flContainer.setVisibility(View.GONE);
        initShowStatus();
        mPresenter.searchHouse(this, mSearchBean);//搜索数据
    }

    @Override
    public void onConfirmClick(String max, String min) {
        //点击价格选定后刷新列表
        setPrice(max, min);
        page = 1;
        isLoadMore = 0;
        mSearchBean.setPage(page);
        mPresenter.searchHouse(this, mSearchBean);//搜索数据
    }

    @Override
    public void onClickItem(View view, int position) {
        // position indexes houseList, the room-number list from the dictionary.
        setHouseType(position);
        page = 1;
        isLoadMore = 0;
        mSearchBean.setPage(page);
        mPresenter.searchHouse(this, mSearchBean);//搜索数据
    }

    private void resetMoreView() {
        //重置更多布局
        mMoreView = new RentingListMoreView(this);
        mMoreView.setOnResetListener(this);
        mMoreView.setOnComfirmListener(this);
        // It replaces the open panel, so it is shown.
        mMoreView.setShowing(true);
        flContainer.removeAllViews();
        flContainer.addView(mMoreView);
    }

    private void setPrice(String max, String min) {
        mPriceMax = max;
        mPriceMin = min;
        // The tab shows "min-max", for example "1000-不限"; that max label is sent as rent_max 0
        // while rent_min becomes 1000.
        tvPrice.setText(mPriceMin + "-" + mPriceMax);
        flContainer.setVisibility(View.GONE);
        initShowStatus();
        // Both bounds arrive as strings and are parsed here; only the literal max label bypasses
        // parsing.
        mSearchBean.setRent_min(Integer.valueOf(min));
        if ("不限".equals(max)) {
            mSearchBean.setRent_max(0);
        } else {
            mSearchBean.setRent_max(Integer.valueOf(max));
        }
    }

    /**
     * Marks every panel as hidden and every tab as unselected; panels not yet built are skipped.
     * It does not hide the container, so callers do that themselves.
     */
    private void initShowStatus() {
        if (mMoreView != null) {
            mMoreView.setShowing(false);
        }
        tvMore.setSelected(false);
        if (mRentingListPriceView != null) {
            mRentingListPriceView.setShowing(false);
        }
        tvPrice.setSelected(false);
        if (mHouseTypeView != null) {
            mHouseTypeView.setShowing(false);
        }
        tvHouse.setSelected(false);
        if (mCascadeView != null) {
            mCascadeView.setShowing(false);
        }
        tvMetro.setSelected(false);
    }

    /**
     * The subscription is sticky, so an event posted before this activity registered is still
     * delivered; it is removed once taken, so a later list screen does not get it. It changes
     * mSearchBean only and does not search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRentSearchMoreDataSynEvent(final RentSearchMoreBean data) {
        if (data != null) {
            EventBus.getDefault().removeStickyEvent(data);
            mSearchBean.setSort(data.getSort());
            mSearchBean.setType_pay(data.getType_pay());
            mSearchBean.setType_lease(data.getType_lease());
            mSearchBean.setType_quality(data.getType_quality());
            mSearchBean.setInfo_from(data.getInfo_from());
        }
    }

    private void setHouseType(int position) {
        // The same position gives both the tab label and the bedroom type sent with the query.
        tvHouse.setText(houseList.get(position).getValue());
        flContainer.setVisibility(View.GONE);
        //处理户型选定
        mSearchBean.setBedroom(houseList.get(position).getType());
        initShowStatus();
    }

    private boolean isExpend = false;

    /**
     * The isExpend flag makes repeated calls no-ops until the opposite method runs.
     */
    private void expand() {
        if (isExpend) {
            return;
        }
        isExpend = true;
        mSearchLayout.setBackground(getResources().getDrawable(R.drawable.shape_bg_gray));
    }

    private void reduce() {
        if (!isExpend) {
            return;
        }
        isExpend = false;
    }

    private int dip2px(float dpValue) {
        // Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
        // truncated to 28 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param bgaRefreshLayout 下拉刷新数据
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down always restarts from page 1 and replaces the list.
        page = 1;
        isLoadMore = 0;
        mSearchBean.setPage(page);
        mPresenter.searchHouse(this, mSearchBean);//搜索数据
    }

    /**
     * @param bgaRefreshLayout 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Load-more only proceeds when the last page was full; returning false tells the refresh
        // layout not to start loading, and the adapter is refreshed so its footer can show the end
        // state.
        if (mFreshList != null && mFreshList.size() >= 10) {
            page++;
            isLoadMore = 1;
            mSearchBean.setPage(page);
            mPresenter.searchHouse(this, mSearchBean);//搜索数据
            return true;
        } else {
            mAdapter.notifyDataSetChanged();
            return false;
        }
    }

    /**
     * Receives the estate chosen on the search-box screen and reruns the search from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyReceiver(RentingSearchEstateBean bean) {
        //搜索详细地址后修改查询条件
        Log.d("debug", bean.toString());
        if (bean.getFrom() == 10001) {
            // A zone id of 0 clears both key and zone, leaving the search-box text unchanged; any
            // other id sets the zone and shows its name in the search box.
            if (bean == null || bean.getZone_id() == 0) {
                mSearchBean.setKey(0);
                mSearchBean.setZone_id(0);
            } else {
                mSearchBean.setZone_id(bean.getZone_id());
                tvSearch.setText(bean.getZone_name());
            }
            page = 1;
            mSearchBean.setPage(page);
            isLoadMore = 0;
            mPresenter.searchHouse(this, mSearchBean);//搜索数据
        }
    }
}
