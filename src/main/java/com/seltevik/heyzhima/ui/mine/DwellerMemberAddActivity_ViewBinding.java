/*
 * Binds the add-member activity's toolbar, navigation line, tab underlines, tab containers and tab
 * row to views in its layout, and releases them on unbind. unbind() clears the target first, so a
 * second call throws.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class DwellerMemberAddActivity_ViewBinding implements Unbinder {
    private DwellerMemberAddActivity target;

    public DwellerMemberAddActivity_ViewBinding(DwellerMemberAddActivity target) {
        // The decor view is the lookup root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public DwellerMemberAddActivity_ViewBinding(DwellerMemberAddActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The navigation line is bound without a cast because its field is a plain View.
        target.mLineNavigation = Utils.findRequiredView(source, R.id.lineNavigation, "field 'mLineNavigation'");
        target.mIvLineAuthCode = Utils.findRequiredViewAsType(source, R.id.ivLineAuthCode, "field 'mIvLineAuthCode'", ImageView.class);
        target.mLlAuthCode = Utils.findRequiredViewAsType(source, R.id.llAuthCode, "field 'mLlAuthCode'", LinearLayout.class);
        target.mIvLineAddDirect = Utils.findRequiredViewAsType(source, R.id.ivLineAddDirect, "field 'mIvLineAddDirect'", ImageView.class);
        target.mLlAddDirect = Utils.findRequiredViewAsType(source, R.id.llAddDirect, "field 'mLlAddDirect'", LinearLayout.class);
        target.mTrTab = Utils.findRequiredViewAsType(source, R.id.trTab, "field 'mTrTab'", TableRow.class);
    }

    @Override
    public void unbind() {
        DwellerMemberAddActivity target = this.target;
        // A repeated unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLineNavigation = null;
        target.mIvLineAuthCode = null;
        target.mLlAuthCode = null;
        target.mIvLineAddDirect = null;
        target.mLlAddDirect = null;
        target.mTrTab = null;
    }
}
