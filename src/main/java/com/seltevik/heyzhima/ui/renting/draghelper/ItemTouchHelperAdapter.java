/*
 * What a drag-sortable adapter implements so a touch helper can reorder or remove items.
 */
package com.seltevik.heyzhima.ui.renting.draghelper;

/**
 * 拖拽排序的列表适配器
 */
public interface ItemTouchHelperAdapter {

    /**
     * 把fromPosition的项移到toPosition，返回是否移动了
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
