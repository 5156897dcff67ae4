/*
 * A LinearLayout that inflates its layout into itself and shows the house-type list in a
 * RecyclerView through HouseTypeAdapter, passing item clicks to the listener given at
 * construction. isShowing is a flag kept for callers; the view never sets it itself.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.adapter.HouseTypeAdapter;
import com.seltevik.heyzhima.utils.OtherTool;

import java.util.List;

/**
 * 功能：筛选项房型
 */
public class RentingListHouseTypeView extends LinearLayout {
    private final List houseList;
    private final Context mContext;
    private RecyclerView mRvList;
    private boolean isShowing = false;

    HouseTypeAdapter.onItemClickListener mItemClickListener;

    public RentingListHouseTypeView(Context context, List houseList, HouseTypeAdapter.onItemClickListener itemClickListener) {
        super(context);
        mContext = context;
        this.houseList = houseList;
        mItemClickListener = itemClickListener;
        // Inflating with this as root attaches the layout's children to this view, and the
        // returned view is this.
        View view = View.inflate(context, R.layout.view_rentlist_house_type, this);
        initView(view);
    }

    private void initView(View view) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        HouseTypeAdapter houseTypeAdapter = new HouseTypeAdapter(mContext, houseList, mItemClickListener);
        mRvList.setAdapter(houseTypeAdapter);
        OtherTool.setRecyclerView(mRvList, mContext);
    }

    /**
     * Only stores the flag; nothing here shows or hides the view.
     */
    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean getShowing() {
        return isShowing;
    }
}
