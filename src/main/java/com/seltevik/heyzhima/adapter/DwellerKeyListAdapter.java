/*
 * Lists dweller keys as numbered rows and supports drag-to-reorder through the
 * ItemTouchHelperAdapter callbacks. A drag calls moveItem, and when rows are rebound their
 * numbering is rewritten from the new positions, so each key's keyOrder follows its place on
 * screen. Dragged rows are tinted light grey and reset to white on release.
 */
package com.seltevik.heyzhima.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.utils.itemtouchhelper.ItemTouchHelperAdapter;

/**
 * 钥匙列表
 */
public class DwellerKeyListAdapter extends BGARecyclerViewAdapter<DwellerKey> implements ItemTouchHelperAdapter {

    /**
     * Controls whether the drag handle icon ivList is shown.
     */
    private boolean mIsNeedSort;

    public DwellerKeyListAdapter(RecyclerView recyclerView, boolean isNeedSort) {
        super(recyclerView, R.layout.item_dweller_key);
        this.mIsNeedSort = isNeedSort;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerKey model) {
        if(model != null) {
            // Writes position + 1 back into the model, so row 0 becomes order 1 with the label
            // "1.<address>"; the stored order only changes when the row is bound.
            model.setKeyOrder(position + 1);
            helper.setText(R.id.tvName, model.getKeyOrder() + "." + model.getDeviceAddress());
        }
        if(mIsNeedSort) {
            helper.getView(R.id.ivList).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivList).setVisibility(View.GONE);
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
