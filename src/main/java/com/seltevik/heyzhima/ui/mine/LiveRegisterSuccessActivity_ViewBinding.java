/*
 * Binds the toolbar and the return and edit buttons into LiveRegisterSuccessActivity, requiring
 * each view to exist with its type, and clears them on unbind.
 */
package com.seltevik.heyzhima.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class LiveRegisterSuccessActivity_ViewBinding implements Unbinder {
	private LiveRegisterSuccessActivity target;

	public LiveRegisterSuccessActivity_ViewBinding(LiveRegisterSuccessActivity target) {
		// Without a root, the window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	public LiveRegisterSuccessActivity_ViewBinding(LiveRegisterSuccessActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mBtnReturn = Utils.findRequiredViewAsType(source, R.id.btnReturn, "field 'mBtnReturn'", Button.class);
		target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'mBtnEdit'", Button.class);
	}

	@Override
	public void unbind() {
		LiveRegisterSuccessActivity target = this.target;
		// A second unbind fails here because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mBtnReturn = null;
		target.mBtnEdit = null;
	}
}
