/*
 * Shows a dialog after a door failed to open, with a tip, an icon, a password view and up to three
 * buttons. The Builder creates the dialog at once together with its DwellerKey, and each chained
 * call writes straight into the views, so create() only returns that same instance. show() fills
 * in the password from the key's device id every time it is called. Each button calls the matching
 * OnTwoBtnClickListener method when a listener is set, and then dismisses the dialog.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.utils.OpenDoorPwdCalculator;

public class OpenDoorFailDialog extends Dialog {

	private TextView mTvLeft;
	private TextView mTvRight;
	private ImageView mIvClose;
	private ImageView mIvIcon;
	private TextView mTvTip;

	private PwdTextView mTvPwd;

	private Context mContext;
	private View mContentView;
	private OnTwoBtnClickListener mOnTwoBtnClickListener;
	
	private DwellerKey mDwellerKey;

	/**
	 * Private so that only the Builder creates instances; init looks up and wires the views before
	 * setContentView.
	 */
	private OpenDoorFailDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_door_fail_tip, null);
		init();
		setContentView(mContentView);
	}

	/**
	 * Recomputes the password on every call, even when the dialog is already showing; the
	 * isShowing check only keeps super.show() from running twice. It needs the key that the
	 * Builder set.
	 */
	@Override
	public void show() {
		mTvPwd.setText(OpenDoorPwdCalculator.generatePassword(mDwellerKey.getDeviceId()));
		if(!isShowing()){
			super.show();
		}
	}
	
	private void setKey(DwellerKey key){
		mDwellerKey = key;
	}
	
	private void setTip(String text) {
		mTvTip.setText(text);
	}

	private void setPwd(String pwd){
		mTvPwd.setText(pwd);
	}
	
	private void setIcon(int resId) {
		mIvIcon.setImageResource(resId);
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the hidden close icon keeps its space in the layout,
	 * while the side buttons use GONE and give up theirs.
	 */
	private void setIsCloseShow(boolean isShow) {
		mIvClose.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}

	private void setRightText(String text) {
		mTvRight.setText(text);
	}

	private void setLeftText(String text) {
		mTvLeft.setText(text);
	}

	private void setRightVisible(boolean visible) {
		mTvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setLeftVisible(boolean visible) {
		mTvLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setTwoBtnClickListener(OnTwoBtnClickListener listener) {
		mOnTwoBtnClickListener = listener;
	}

	private void init() {
		mTvLeft = (TextView) mContentView.findViewById(R.id.tvLeft);
		mTvRight = (TextView) mContentView.findViewById(R.id.tvRight);
		mTvTip = (TextView) mContentView.findViewById(R.id.tvTip);
		mTvPwd = (PwdTextView) mContentView.findViewById(R.id.tvPwd);
		mIvIcon = (ImageView) mContentView.findViewById(R.id.ivIcon);
		mIvClose = (ImageView) mContentView.findViewById(R.id.ivClose);
		mIvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In all three handlers the listener is called before dismiss().
				if (mOnTwoBtnClickListener != null) {
					mOnTwoBtnClickListener.onClose();
				}
				dismiss();
			}
		});
		mTvLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnTwoBtnClickListener != null) {
					mOnTwoBtnClickListener.onLeftClick();
				}
				dismiss();
			}
		});
		mTvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnTwoBtnClickListener != null) {
					mOnTwoBtnClickListener.onRightClick();
				}
				dismiss();
			}
		});
	}

	/**
	 * Holds the dialog itself rather than settings, so calling create() twice returns the same
	 * object and calls made after create() still change it.
	 */
	public static class Builder {

		private OpenDoorFailDialog mInstance;

		public Builder(Context context, DwellerKey key) {
			mInstance = new OpenDoorFailDialog(context);
			mInstance.setKey(key);
		}

		public Builder tip(String text) {
			mInstance.setTip(text);
			return this;
		}
		
		public Builder icon(int resId) {
			mInstance.setIcon(resId);
			return this;
		}

		public Builder isCloseShow(boolean isShow) {
			mInstance.setIsCloseShow(isShow);
			return this;
		}

		public Builder rightText(String text) {
			mInstance.setRightText(text);
			return this;

		}

		public Builder leftText(String text) {
			mInstance.setLeftText(text);
			return this;

		}

		public Builder rightVisible(boolean visible) {
			mInstance.setRightVisible(visible);
			return this;
		}

		public Builder leftVisible(boolean visible) {
			mInstance.setLeftVisible(visible);
			return this;
		}

		public Builder onTwoBtnClickListener(OnTwoBtnClickListener listener) {
			mInstance.setTwoBtnClickListener(listener);
			return this;
		}

		public OpenDoorFailDialog create() {
			return mInstance;
		}
	}

	public interface OnTwoBtnClickListener {
		void onLeftClick();

		void onRightClick();
		
		void onClose();
	}
}
