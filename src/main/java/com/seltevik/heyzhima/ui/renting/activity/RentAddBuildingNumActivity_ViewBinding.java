/*
 * Fills each bound view field of RentAddBuildingNumActivity by looking up its id in a root view,
 * and sets the fields back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Butterknife's findRequiredViewAsType fails when a view is
 * missing or has the wrong type. unbind can run only once per binding: the target is cleared
 * first, and a second call throws IllegalStateException.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RentAddBuildingNumActivity_ViewBinding implements Unbinder {
    private RentAddBuildingNumActivity target;

    public RentAddBuildingNumActivity_ViewBinding(RentAddBuildingNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RentAddBuildingNumActivity_ViewBinding(RentAddBuildingNumActivity target, View source) {
        this.target = target;

        target.rbTabletNum = Utils.findRequiredViewAsType(source, R.id.rb_tablet_num, "field 'rbTabletNum'", RadioButton.class);
        target.rbElementNum = Utils.findRequiredViewAsType(source, R.id.rb_element_num, "field 'rbElementNum'", RadioButton.class);
        target.etElementNum = Utils.findRequiredViewAsType(source, R.id.et_element_num, "field 'etElementNum'", EditText.class);
        target.etTabletNum = Utils.findRequiredViewAsType(source, R.id.et_tablet_num, "field 'etTabletNum'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.tRight = Utils.findRequiredViewAsType(source, R.id.t_right, "field 'tRight'", TextView.class);
        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    }

    @Override
    public void unbind() {
        RentAddBuildingNumActivity target = this.target;
        // Clearing target before the fields makes any later unbind call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbTabletNum = null;
        target.rbElementNum = null;
        target.etElementNum = null;
        target.etTabletNum = null;
        target.etNum = null;
        target.tRight = null;
        target.tvReturn = null;
    }
}
