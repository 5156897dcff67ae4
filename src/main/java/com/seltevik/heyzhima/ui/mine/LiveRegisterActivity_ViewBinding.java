/*
 * Binds the views of the live registration form to LiveRegisterActivity's fields. These cover
 * name, sex, nation and ID card; census and living addresses; householder; marriage, culture and
 * politics status; industry and work; the come, live and leave times; and the submit and cancel
 * buttons. The constructor fills the fields from a root view, and unbind sets each one back to
 * null. Every lookup is required, so the layout must hold each ID with the stated type, or binding
 * stops with an error.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class LiveRegisterActivity_ViewBinding implements Unbinder {
	private LiveRegisterActivity target;

	public LiveRegisterActivity_ViewBinding(LiveRegisterActivity target) {
		// The one-argument form searches the window's decor view, so the content view must be set
		// before it runs.
		this(target, target.getWindow().getDecorView());
	}

	public LiveRegisterActivity_ViewBinding(LiveRegisterActivity target, View source) {
		this.target = target;

		// Each call finds the view by its ID under source and casts it to the given class; the
		// quoted text names the field in the error raised when the view is missing or has another
		// type.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
		target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
		target.mTvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'mTvNation'", TextView.class);
		target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'mEtIdCard'", EditText.class);
		target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", TextView.class);
		target.mTvCensusAddress = Utils.findRequiredViewAsType(source, R.id.tvCensusAddress, "field 'mTvCensusAddress'", TextView.class);
		target.mEtCensusAddressDetail = Utils.findRequiredViewAsType(source, R.id.etCensusAddressDetail, "field 'mEtCensusAddressDetail'", EditText.class);
		target.mTvCensusType = Utils.findRequiredViewAsType(source, R.id.tvCensusType, "field 'mTvCensusType'", TextView.class);
		target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'mEtMobile'", EditText.class);
		target.mTvLiveAddress = Utils.findRequiredViewAsType(source, R.id.tvLiveAddress, "field 'mTvLiveAddress'", TextView.class);
		target.mEtLiveAddressDetail = Utils.findRequiredViewAsType(source, R.id.etLiveAddressDetail, "field 'mEtLiveAddressDetail'", EditText.class);
		target.mTvLiveRoomType = Utils.findRequiredViewAsType(source, R.id.tvLiveRoomType, "field 'mTvLiveRoomType'", TextView.class);
		target.mTvLiveReasonType = Utils.findRequiredViewAsType(source, R.id.tvLiveReasonType, "field 'mTvLiveReasonType'", TextView.class);
		target.mTvLiveType = Utils.findRequiredViewAsType(source, R.id.tvLiveType, "field 'mTvLiveType'", TextView.class);
		target.mEtHouseHolderName = Utils.findRequiredViewAsType(source, R.id.etHouseHolderName, "field 'mEtHouseHolderName'", EditText.class);
		target.mCbHouseHolderName = Utils.findRequiredViewAsType(source, R.id.cbHouseHolderName, "field 'mCbHouseHolderName'", CheckBox.class);
		target.mEtHouseHolderIdCard = Utils.findRequiredViewAsType(source, R.id.etHouseHolderIdCard, "field 'mEtHouseHolderIdCard'", EditText.class);
		target.mTvRelationshipWithHouseHolder = Utils.findRequiredViewAsType(source, R.id.tvRelationshipWithHouseHolder, "field 'mTvRelationshipWithHouseHolder'", TextView.class);
		target.mTvMarriageStatus = Utils.findRequiredViewAsType(source, R.id.tvMarriageStatus, "field 'mTvMarriageStatus'", TextView.class);
		target.mTvCultureStatus = Utils.findRequiredViewAsType(source, R.id.tvCultureStatus, "field 'mTvCultureStatus'", TextView.class);
		target.mTvPoliticsStatus = Utils.findRequiredViewAsType(source, R.id.tvPoliticsStatus, "field 'mTvPoliticsStatus'", TextView.class);
		target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'mTvIndustry'", TextView.class);
		target.mEtWorkUnit = Utils.findRequiredViewAsType(source, R.id.etWorkUnit, "field 'mEtWorkUnit'", EditText.class);
		target.mCbWorkUnit = Utils.findRequiredViewAsType(source, R.id.cbWorkUnit, "field 'mCbWorkUnit'", CheckBox.class);
		target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tvWorkAddress, "field 'mTvWorkAddress'", TextView.class);
		// The work address rows are bound as TableRow containers, not only through the views
		// inside them, so the activity holds the rows themselves.
		target.mTrWorkAddress = Utils.findRequiredViewAsType(source, R.id.trWorkAddress, "field 'mTrWorkAddress'", TableRow.class);
		target.mEtWorkAddress = Utils.findRequiredViewAsType(source, R.id.etWorkAddress, "field 'mEtWorkAddress'", EditText.class);
		target.mTrWorkAddressDetail = Utils.findRequiredViewAsType(source, R.id.trWorkAddressDetail, "field 'mTrWorkAddressDetail'", TableRow.class);
		target.mTvComeTime = Utils.findRequiredViewAsType(source, R.id.tvComeTime, "field 'mTvComeTime'", TextView.class);
		target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tvLiveTime, "field 'mTvLiveTime'", TextView.class);
		target.mTvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tvLeaveTime, "field 'mTvLeaveTime'", TextView.class);
		// The buttons are bound only as views; no click handling is set up here.
		target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
		target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
	}

	@Override
	public void unbind() {
		LiveRegisterActivity target = this.target;
		// The target is read into a local and cleared before the fields are nulled, so a repeated
		// unbind fails at this check instead of touching the activity again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every view field leaves the activity holding none of the bound views; each
		// assignment stands alone, so their order has no effect.
		target.mToolbar = null;
		target.mEtName = null;
		target.mTvSex = null;
		target.mTvNation = null;
		target.mEtIdCard = null;
		target.mTvBirthday = null;
		target.mTvCensusAddress = null;
		target.mEtCensusAddressDetail = null;
		target.mTvCensusType = null;
		target.mEtMobile = null;
		target.mTvLiveAddress = null;
		target.mEtLiveAddressDetail = null;
		target.mTvLiveRoomType = null;
		target.mTvLiveReasonType = null;
		target.mTvLiveType = null;
		target.mEtHouseHolderName = null;
		target.mCbHouseHolderName = null;
		target.mEtHouseHolderIdCard = null;
		target.mTvRelationshipWithHouseHolder = null;
		target.mTvMarriageStatus = null;
		target.mTvCultureStatus = null;
		target.mTvPoliticsStatus = null;
		target.mTvIndustry = null;
		target.mEtWorkUnit = null;
		target.mCbWorkUnit = null;
		target.mTvWorkAddress = null;
		target.mTrWorkAddress = null;
		target.mEtWorkAddress = null;
		target.mTrWorkAddressDetail = null;
		target.mTvComeTime = null;
		target.mTvLiveTime = null;
		target.mTvLeaveTime = null;
		target.mBtnSubmit = null;
		target.mBtnCancel = null;
	}
}
