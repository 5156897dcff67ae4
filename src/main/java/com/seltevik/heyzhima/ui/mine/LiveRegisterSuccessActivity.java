/*
 * Confirms a submitted live registration and lets the user go back or reopen the form with the
 * submitted data. The data arrives in the launch intent as a Gson-serialized LiveRegisterPostBean.
 * A sticky LiveRegisterEditSuccessEvent replaces it, so Edit opens the most recent version this
 * screen has received. EventBus registration starts in doAfterCreateView and ends in onDestroy.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.LiveRegisterPostBean;
import com.seltevik.heyzhima.eventbusmsg.LiveRegisterEditSuccessEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRegisterSuccessActivity extends ZlpBaseActivity {

	private static final String TAG = LiveRegisterSuccessActivity.class.getSimpleName();
	private static final String INTENT_LIVE_REGISTER_POST_BEAN = "intent_live_register_post_bean";

	/**
	 * The bean travels as JSON text, so it needs no Parcelable support; a null bean adds no extra,
	 * and the screen then holds no data.
	 */
	public static Intent buildIntent(Context context, LiveRegisterPostBean postBean) {
		Intent intent = new Intent(context, LiveRegisterSuccessActivity.class);
		if (postBean != null) {
			intent.putExtra(INTENT_LIVE_REGISTER_POST_BEAN, new Gson().toJson(postBean));
		}
		return intent;
	}

	Toolbar mToolbar;
	Button mBtnReturn;
	Button mBtnEdit;

	private LiveRegisterPostBean mPostBean;


	@Override
	public int getLayoutId() {
		return R.layout.activity_live_register_success;
	}

	@Override
	protected void doAfterCreateView() {
		// Reading the intent before registering matters: a sticky event is delivered on
		// registration and so overrides the bean taken from the intent.
		getIntentData();
		mToolbar.setTitle(R.string.live_register);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void setListener() {
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		clickView(mBtnReturn, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				finish();
			}
		});
		clickView(mBtnEdit, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				toEdit();
			}
		});
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		String postBeanStr = intent.getStringExtra(INTENT_LIVE_REGISTER_POST_BEAN);
		// A missing or empty extra leaves mPostBean null, and toEdit then passes that null on as
		// it is.
		if (!TextUtils.isEmpty(postBeanStr)) {
			LiveRegisterPostBean postBean = new Gson().fromJson(postBeanStr, LiveRegisterPostBean.class);
			mPostBean = postBean;
		}
	}

	private void toEdit() {
		startActivity(LiveRegisterActivity.buildIntent(this, mPostBean, false));
	}

	/**
	 * Being sticky, an event posted before this screen registered still arrives, on the main
	 * thread. A non-null event replaces mPostBean even when the bean inside it is null.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEditSuccess(LiveRegisterEditSuccessEvent event) {
		if (event == null) {
			return;
		}
		mPostBean = event.getLiveRegisterPostBean();
	}
}
