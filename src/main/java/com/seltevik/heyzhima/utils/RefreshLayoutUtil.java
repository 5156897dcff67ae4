/*
 * Builds the standard pull-to-refresh view holder for BGARefreshLayout, the boolean constructor
 * argument choosing whether loading more on pull-up is offered. Each call returns a new holder.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * 列表下拉刷新样式
 */
public class RefreshLayoutUtil {

    /**
     * 下拉刷新 + 上拉加载更多
     */
    public static BGARefreshViewHolder createNormalRefreshViewHolder(Context context) {
        return new BGANormalRefreshViewHolder(context, true);
    }

    /**
     * 只有下拉刷新
     */
    public static BGARefreshViewHolder createOnlyRefreshViewHolder(Context context) {
        return new BGANormalRefreshViewHolder(context, false);
    }
}
