/*
 * A filter panel with three 3-column grids for pay type, lease type and sort order, filled from a
 * RentBasicDict parsed from JSON in shared preferences. Item clicks store the chosen position in
 * mBean by type code. Confirm posts mBean as a sticky EventBus event and then notifies the confirm
 * listener. Reset sets the bean fields to 0, rebuilds the adapters and notifies the reset
 * listener. The constructor's order matters: initView must find the RecyclerViews and initData
 * must parse mBasicDict before initAdapter uses both.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.adapter.RentListMoreAdapter;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;
import com.seltevik.heyzhima.ui.renting.bean.RentSearchMoreBean;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：更多筛选  (租金类型，租房方式，排序方式)
 */
public class RentingListMoreView extends LinearLayout implements View.OnClickListener, RentListMoreAdapter.OnItemListener {


    private RecyclerView mRvRentType;
    private RecyclerView mRvShopType;
    private RecyclerView mRvSortType;
    private Button mBtComfirm;
    private Button mBtReset;
    private GridLayoutManager mSortTypeLayoutManager;
    private GridLayoutManager mShopTypeLayoutManager;
    private GridLayoutManager mRentTypeLayoutManager;
    private RentBasicDict mBasicDict;
    private RentListMoreAdapter mRentTypeAdapter;
    private RentListMoreAdapter mShopTypeAdapter;
    private RentListMoreAdapter mSortAdapter;
    private Context mContext;
    private boolean isShowing = false;

    /**
     * Holds the selections; the same instance is posted on every confirm, so a subscriber that
     * keeps it sees later changes made to it.
     */
    private RentSearchMoreBean mBean = new RentSearchMoreBean();

    public RentingListMoreView(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.view_rentlist_more, this);
        initView(view);
        initData();
        initAdapter();
    }

    private void initData() {
        // initAdapter needs stored data: an empty stored value makes Gson return null, and
        // mBasicDict is then dereferenced in initAdapter.
        String rntingBasicData = CommonSpUtil.getRentingBasicData(mContext, "rent_basic_data", "");
        mBasicDict = new Gson().fromJson(rntingBasicData, RentBasicDict.class);
    }

    /**
     * Each adapter gets a type code (1 pay, 0 lease, 4 sort) that it passes back to onItemClick to
     * say which grid fired; reset calls this again to build fresh layout managers and adapters.
     */
    private void initAdapter() {
        mRentTypeLayoutManager = new GridLayoutManager(mContext, 3);
        mShopTypeLayoutManager = new GridLayoutManager(mContext, 3);
        mSortTypeLayoutManager = new GridLayoutManager(mContext, 3);
        mRvRentType.setLayoutManager(mRentTypeLayoutManager);
        mRvShopType.setLayoutManager(mShopTypeLayoutManager);
        mRvSortType.setLayoutManager(mSortTypeLayoutManager);
        mRentTypeAdapter = new RentListMoreAdapter(mContext, mBasicDict.getType_pay(), 1, this);
        mShopTypeAdapter = new RentListMoreAdapter(mContext, mBasicDict.getType_lease(), 0, this);
        mSortAdapter = new RentListMoreAdapter(mContext, mBasicDict.getSort(), 4, this);
        mRvSortType.setAdapter(mSortAdapter);
        mRvShopType.setAdapter(mShopTypeAdapter);
        mRvRentType.setAdapter(mRentTypeAdapter);

    }

    /**
     * The XML constructor inflates nothing and wires no views; only the one-argument constructor
     * builds the panel.
     */
    public RentingListMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void initView(View view) {
        mRvRentType = (RecyclerView) view.findViewById(R.id.rv_rent_type);
        mRvShopType = (RecyclerView) view.findViewById(R.id.rv_shop_type);
        mRvSortType = (RecyclerView) view.findViewById(R.id.rv_sort_type);
        mBtComfirm = (Button) view.findViewById(R.id.bt_comfirm);
        mBtReset = (Button) view.findViewById(R.id.bt_reset);
        mBtComfirm.setOnClickListener(this);
        mBtReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_comfirm:
                //回调赋值筛选条件
                EventBus.getDefault().postSticky(mBean);
                if (mOnComfirmListener != null) {
                    mOnComfirmListener.onComfirm();
                }
                break;
            case R.id.bt_reset:
                reset();
                break;
        }
    }


    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean getShowing() {
        return isShowing;
    }

    @Override
    public void onItemClick(View view, int poss, int type) {
        //记录选中项
        switch (type) {
            case 0:
                mBean.setType_lease(poss);
                break;
            case 1:
                mBean.setType_pay(poss);
                break;
            case 4:
                mBean.setSort(poss);
                break;
        }
        switch (view.getId()) {

        }
    }


    /**
     * Both listeners are optional and are null-checked before use.
     */
    OnComfirmListener mOnComfirmListener;
    OnResetListener mOnResetListener;

    public void setOnComfirmListener(OnComfirmListener onComfirmListener) {
        mOnComfirmListener = onComfirmListener;
    }

    public void setOnResetListener(OnResetListener onResetListener) {
        mOnResetListener = onResetListener;
    }

    public interface OnComfirmListener {
        void onComfirm();
    }

    public interface OnResetListener {
        void resetView();
    }

    /**
     * 重置
     */
    public void reset() {
        // Also clears info_from and type_quality, which this panel cannot select; nothing is
        // posted, so subscribers get the cleared bean only on the next confirm.
        mBean.setInfo_from(0);
        mBean.setSort(0);
        mBean.setType_lease(0);
        mBean.setType_pay(0);
        mBean.setType_quality(0);
        initAdapter();
        if (mOnResetListener != null) {
            mOnResetListener.resetView();
        }

    }
}
