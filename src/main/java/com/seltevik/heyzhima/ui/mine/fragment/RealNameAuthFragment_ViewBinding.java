/*
 * Binds RealNameAuthFragment's name field, ID card field and confirm button from a root view by
 * id, and clears those fields again on unbind.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RealNameAuthFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind sets it to null, which also makes a second unbind
     * detectable.
     */
    private RealNameAuthFragment target;

    @UiThread
    public RealNameAuthFragment_ViewBinding(RealNameAuthFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // string names the field in that error.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
        target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'mEtIdCard'", EditText.class);
        target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'mBtnSure'", Button.class);
    }

    @Override
    public void unbind() {
        RealNameAuthFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtIdCard = null;
        target.mBtnSure = null;
    }
}
