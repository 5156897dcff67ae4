/*
 * Lists plots (residential zones) for the user to pick a property service, with one row per
 * PlotInfo that shows only its zone name.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.PlotInfo;

public class PropertyServiceSelectAdapter extends BGARecyclerViewAdapter<PlotInfo> {

    public PropertyServiceSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_property_service_select);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PlotInfo model) {
        helper.setText(R.id.tvPlot, model.getZoneName());
    }
}
