/*
 * Callbacks an adapter implements so SimpleItemTouchHelperCallback can report drag moves,
 * dismissals and the start and end of a drag.
 */
package com.seltevik.heyzhima.utils.itemtouchhelper;

import android.support.v7.widget.RecyclerView;

/**
 * 可拖动排序的列表适配器
 */
public interface ItemTouchHelperAdapter {

    /**
     * Both are adapter positions: the dragged item and the item it is moved over.
     */
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /** 开始拖动 */
    void onItemSelected(RecyclerView.ViewHolder itemViewHolder);

    /** 拖动结束 */
    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
