/*
 * Binds MyDwellerListFragment's recycler view, load container and refresh layout from a root view
 * by id, and clears those fields again on unbind.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class MyDwellerListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind sets it to null, which also makes a second unbind
     * detectable.
     */
    private MyDwellerListFragment target;

    @UiThread
    public MyDwellerListFragment_ViewBinding(MyDwellerListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // string names the field in that error.
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
        target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyDwellerListFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping the view tree reachable after
        // unbinding.
        target.mRvData = null;
        target.mLoadContainer = null;
        target.mRefreshLayout = null;
    }
}
