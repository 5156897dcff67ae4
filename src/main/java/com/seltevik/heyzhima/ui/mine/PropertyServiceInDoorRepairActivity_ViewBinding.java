/*
 * Binds the activity's annotated view fields. The constructor looks up each view by id in the
 * source view and casts it to the field's type, assigning the result to the matching field. unbind
 * clears those fields and the link to the activity, and a second call throws.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class PropertyServiceInDoorRepairActivity_ViewBinding implements Unbinder {
    private PropertyServiceInDoorRepairActivity target;

    public PropertyServiceInDoorRepairActivity_ViewBinding(PropertyServiceInDoorRepairActivity target) {
        // Without an explicit source, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyServiceInDoorRepairActivity_ViewBinding(PropertyServiceInDoorRepairActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes the lookup fail, and the description
        // string names the field in the error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTrAddress = Utils.findRequiredViewAsType(source, R.id.trAddress, "field 'mTrAddress'", TableRow.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
        target.mTrTime = Utils.findRequiredViewAsType(source, R.id.trTime, "field 'mTrTime'", TableRow.class);
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'mEtDesc'", EditText.class);
        target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'mRvPhoto'", RecyclerView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        PropertyServiceInDoorRepairActivity target = this.target;
        // A cleared target marks bindings already released, so repeat calls fail instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvAddress = null;
        target.mTrAddress = null;
        target.mTvTime = null;
        target.mTrTime = null;
        target.mEtDesc = null;
        target.mRvPhoto = null;
        target.mBtnSubmit = null;
    }
}
