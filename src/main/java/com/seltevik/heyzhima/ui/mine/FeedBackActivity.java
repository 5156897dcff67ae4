/*
 * Shows a feedback conversation as a chat list with the oldest message at the top, plus a text box
 * and a photo button for sending new messages. The presenter loads and sends, then reports back
 * through the FeedBackContract.View callbacks here, and this activity sorts, merges and scrolls
 * the list. Pull-down refresh handles both the first load and paging. With an empty list it asks
 * for a fresh list; otherwise it asks for the next page while mIsNeedLoadMore holds. That flag is
 * shared state: each page's size sets it, and a page that brings nothing new clears it.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.finalteam.galleryfinal.FunctionConfig;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.FeedbackMsgAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.fkviews.PhotoSelectPop;
import com.seltevik.heyzhima.data.beans.FeedbackMsg;
import com.seltevik.heyzhima.ui.mine.presenter.FeedBackContract;
import com.seltevik.heyzhima.ui.mine.presenter.FeedbackPresenter;
import com.seltevik.heyzhima.ui.others.ImagePreviewActivity;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedBackActivity extends ZlpBaseActivity implements FeedBackContract.View {

	public static Intent buildIntent(Context context) {
		return new Intent(context, FeedBackActivity.class);
	}

	/**
	 * These fields are package-private, not private, so FeedBackActivity_ViewBinding can assign
	 * these views from the layout.
	 */
	Toolbar mToolbar;
	RecyclerView mRvData;
	BGARefreshLayout mRefreshLayout;
	EditText mEtInput;
	ImageButton mBtnSelectPhoto;
	Button mBtnSend;

	private FeedBackContract.Presenter mPresenter;
	private PhotoSelectPop mPhotoSelectPop;
	private FeedbackMsgAdapter mMsgAdapter;
	/**
	 * Starts true, is reset from each page's size by checkIsNeedLoadMore, and is cleared by
	 * loadMoreListSuccess when a page adds nothing. While it is false, pulling down only shows the
	 * no-more-data toast.
	 */
	private boolean mIsNeedLoadMore = true;


	@Override
	public int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void doAfterCreateView() {
		mToolbar.setTitle(R.string.feedback);
		mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mMsgAdapter = new FeedbackMsgAdapter(mRvData);
		mRvData.setAdapter(mMsgAdapter);
		mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(this));
		mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// An empty or null adapter list means nothing has loaded yet, so the pull acts as
				// a first load; with data shown, it asks for another page.
				if (mMsgAdapter.getData() != null && !mMsgAdapter.getData().isEmpty()) {
					if (mIsNeedLoadMore) {
						mPresenter.loadMoreList(FeedBackActivity.this);
					} else {
						// The refresh header must be closed here, because no presenter call is
						// made that would lead to endRefresh.
						mRefreshLayout.endRefreshing();
						toastMsg(R.string.no_more_data);
					}
				} else {
					mPresenter.refreshList(FeedBackActivity.this);
				}
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// Returning false declines the pull-up load, so paging happens only through the
				// pull-down path above.
				return false;
			}
		});
		// Starts the first load at once; the delegate uses mPresenter, so initPresenter must have
		// assigned it by the time the refresh fires.
		mRefreshLayout.beginRefreshing();
		mEtInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Exactly one of the send and photo buttons is visible: the photo button while the
				// box is empty, the send button once it has text.
				if (TextUtils.isEmpty(s)) {
					mBtnSend.setVisibility(View.GONE);
					mBtnSelectPhoto.setVisibility(View.VISIBLE);
				} else {
					mBtnSend.setVisibility(View.VISIBLE);
					mBtnSelectPhoto.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void initPresenter() {
		// bindToLifecycle ties the presenter's streams to this activity's lifecycle; subscribe is
		// paired with unsubscribe in onDestroy.
		mPresenter = new FeedbackPresenter(this, this.bindToLifecycle());
		mPresenter.subscribe();
	}

	@Override
	protected void onDestroy() {
		mPresenter.unsubscribe();
		super.onDestroy();
	}

	@Override
	protected void setListener() {
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				  finish();
			}
		});
		// Sends the raw text as typed; the box is cleared in sendMsgSuccess, not here.
		clickView(mBtnSend, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				mPresenter.sendTextMsg(FeedBackActivity.this, mEtInput.getText().toString());
			}
		});

		clickView(mBtnSelectPhoto, new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				showPhotoSelectPop();
			}
		});
		// mMsgAdapter is created in doAfterCreateView, so this must run after it. Only taps on a
		// row's ivContent view open the preview.
		mMsgAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
			@Override
			public void onItemChildClick(ViewGroup parent, View childView, int position) {
				if (childView.getId() == R.id.ivContent) {
					toSeeBigImage(mMsgAdapter.getItem(position).getFbImage());
				}
			}
		});
	}


	/**
	 * Wraps the single image string in a list because the preview screen takes a list of Uris.
	 */
	private void toSeeBigImage(String uri) {
		ArrayList<Uri> uris = new ArrayList<>();
		uris.add(Uri.parse(uri));
		startActivity(ImagePreviewActivity.buileIntent(this, uris));
	}

	@Override
	public void toastMsg(int strRes) {
		APPUtil.showToast(this, getString(strRes));
	}

	@Override
	public void toastMsg(String msg) {
		APPUtil.showToast(this, msg);
	}

	@Override
	public void onGetListDataError() {

	}

	@Override
	public void refreshListSuccess(List<FeedbackMsg> list) {
		// A null result is shown as no more data and then handled as an empty list, which clears
		// the adapter and turns paging off.
		if (list == null) {
			toastMsg(R.string.no_more_data);
			list = new ArrayList<>();
		}
		mMsgAdapter.setData(sortMsgList(list));
		checkIsNeedLoadMore(list);
		// After the ascending sort the newest message is last, so scrolling to the last index
		// shows it; an empty list skips the scroll, since its last index would be -1.
		if (mMsgAdapter.getItemCount() > 0) {
			mRvData.scrollToPosition(mMsgAdapter.getItemCount() - 1);
		}
	}

	@Override
	public void loadMoreListSuccess(List<FeedbackMsg> list) {
		//a single item means nothing new was loaded
		if (list == null || list.size() <= 1) {
			mIsNeedLoadMore = false;
			toastMsg(R.string.no_more_data);
		} else {
			// The page is merged into the list the adapter already holds, and the whole list is
			// then re-sorted so the new items fall into time order.
			List<FeedbackMsg> oldData = mMsgAdapter.getData();
			if (oldData == null) {
				oldData = new ArrayList<>();
			}
			// The size is checked before the first item is removed, so a returned page of 10
			// keeps paging on.
			checkIsNeedLoadMore(list);
			list.remove(0);//the first item is old data
			oldData.addAll(list);
			mMsgAdapter.setData(sortMsgList(oldData));
		}
	}

	@Override
	public void sendMsgSuccess(FeedbackMsg msg) {
		mEtInput.setText("");
		// The sent message is appended at the end without re-sorting.
		mMsgAdapter.addLastItem(msg);
		if (mMsgAdapter.getItemCount() > 0) {
			mRvData.scrollToPosition(mMsgAdapter.getItemCount() - 1);
		}
	}

	@Override
	public void endRefresh() {
		// Both the refresh and load-more states are closed, so one callback serves either kind of
		// request.
		mRefreshLayout.endRefreshing();
		mRefreshLayout.endLoadingMore();
	}

	@Override
	public void setPresenter(FeedBackContract.Presenter presenter) {

	}

	/**
	 * Sorts the given list in place, ascending by fbCreated, and returns that same list; null or
	 * empty input yields a new empty list. For example, times 300, 100, 200 become 100, 200, 300.
	 */
	private List<FeedbackMsg> sortMsgList(List<FeedbackMsg> list) {
		if (list == null || list.isEmpty()) {
			return new ArrayList<FeedbackMsg>();
		}
		Collections.sort(list, new Comparator<FeedbackMsg>() {
			@Override
			public int compare(FeedbackMsg o1, FeedbackMsg o2) {
				if (o1.getFbCreated() == o2.getFbCreated()) {
					return 0;
				}
				return o1.getFbCreated() > o2.getFbCreated() ? 1 : -1;
			}
		});
		return list;
	}

	//at least 10 items means there may be more data
	private void checkIsNeedLoadMore(List<FeedbackMsg> list) {
		// For example, a page of 9 sets the flag false, and a page of 10 or more sets it true.
		if (list == null || list.isEmpty() || list.size() < 10) {
			mIsNeedLoadMore = false;
		} else {
			mIsNeedLoadMore = true;
		}
	}

	private void showPhotoSelectPop() {
		// The popup is built only once, with crop, edit and preview enabled, and is reused on
		// later taps.
		if (mPhotoSelectPop == null) {
			mPhotoSelectPop = new PhotoSelectPop(this, new FunctionConfig.Builder()
					.setEnableCrop(true)
					.setEnableEdit(true)
					.setEnablePreview(true)
					.build());
			mPhotoSelectPop.setOnPhotoSelectCallback(new PhotoSelectPop.OnPhotoSelectCallback() {
				@Override
				public void onSuccess(String path) {
					// Each chosen photo's path goes straight to the presenter as an image message;
					// a failed pick does nothing.
					mPresenter.sendImgMsg(FeedBackActivity.this, path);
				}

				@Override
				public void onFail() {

				}
			});
		}
		// Stops show from being called on a popup that is already up, for example after a repeated
		// tap.
		if (!mPhotoSelectPop.isShowing()) {
			mPhotoSelectPop.show();
		}
	}

}
