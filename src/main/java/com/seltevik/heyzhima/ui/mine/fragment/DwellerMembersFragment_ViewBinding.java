/*
 * Links the fragment's rvData RecyclerView field to the view found under the given root, and sets
 * it back to null on unbind. The target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class DwellerMembersFragment_ViewBinding implements Unbinder {
    private DwellerMembersFragment target;

    @UiThread
    public DwellerMembersFragment_ViewBinding(DwellerMembersFragment target, View source) {
        this.target = target;

        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DwellerMembersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvData = null;
    }
}
