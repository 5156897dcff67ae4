/*
 * Binds each PlotSearchResult in the list to one row inflated from item_plot_search_result. The
 * base BGA adapter owns the data and calls fillData for each bound row.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.PlotSearchResult;

/**
 * 搜索小区结果的适配器
 */

public class SearchPlotResultAdapter extends BGARecyclerViewAdapter<PlotSearchResult> {

    private static final String TAG = "SearchPlotActivity";

    public SearchPlotResultAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_plot_search_result);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PlotSearchResult model) {
        // Only the zone name is shown, so rows differ by nothing else.
        helper.setText(R.id.tvPlotName, model.getZoneName());
    }

}
