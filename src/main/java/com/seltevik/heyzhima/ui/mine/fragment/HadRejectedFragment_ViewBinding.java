/*
 * Links the fragment's list, refresh layout and load container fields to the rvData, refreshLayout
 * and loadContainer views found under the given root, and sets them back to null on unbind.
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

public class HadRejectedFragment_ViewBinding implements Unbinder {
    private HadRejectedFragment target;

    @UiThread
    public HadRejectedFragment_ViewBinding(HadRejectedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout must hold all three ids.
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.mLoadContainer = Utils.findRequiredViewAsType(source, R.id.loadContainer, "field 'mLoadContainer'", WTLoadContainerView.class);
    }

    @Override
    public void unbind() {
        HadRejectedFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws in place of
        // clearing them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvData = null;
        target.mRefreshLayout = null;
        target.mLoadContainer = null;
    }
}
