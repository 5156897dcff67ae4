/*
 * Shows a popup anchored at the bottom that offers map choices. The constructor inflates
 * map_window, hides one choice depending on type, sets up the window and routes all four clickable
 * views to one shared listener. Taps on a choice are reported through OnPostClickListener with a
 * code, while cancel and rl_map dismiss the window.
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

public class MapWindow extends PopupWindow {
	private Context context;
	private TextView tv_gd;
	private TextView tv_baidu;
	private TextView tv_cancle;
	private RelativeLayout rl_map;
	private int type;

	public MapWindow(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
		initalize();
	}

	private void initalize() {
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.map_window, null);
		tv_gd = (TextView) view.findViewById(R.id.tv_gd);
		tv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
		tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		rl_map = (RelativeLayout) view.findViewById(R.id.rl_map);

		// Type 102 leaves only tv_gd, type 101 leaves only tv_baidu, and any other value shows
		// both. The codes match those sent back on click: for example, type 101 shows tv_baidu,
		// whose tap reports 101.
		if (type == 102) {
			tv_baidu.setVisibility(View.GONE);
		}
		if(type==101){
			tv_gd.setVisibility(View.GONE);
		}
		setContentView(view);
		initWindow();

		tv_gd.setOnClickListener(onClickListener);
		tv_baidu.setOnClickListener(onClickListener);
		tv_cancle.setOnClickListener(onClickListener);
		rl_map.setOnClickListener(onClickListener);
	}

	private void initWindow() {
		setBackgroundDrawable(new BitmapDrawable());
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not focusable, but touches outside the popup are delivered to it through
		// setOutsideTouchable.
		setFocusable(false);
		setOutsideTouchable(true);
		update();
	}

	public void showAtBottom(View view) {
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Choosing an option does not dismiss the popup; the registered listener has to do
			// that, and with no listener the tap does nothing.
			case R.id.tv_baidu:
				if (OnPostClickListener != null)
					OnPostClickListener.onButtonCallBack(101);
				break;
			case R.id.tv_gd:
				if (OnPostClickListener != null)
					OnPostClickListener.onButtonCallBack(102);
				break;
			case R.id.tv_cancle:
			case R.id.rl_map:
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
