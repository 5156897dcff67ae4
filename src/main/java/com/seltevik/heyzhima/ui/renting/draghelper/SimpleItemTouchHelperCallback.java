/*
 * Configures an ItemTouchHelper for the photo grid: getMovementFlags allows dragging in four
 * directions for photo cells, and onMove forwards each accepted move to the adapter's onItemMove.
 * The add cell is recognised by comparing its adapter position with the size of the list held
 * here.
 */
package com.seltevik.heyzhima.ui.renting.draghelper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.ArrayList;

/**
 * 照片网格的拖拽：长按照片可上下左右拖动换位，不能侧滑删除。
 * 网格最后多出的一格是“添加”按钮（位置等于列表长度），它既不能拖，也不能作为落点。
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    /**
     * The same list object the adapter shows; its size is read on every event, so additions and
     * removals are seen without calling setList.
     */
    private ArrayList mList;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, ArrayList list) {
        mAdapter = adapter;
        mList = list;
    }

    /**
     * 列表换了引用时要同步过来，否则按旧列表判断“添加”格
     */
    public void setList(ArrayList list) {
        mList = list;
    }

    private boolean isAddItem(RecyclerView.ViewHolder holder) {
        // With no list, every cell counts as the add cell, so nothing can be dragged.
        return mList == null || holder.getAdapterPosition() >= mList.size();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddItem(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (isAddItem(target)) {
            return false;
        }
        return mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
