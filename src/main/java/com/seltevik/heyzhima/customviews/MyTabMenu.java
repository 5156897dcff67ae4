/*
 * Compound view for one tab entry. Every constructor chains to the three-argument one, which
 * inflates view_my_tab_menu straight into this LinearLayout and keeps the icon and label views for
 * setIvAndTv to fill later.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.DensityUtils;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.FrescoHelper;

public class MyTabMenu extends LinearLayout {

	private SimpleDraweeView mIvMenu;
	private TextView mTvMenu;

	private Context mContext;
	private View mContentView;
	
	public MyTabMenu(Context context) {
		this(context, null);
	}

	public MyTabMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyTabMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.view_my_tab_menu, this);
		mIvMenu = (SimpleDraweeView) mContentView.findViewById(R.id.ivMenu);
		mTvMenu = (TextView) mContentView.findViewById(R.id.tvMenu);
	}
	
	/**
	 * Loads the icon through FrescoHelper resized to 44dp square. An empty or null URL skips
	 * loading and leaves the current image, while the text is set either way.
	 */
	public void setIvAndTv(String iconUrl, String text){
		if(!TextUtils.isEmpty(iconUrl)){
			FrescoHelper.loadResizeImage(mIvMenu, Uri.parse(iconUrl), DensityUtils.dip2px(mContext, 44), DensityUtils.dip2px(mContext, 44));
		}
		mTvMenu.setText(text);
	}

}
