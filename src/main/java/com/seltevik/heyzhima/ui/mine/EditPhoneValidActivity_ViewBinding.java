/*
 * Looks up the toolbar, phone text, get-code text, code input and submit button of
 * EditPhoneValidActivity by id and writes them into its fields; unbind sets them back to null.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class EditPhoneValidActivity_ViewBinding implements Unbinder {
    private EditPhoneValidActivity target;

    public EditPhoneValidActivity_ViewBinding(EditPhoneValidActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditPhoneValidActivity_ViewBinding(EditPhoneValidActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, naming
        // the field in its message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        EditPhoneValidActivity target = this.target;
        // Unbinding twice throws, since the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvPhone = null;
        target.mTvGetCode = null;
        target.mEtCode = null;
        target.mBtnSubmit = null;
    }
}
