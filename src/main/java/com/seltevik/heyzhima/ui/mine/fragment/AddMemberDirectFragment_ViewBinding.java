/*
 * Binds the add-member form's thirteen views to the fragment's fields by id, and sets them all
 * back to null on unbind so these fields hold no view references afterwards.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class AddMemberDirectFragment_ViewBinding implements Unbinder{

    /**
     * Held until unbind. A null value afterwards marks the binding as cleared.
     */
    private AddMemberDirectFragment target;

    /**
     * The root view to search must be passed in; unlike the activity binding, there is no
     * constructor that falls back to a window.
     */
    public AddMemberDirectFragment_ViewBinding(AddMemberDirectFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws, with the quoted
        // field name in the message. The layout must therefore contain all thirteen ids with these
        // types.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'",
                EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'mEtMobile'",
                EditText.class);
        target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rbMan, "field 'mRbMan'",
                RadioButton.class);
        target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rbWoman, "field 'mRbWoman'",
                RadioButton.class);
        target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'mEtIdCard'",
                EditText.class);
        target.mRbOwner = Utils.findRequiredViewAsType(source, R.id.rbOwner, "field 'mRbOwner'",
                RadioButton.class);
        target.mRbResident = Utils.findRequiredViewAsType(source, R.id.rbResident, "field 'mRbResident'",
                RadioButton.class);
        target.mRbRenter = Utils.findRequiredViewAsType(source, R.id.rbRenter, "field 'mRbRenter'",
                RadioButton.class);
        target.mEtRoomCardNum = Utils.findRequiredViewAsType(source, R.id.etRoomCardNum,
                "field 'mEtRoomCardNum'", EditText.class);
        target.mLlCardNum = Utils.findRequiredViewAsType(source, R.id.llCardNum, "field 'mLlCardNum'",
                LinearLayout.class);
        target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'mBtnAdd'",
                Button.class);
        // setListener attaches the fragment's checked-change listener to these two groups, so they
        // must be bound before that method runs.
        target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'mRgSex'",
                RadioGroup.class);
        target.mRgIdentity = Utils.findRequiredViewAsType(source, R.id.rgIdentity, "field 'mRgIdentity'",
                RadioGroup.class);
    }

    @Override
    public void unbind() {
        AddMemberDirectFragment target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtName = null;
        target.mEtMobile = null;
        target.mRbMan = null;
        target.mRbWoman = null;
        target.mEtIdCard = null;
        target.mRbOwner = null;
        target.mRbResident = null;
        target.mRbRenter = null;
        target.mEtRoomCardNum = null;
        target.mLlCardNum = null;
        target.mBtnAdd = null;
        target.mRgSex = null;
        target.mRgIdentity = null;
    }

}
