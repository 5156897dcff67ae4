/*
 * Looks up the six views of the feedback screen under a root view, stores them in
 * FeedBackActivity's fields, and clears them again on unbind. Each lookup is required, so a
 * missing or wrongly typed view stops binding with an error that names the field.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.seltevik.heyzhima.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
	private FeedBackActivity target;

	public FeedBackActivity_ViewBinding(FeedBackActivity target) {
		// With no root given, the window's decor view is searched, so the activity's content must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mRvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRvData'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
		target.mEtInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mEtInput'", EditText.class);
		target.mBtnSelectPhoto = Utils.findRequiredViewAsType(source, R.id.btnSelectPhoto, "field 'mBtnSelectPhoto'", ImageButton.class);
		target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", Button.class);
	}

	@Override
	public void unbind() {
		FeedBackActivity target = this.target;
		// Because target is cleared right after this check, a second unbind fails here instead of
		// running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mRvData = null;
		target.mRefreshLayout = null;
		target.mEtInput = null;
		target.mBtnSelectPhoto = null;
		target.mBtnSend = null;
	}
}
