/*
 * ButterKnife-style binder for SetCallTypeActivity. It looks up each required view by id and
 * assigns it to the activity's package-private fields. unbind clears those fields and the target
 * reference, and can run only once per binder.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

/**
 * SetCallTypeActivity的ViewBinding
 */
public class SetCallTypeActivity_ViewBinding implements Unbinder {
    private SetCallTypeActivity target;

    public SetCallTypeActivity_ViewBinding(SetCallTypeActivity target) {
        // Without an explicit root view, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SetCallTypeActivity_ViewBinding(SetCallTypeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the field text is used in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvCallType = Utils.findRequiredViewAsType(source, R.id.tvCallType, "field 'mTvCallType'", TextView.class);
        target.mTvCallTypeTip = Utils.findRequiredViewAsType(source, R.id.tvCallTypeTip, "field 'mTvCallTypeTip'", TextView.class);
        target.mTvDragTip = Utils.findRequiredViewAsType(source, R.id.tvDragTip, "field 'mTvDragTip'", TextView.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
        target.mCbCallType = Utils.findRequiredViewAsType(source, R.id.cbCallType, "field 'mCbCallType'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SetCallTypeActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvCallType = null;
        target.mTvCallTypeTip = null;
        target.mTvDragTip = null;
        target.mRvData = null;
        target.mCbCallType = null;
    }
}
