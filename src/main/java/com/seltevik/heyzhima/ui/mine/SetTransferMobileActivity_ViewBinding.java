/*
 * ButterKnife-style binder for SetTransferMobileActivity. It finds each required view by id,
 * assigns it to the activity's fields, and unbind nulls them out. Each binder can be unbound only
 * once.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

/**
 * SetTransferMobileActivity的ViewBinding
 */
public class SetTransferMobileActivity_ViewBinding implements Unbinder {
    private SetTransferMobileActivity target;

    public SetTransferMobileActivity_ViewBinding(SetTransferMobileActivity target) {
        // With no root view given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SetTransferMobileActivity_ViewBinding(SetTransferMobileActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, naming the
        // field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'mEtMobile'", EditText.class);
        target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'mTvWarn'", TextView.class);
        target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'mBtnClear'", ImageButton.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'mBtnSave'", Button.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    }

    @Override
    public void unbind() {
        SetTransferMobileActivity target = this.target;
        // target is cleared on the first unbind, so a repeated call throws instead of silently
        // succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mEtMobile = null;
        target.mTvWarn = null;
        target.mBtnClear = null;
        target.mBtnSave = null;
        target.mBtnDelete = null;
    }
}
