/*
 * Lets members be dragged into the order in which calls ring them. Dragging moves items in the
 * list through moveItem, and each bind sets the row's ring sort from its position, so the numbers
 * follow the new order once rows rebind. Selected rows turn light grey and go back to white when
 * released.
 */
package com.seltevik.heyzhima.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.utils.itemtouchhelper.ItemTouchHelperAdapter;

/**
 * 来电顺序设置
 */
public class DwellerSetCallTypeMemberAdapter extends BGARecyclerViewAdapter<DwellerMember> implements ItemTouchHelperAdapter {
    public DwellerSetCallTypeMemberAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_set_call_type_member);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerMember model) {
        if(model != null) {
            // Position 0 becomes ring sort 1 with the label "1.<name>"; the model is only
            // renumbered when its row is bound.
            model.setDwellerRingSort(position + 1);
            helper.setText(R.id.tvName, model.getDwellerRingSort() + "." + model.getUserName());
        }
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        moveItem(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder itemViewHolder) {
        itemViewHolder.itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
    }
}
