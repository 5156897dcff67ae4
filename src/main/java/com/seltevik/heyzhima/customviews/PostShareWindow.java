/*
 * Shows a share popup that reports the chosen target by code through OnPostClickListener. The
 * constructor inflates find_house_share, sets up the window and sends the taps of all five
 * clickable views to one shared listener. The three targets and cancel map to the public SHARE_
 * constants, and only a tap on rl_share dismisses the window here.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevik.heyzhima.R;

public class PostShareWindow extends PopupWindow {

	/**
	 * Codes passed to onButtonCallBack, one for each reported view.
	 */
	public static final int SHARE_WX = 0;
	public static final int SHARE_PYQ = 1;
	public static final int SHARE_QQ = 2;
	public static final int SHARE_CANCLE = 3;
	private Context context;
	private RelativeLayout rl_wx;
	private RelativeLayout rl_pyq;
	private RelativeLayout rl_qq;
	private RelativeLayout rl_share;
	private TextView tv_cancle;

	public PostShareWindow(Context context) {
		super(context);
		this.context = context;
		initalize();
	}

	private void initalize() {
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.find_house_share, null);
		rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
		rl_wx = (RelativeLayout) view.findViewById(R.id.rl_wx);
		rl_pyq = (RelativeLayout) view.findViewById(R.id.rl_pyq);
		rl_qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
		tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

		setContentView(view);
		initWindow();

		rl_wx.setOnClickListener(onClickListener);
		rl_pyq.setOnClickListener(onClickListener);
		rl_qq.setOnClickListener(onClickListener);
		tv_cancle.setOnClickListener(onClickListener);
		rl_share.setOnClickListener(onClickListener);
	}

	private void initWindow() {
		setBackgroundDrawable(new BitmapDrawable());
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Touches outside the window do not close it; it closes through dismiss(), for example on
		// a tap on rl_share.
		setFocusable(false);
		setOutsideTouchable(false);
		update();
	}

	/**
	 * Despite its name, this centers the window in the anchor's window with no offset.
	 */
	public void showAtBottom(View view) {
		showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.rl_wx:
				if (OnPostClickListener != null)
					OnPostClickListener.onButtonCallBack(SHARE_WX);
				break;
			case R.id.rl_pyq:
				if (OnPostClickListener != null)
					OnPostClickListener.onButtonCallBack(SHARE_PYQ);
				break;
			case R.id.rl_qq:
				if (OnPostClickListener != null)
					OnPostClickListener.onButtonCallBack(SHARE_QQ);
				break;
			// Cancel only reports SHARE_CANCLE and leaves dismissal to the listener; with no
			// listener set, the popup stays open.
			case R.id.tv_cancle:
				if (OnPostClickListener != null)
					OnPostClickListener.onButtonCallBack(SHARE_CANCLE);
				break;
			case R.id.rl_share:
				dismiss();
				break;
			default:
				break;
			}
		}
	};
	public OnPostClickListener OnPostClickListener;

	public void setOnPostClickListener(OnPostClickListener onPostClickListener) {
		OnPostClickListener = onPostClickListener;
	}

	public interface OnPostClickListener {
		void onButtonCallBack(int type);
	}
}
