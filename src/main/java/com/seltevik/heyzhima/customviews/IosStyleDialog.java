/*
 * Builds an iOS-look confirmation dialog from a Builder that only holds settings. build() hands
 * the Builder to the private constructor, which inflates dialog_ios_style, looks up the views,
 * copies the Builder's values into them and wires the click handlers, all before setContentView.
 * The Builder is read only during that construction, so changing it after build() does not alter a
 * dialog already made. Its single-button flag picks between one button that reports to the
 * single-button listener and a row of cancel and sure buttons that report to the two-button
 * listener. Every button dismisses the dialog before its callback runs.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;

public class IosStyleDialog extends Dialog {

	private Button mBtnSingle;
	private Button mBtnSure;
	private Button mBtnCancel;

	private TextView mTvTitle;
	private SimpleDraweeView mIvTitle;
	private TextView mTvContent;
	private TextView mTvSubContent;
	private Context mContext;
	private View mContentView;
	private Builder mBuilder;
	private TableRow mTrButton;
	
	/**
	 * Private, so instances come only from Builder.build(); init fills and wires the views before
	 * setContentView, so the dialog is complete when shown.
	 */
	private IosStyleDialog(Context context, Builder builder) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		mBuilder = builder;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_ios_style, null);
		init(mContentView);
		setContentView(mContentView);
	}

	private void init(View view) {
		mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
		mIvTitle = (SimpleDraweeView) view.findViewById(R.id.ivTitle);
		mTvContent = (TextView) view.findViewById(R.id.tvContent);
		mTvSubContent = (TextView) view.findViewById(R.id.tvSubContent);
		mTrButton = (TableRow) view.findViewById(R.id.trBtn);
		
		mBtnSure = (Button) view.findViewById(R.id.btnSure);
		mBtnCancel = (Button) view.findViewById(R.id.btnCancel);
		mBtnSingle = (Button) view.findViewById(R.id.btnSingle);
		
		configByBuilder(mBuilder);
		setListener(mBuilder);
	}

	/**
	 * The title text and the title image are each shown only when set (non-empty text, non-null
	 * Uri) and hidden otherwise, so the title can be text, image, both or neither.
	 */
	private void configByBuilder(final Builder builder) {
		if (TextUtils.isEmpty(builder.getTitle())) {
			mTvTitle.setVisibility(View.GONE);
		} else {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvTitle.setText(builder.getTitle());
		}
		if (builder.getIvTitleUri() == null) {
			mIvTitle.setVisibility(View.GONE);
		} else {
			mIvTitle.setVisibility(View.VISIBLE);
			mIvTitle.setImageURI(builder.getIvTitleUri());
		}
		// -1 (DEFAULT_RES_ID) means no color was chosen and the layout's color stays; any other
		// value is passed to setTextColor as is.
		if(builder.getTitleColorResId() != -1){
			mTvTitle.setTextColor(builder.getTitleColorResId());
		}
		
		// Content is always set. The sub-content view is only ever made visible here, never
		// hidden, so when the sub-content is empty the view keeps the visibility the layout gives
		// it.
		mTvContent.setText(builder.getContent());
		if(!TextUtils.isEmpty(builder.getSubContent())){
			mTvSubContent.setVisibility(View.VISIBLE);
			mTvSubContent.setText(builder.getSubContent());
		}
		// Single mode hides the whole two-button row and two-button mode hides the single button,
		// so only one set of buttons is visible.
		if (builder.isSingleBtn()) {
			mTrButton.setVisibility(View.GONE);
			mBtnSingle.setVisibility(View.VISIBLE);
			configBtn(mBtnSingle, builder.getBtnSingleColorResId(), builder.getBtnSingleText());
		} else {
			mTrButton.setVisibility(View.VISIBLE);
			mBtnSingle.setVisibility(View.GONE);
			configBtn(mBtnCancel, builder.getBtnCancelColorResId(), builder.getBtnCancelText());
			configBtn(mBtnSure, builder.getBtnSureColorResId(), builder.getBtnSureText());
		}
	}
	
	/**
	 * Keeps the layout's color when given the -1 sentinel and the layout's text when given null or
	 * empty text, so a Builder that sets nothing shows the layout defaults.
	 */
	private void configBtn(final Button button, int colorResId, String text){
		if(colorResId != -1){
			button.setTextColor(colorResId);
		}
		if(!TextUtils.isEmpty(text)){
			button.setText(text);
		}
	}

	/**
	 * Wires only the buttons of the chosen mode, matching the visibility set in configByBuilder.
	 * Each handler dismisses first and then calls the listener if one was given, so without a
	 * listener the button just closes the dialog.
	 */
	private void setListener(final Builder builder) {
		if (builder.isSingleBtn()) {
			mBtnSingle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					if (builder.getSingleBtnClickListener() != null) {
						builder.getSingleBtnClickListener().onSingleBtnClick();
					}
				}
			});
		} else {
			mBtnSure.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					if (builder.getTwoBtnClickListener() != null) {
						builder.getTwoBtnClickListener().onBtnSureClick();
					}
				}
			});
			mBtnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					if (builder.getTwoBtnClickListener() != null) {
						builder.getTwoBtnClickListener().onBtnCancelClick();
					}
				}
			});
		}
	}

	/**
	 * Collects settings through chained setters and touches no views until build(). Each build()
	 * call makes a new dialog from the current values, so one Builder can produce several dialogs.
	 */
	public static class Builder {
		/**
		 * Sentinel for no color chosen. The three button color fields and the title color start at
		 * it, so they are skipped unless a setter replaces the value.
		 */
		private static final int DEFAULT_RES_ID = -1;

		private Context mContext;
		private boolean mIsSingleBtn;
		private String mTitle;
		private int mTitleColorResId = DEFAULT_RES_ID;
		private String mContent;
		private String mSubContent;
		private String mBtnSureText;
		private String mBtnCancelText;
		private String mBtnSingleText;
		private int mBtnSureColorResId = DEFAULT_RES_ID;
		private int mBtnCancelColorResId = DEFAULT_RES_ID;
		private int mBtnSingleColorResId = DEFAULT_RES_ID;

		private Uri mIvTitleUri;
		private OnIosStyleDialogSingleBtnClickListener mSingleBtnClickListener;
		private OnIosStyleDialogTwoBtnClickListener mTwoBtnClickListener;

		private IosStyleDialog mDialog;

		public Builder(Context context) {
			mContext = context;
		}

		public boolean isSingleBtn() {
			return mIsSingleBtn;
		}

		/**
		 * Defaults to false, so without this call the dialog gets the cancel/sure pair.
		 */
		public Builder setSingleBtn(boolean isSingleBtn) {
			mIsSingleBtn = isSingleBtn;
			return this;
		}

		public String getTitle() {
			return mTitle;
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}
		
		public int getTitleColorResId() {
			return mTitleColorResId;
		}

		public Builder setTitleColorResId(int titleColorResId) {
			mTitleColorResId = titleColorResId;
			return this;
		}

		public String getContent() {
			return mContent;
		}

		public Builder setContent(String content) {
			mContent = content;
			return this;
		}

		public String getSubContent() {
			return mSubContent;
		}

		public Builder setSubContent(String subContent) {
			mSubContent = subContent;
			return this;
		}

		public String getBtnSureText() {
			return mBtnSureText;
		}

		public Builder setBtnSureText(String btnSureText) {
			mBtnSureText = btnSureText;
			return this;
		}

		public String getBtnCancelText() {
			return mBtnCancelText;
		}

		public Builder setBtnCancelText(String btnCancelText) {
			mBtnCancelText = btnCancelText;
			return this;
		}

		public String getBtnSingleText() {
			return mBtnSingleText;
		}

		public Builder setBtnSingleText(String btnSingleText) {
			mBtnSingleText = btnSingleText;
			return this;
		}

		public int getBtnSureColorResId() {
			return mBtnSureColorResId;
		}

		public Builder setBtnSureColorResId(int btnSureColorResId) {
			mBtnSureColorResId = btnSureColorResId;
			return this;
		}

		public int getBtnCancelColorResId() {
			return mBtnCancelColorResId;
		}

		public Builder setBtnCancelColorResId(int btnCancelColorResId) {
			mBtnCancelColorResId = btnCancelColorResId;
			return this;
		}

		public int getBtnSingleColorResId() {
			return mBtnSingleColorResId;
		}

		public Builder setBtnSingleColorResId(int btnSingleColorResId) {
			mBtnSingleColorResId = btnSingleColorResId;
			return this;
		}

		public Builder setIvTitleUri(Uri uri){
			mIvTitleUri = uri;
			return this;
		}
		public Uri getIvTitleUri() {
			return mIvTitleUri;
		}

		public OnIosStyleDialogSingleBtnClickListener getSingleBtnClickListener() {
			return mSingleBtnClickListener;
		}

		public Builder setSingleBtnClickListener(OnIosStyleDialogSingleBtnClickListener singleBtnClickListener) {
			mSingleBtnClickListener = singleBtnClickListener;
			return this;
		}

		public OnIosStyleDialogTwoBtnClickListener getTwoBtnClickListener() {
			return mTwoBtnClickListener;
		}

		public Builder setTwoBtnClickListener(OnIosStyleDialogTwoBtnClickListener twoBtnClickListener) {
			mTwoBtnClickListener = twoBtnClickListener;
			return this;
		}

		public IosStyleDialog build() {
			return new IosStyleDialog(mContext, this);
		}
	}

	public interface OnIosStyleDialogSingleBtnClickListener {
		void onSingleBtnClick();
	}

	/**
	 * Which method runs depends on whether sure or cancel was tapped; both run after the dialog is
	 * dismissed.
	 */
	public interface OnIosStyleDialogTwoBtnClickListener {
		void onBtnSureClick();
		void onBtnCancelClick();
	}
}
