/*
 * Shows a fixed explanatory dialog from dialog_open_door_pwd_introduce, styled with MyDialogStyle,
 * whose only control is a button that dismisses it.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltevik.heyzhima.R;

public class OpenDoorPwdIntroduceDialog extends Dialog {

	private TextView mTvSure;
	private View mView;
	private Context mContext;

	public OpenDoorPwdIntroduceDialog(Context context) {
		this(context, 0);
	}

	public OpenDoorPwdIntroduceDialog(Context context, int theme) {
		super(context, R.style.MyDialogStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_door_pwd_introduce, null);
		setContentView(mView);
		mTvSure = (TextView) mView.findViewById(R.id.tvSure);
		// No callback is offered, so callers can only observe that the dialog is dismissed.
		mTvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

}
