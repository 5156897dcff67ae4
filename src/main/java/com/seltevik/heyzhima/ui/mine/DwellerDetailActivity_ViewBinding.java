/*
 * Connects the member-detail activity's view fields to the views in its layout and later releases
 * them. The constructor looks up every view by id and assigns it to a field on the activity.
 * unbind() sets all of those fields back to null. unbind() can run only once per binding instance.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class DwellerDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind(), and that null is what
     * marks the bindings as already cleared.
     */
    private DwellerDetailActivity target;

    public DwellerDetailActivity_ViewBinding(DwellerDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the whole window is searched for
        // each id.
        this(target, target.getWindow().getDecorView());
    }

    public DwellerDetailActivity_ViewBinding(DwellerDetailActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType fails if the id is missing or the view has a
        // different class. The quoted field name appears in that error so the failing binding can
        // be found.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvDwellerName = Utils.findRequiredViewAsType(source, R.id.tvDwellerName, "field 'mTvDwellerName'", TextView.class);
        target.mTvMembers = Utils.findRequiredViewAsType(source, R.id.tvMembers, "field 'mTvMembers'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mTrTransferManager = Utils.findRequiredViewAsType(source, R.id.trTransferManager, "field 'mTrTransferManager'", TableRow.class);
        // The divider lines are bound through findRequiredView with no cast, so these fields are
        // plain View types.
        target.mLineTransferManager = Utils.findRequiredView(source, R.id.lineTransferManager, "field 'mLineTransferManager'");
        target.mTrSetManager = Utils.findRequiredViewAsType(source, R.id.trSetManager, "field 'mTrSetManager'", TableRow.class);
        target.mLineSetManager = Utils.findRequiredView(source, R.id.lineSetManager, "field 'mLineSetManager'");
        target.mTvCallInTransfer = Utils.findRequiredViewAsType(source, R.id.tvCallInTransfer, "field 'mTvCallInTransfer'", TextView.class);
        target.mTrInCallTransfer = Utils.findRequiredViewAsType(source, R.id.trInCallTransfer, "field 'mTrInCallTransfer'", TableRow.class);
        target.mTvCallType = Utils.findRequiredViewAsType(source, R.id.tvCallType, "field 'mTvCallType'", TextView.class);
        target.mTrSetCallType = Utils.findRequiredViewAsType(source, R.id.trSetCallType, "field 'mTrSetCallType'", TableRow.class);
        target.mTrDredgeCard = Utils.findRequiredViewAsType(source, R.id.trDredgeCard, "field 'mTrDredgeCard'", TableRow.class);
        target.mLineDredgeCard = Utils.findRequiredView(source, R.id.lineDredgeCard, "field 'mLineDredgeCard'");
        target.mTrCardManage = Utils.findRequiredViewAsType(source, R.id.trCardManage, "field 'mTrCardManage'", TableRow.class);
        target.mLineCardManage = Utils.findRequiredView(source, R.id.lineCardManage, "field 'mLineCardManage'");
        target.mTrWhetherAcceptCall = Utils.findRequiredViewAsType(source, R.id.trWhetherAcceptCall, "field 'mTrWhetherAcceptCall'", TableRow.class);
        target.mIvCallSwitch = Utils.findRequiredViewAsType(source, R.id.ivCallSwitch, "field 'mIvCallSwitch'", ImageView.class);
        target.mBtnQuitRoom = Utils.findRequiredViewAsType(source, R.id.btnQuitRoom, "field 'mBtnQuitRoom'", TextView.class);
        target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'mTvCardNum'", TextView.class);
        target.mLineAcceptCall = Utils.findRequiredView(source, R.id.lineAcceptCall, "field 'mLineAcceptCall'");
        target.mTvAcceptCallTime = Utils.findRequiredViewAsType(source, R.id.tvAcceptCallTime, "field 'mTvAcceptCallTime'", TextView.class);
        target.mTrAcceptCallTime = Utils.findRequiredViewAsType(source, R.id.trAcceptCallTime, "field 'mTrAcceptCallTime'", TableRow.class);
    }

    @Override
    public void unbind() {
        DwellerDetailActivity target = this.target;
        // A second unbind() call reaches this point with a null target and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so any later call fails at the
        // check above.
        this.target = null;

        // Nulling each field stops the activity from holding view references after it is unbound.
        target.mToolbar = null;
        target.mTvDwellerName = null;
        target.mTvMembers = null;
        target.mContainer = null;
        target.mTrTransferManager = null;
        target.mLineTransferManager = null;
        target.mTrSetManager = null;
        target.mLineSetManager = null;
        target.mTvCallInTransfer = null;
        target.mTrInCallTransfer = null;
        target.mTvCallType = null;
        target.mTrSetCallType = null;
        target.mTrDredgeCard = null;
        target.mLineDredgeCard = null;
        target.mTrCardManage = null;
        target.mLineCardManage = null;
        target.mTrWhetherAcceptCall = null;
        target.mIvCallSwitch = null;
        target.mBtnQuitRoom = null;
        target.mTvCardNum = null;
        target.mLineAcceptCall = null;
        target.mTvAcceptCallTime = null;
        target.mTrAcceptCallTime = null;
    }
}
