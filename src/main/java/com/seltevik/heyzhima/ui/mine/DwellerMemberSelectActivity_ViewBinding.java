/*
 * Fills the four view fields of DwellerMemberSelectActivity by id from a root view and clears them
 * again on unbind, which may run only once.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;

public class DwellerMemberSelectActivity_ViewBinding implements Unbinder {
    private DwellerMemberSelectActivity target;

    public DwellerMemberSelectActivity_ViewBinding(DwellerMemberSelectActivity target) {
        // With no root given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DwellerMemberSelectActivity_ViewBinding(DwellerMemberSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // these ids must match the layout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
    }

    @Override
    public void unbind() {
        DwellerMemberSelectActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRvData = null;
        target.mRefreshLayout = null;
        target.mLoadContainer = null;
    }
}
