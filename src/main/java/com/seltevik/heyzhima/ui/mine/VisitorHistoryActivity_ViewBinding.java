/*
 * Finds the activity's four views by id, assigns them to its package-visible fields, and clears
 * them again on unbind.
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

public class VisitorHistoryActivity_ViewBinding implements Unbinder{

    private VisitorHistoryActivity target;

    public VisitorHistoryActivity_ViewBinding(VisitorHistoryActivity target) {
        // When only the activity is given, its window's decor view is the root that is searched
        // for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorHistoryActivity_ViewBinding(VisitorHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the quoted field if the id is missing or the
        // view has a different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'",
                RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer,
                "field 'mLoadContainer'", WTLoadContainerView.class);
    }

    @Override
    public void unbind() {
        VisitorHistoryActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mRvData = null;
        target.mRefreshLayout = null;
        target.mLoadContainer = null;
    }

}
