/*
 * Shows each dwelling entry with its zone path and a status row. The status row appears only for
 * status 0, in blue with a checking icon, and for status 2, in red with a rejected icon; status 1
 * and any other value hide it. Every branch sets the row's visibility, so a recycled view never
 * keeps a stale state.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.DwellerInfo;

/**
 * 入住列表
 */
public class DwellerListAdapter extends BGARecyclerViewAdapter<DwellerInfo> {
    public DwellerListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dweller);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerInfo model) {
        helper.setText(R.id.tvRoomName, model.getZoneNamePath());
        TableRow trState = helper.getView(R.id.trState);
        TextView tvState = helper.getView(R.id.tvState);
        ImageView ivState = helper.getView(R.id.ivState);
        int dwellerStatus = model.getDwellerStatus();
        switch (dwellerStatus) {
            case 0:
                trState.setVisibility(View.VISIBLE);
                tvState.setText(R.string.dweller_state_waiting);
                tvState.setTextColor(ZlpApplication.getInstance().getResources().getColor(R.color.textBlue));
                ivState.setImageResource(R.mipmap.ic_dweller_state_checking);
                break;
            case 2:
                trState.setVisibility(View.VISIBLE);
                tvState.setText(R.string.dweller_state_be_rejected);
                tvState.setTextColor(ZlpApplication.getInstance().getResources().getColor(R.color.textRed));
                ivState.setImageResource(R.mipmap.ic_dweller_state_be_rejected);
                break;
            // Status 1 falls through to default, hiding the row just as an unknown code does.
            case 1:
            default: trState.setVisibility(View.GONE);

        }
    }
}
