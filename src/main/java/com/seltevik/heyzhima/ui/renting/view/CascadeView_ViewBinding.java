/*
 * Looks up CascadeView's three RecyclerViews and background layout by id in a source view and
 * assigns them to its package-private fields; unbind clears them again. The one-argument
 * constructor searches the target itself, which fits CascadeView inflating its layout into itself.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class CascadeView_ViewBinding implements Unbinder {
    private CascadeView target;

    @UiThread
    public CascadeView_ViewBinding(CascadeView target) {
        this(target, target);
    }

    @UiThread
    public CascadeView_ViewBinding(CascadeView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.first_recycleview = Utils.findRequiredViewAsType(source, R.id.first_list, "field 'first_recycleview'", RecyclerView.class);
        target.second_recycleview = Utils.findRequiredViewAsType(source, R.id.second_list, "field 'second_recycleview'", RecyclerView.class);
        target.third_recycleview = Utils.findRequiredViewAsType(source, R.id.thrid_list, "field 'third_recycleview'", RecyclerView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'background'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CascadeView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.first_recycleview = null;
        target.second_recycleview = null;
        target.third_recycleview = null;
        target.background = null;
    }
}
