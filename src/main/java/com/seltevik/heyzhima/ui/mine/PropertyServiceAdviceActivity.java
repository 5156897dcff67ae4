/*
 * Shows the advice messages for one zone as a chat-style list, oldest at the top and newest at the
 * bottom, and lets the user send text or a photo. Pulling down does the first load when the list
 * is empty and fetches older pages after that, while mIsNeedLoadMore records whether more pages
 * are expected. Presenter callbacks merge each page, sort it by creation time and scroll to the
 * latest message. Each send opens a loading dialog that the send success or fail callback closes.
 * The zone id comes from the intent, and mPresenter must exist before the first refresh because
 * the refresh delegate calls it.
 */
package com.seltevik.heyzhima.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.finalteam.galleryfinal.FunctionConfig;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.PropertyServiceAdviceAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;
import com.seltevik.heyzhima.customviews.fkviews.PhotoSelectPop;
import com.seltevik.heyzhima.data.beans.PropertyServiceAdvice;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServiceAdviceContarct;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServiceAdvicePresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PropertyServiceAdviceActivity extends ZlpBaseActivity implements PropertyServiceAdviceContarct.View{
    private static final String TAG = "PropertyServiceAdviceActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.etInput)
    EditText mEtInput;
    @BindView(R.id.btnSelectPhoto)
    ImageButton mBtnSelectPhoto;
    @BindView(R.id.btnSend)
    Button mBtnSend;

    private PropertyServiceAdviceAdapter mAdviceAdapter;
    /**
     * Created and subscribed in initPresenter and unsubscribed in onDestroy; every list and send
     * request goes through it.
     */
    private PropertyServiceAdviceContarct.Presenter mPresenter;
    /**
     * Zone whose messages are loaded and to which new messages are sent; it is 0 when the intent
     * lacks the extra.
     */
    private int mZoneId;
    /**
     * Created on the first send and reused for every later send.
     */
    private ZlpLoadingDialog mLoadingDialog;
    private PhotoSelectPop mPhotoSelectPop;

    private static final String INTENT_ZONE_ID = "intent_zone_id";
    /**
     * Starts true and is reset only by checkIsNeedLoadMore or by a short load-more result; when
     * false, pulling down only shows a toast.
     */
    private boolean mIsNeedLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_service_advice;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view and a lifecycle binding from the base
        // class.
        mPresenter = new PropertyServiceAdvicePresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    /**
     * Callers should start the screen through this method so the zone id is stored under the key
     * that getIntentData reads.
     */
    public static Intent buildIntent(Context context, int mZoneId) {
        Intent intent = new Intent(context, PropertyServiceAdviceActivity.class);
        intent.putExtra(INTENT_ZONE_ID, mZoneId);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        mZoneId = intent.getIntExtra(INTENT_ZONE_ID, 0);
    }

    @Override
    protected void doAfterCreateView() {
        // Must run before beginRefreshing at the end of this method, because the refresh delegate
        // sends mZoneId to the presenter.
        getIntentData();
        mToolbar.setTitle(R.string.advice);
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only a pull-down header is installed, because older history is fetched by pulling down
        // at the top of the list.
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(this));
        mAdviceAdapter = new PropertyServiceAdviceAdapter(mRvData);
        mRvData.setAdapter(mAdviceAdapter);
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // The same pull gesture does two jobs: an empty adapter requests the first page,
                // and a filled adapter requests the next older page.
                if (mAdviceAdapter.getData() == null || mAdviceAdapter.getData().isEmpty()) {
                    mPresenter.refreshList(PropertyServiceAdviceActivity.this, mZoneId);
                } else {
                    if (mIsNeedLoadMore) {
                        mPresenter.loadMoreList(PropertyServiceAdviceActivity.this, mZoneId);
                    } else {
                        // No presenter call is made on this branch, so the header has to be closed
                        // here or it keeps spinning.
                        mRefreshLayout.endRefreshing();
                        toastMsg(R.string.no_more_data);
                    }
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Returning false turns off footer loading, which leaves pull-down as the only way
                // to page.
                return false;
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly one of the two buttons is visible: empty input shows the photo button
                // and any text shows the send button.
                if (TextUtils.isEmpty(charSequence)) {
                    mBtnSend.setVisibility(View.GONE);
                    mBtnSelectPhoto.setVisibility(View.VISIBLE);
                } else {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mBtnSelectPhoto.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Fires the delegate right away, and since the adapter is still empty this performs the
        // initial refreshList.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clickView(mBtnSend, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog stays open until onSendMsgSuccess or onSendMsgFail calls
                // dismissDialog.
                showLoadingDialog();
                mPresenter.sendText(PropertyServiceAdviceActivity.this, mZoneId, mEtInput.getText().toString());
            }
        });
        clickView(mBtnSelectPhoto, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showPhotoSelectPop();
            }
        });
    }

    @Override
    public void toastMsg(int msgRes) {
        APPUtil.showToast(this, getString(msgRes));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public void onRefreshListSuccess(List<PropertyServiceAdvice> list) {
        // An empty first page leaves the adapter empty and the flag unchanged, so the next pull
        // calls refreshList again.
        if (list == null || list.isEmpty()) {
            toastMsg(R.string.no_more_data);
            return;
        }
        // Sorting by creation time puts the newest message last, which is why the view then
        // scrolls to the final position.
        mAdviceAdapter.setData(sortMsgList(list));
        checkIsNeedLoadMore(list);
        if (mAdviceAdapter.getItemCount() > 0) {
            mRvData.scrollToPosition(mAdviceAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onLoadMoreListSuccess(List<PropertyServiceAdvice> list) {
        // Once this branch sets the flag to false, no code path sets it back, because later pulls
        // only toast and never call the presenter again.
        if (list == null || list.size() <= 1) { // 因为每次都要去掉第一个，所以要多给一个
            mIsNeedLoadMore = false;
            toastMsg(R.string.no_more_data);
            return;
        }
        // The adapter's own list is extended in place and re-sorted, so older messages slot in
        // ahead of the newer ones.
        List<PropertyServiceAdvice> dataList = mAdviceAdapter.getData();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        list.remove(0); // 去掉第一个
        dataList.addAll(list);
        mAdviceAdapter.setData(sortMsgList(dataList));
        // The check uses the trimmed list: a page of 10 becomes 9 after removal and turns paging
        // off, so a page must return at least 11 items to keep it on.
        checkIsNeedLoadMore(list);
    }

    @Override
    public void onSendMsgSuccess(PropertyServiceAdvice response) {
        // Clearing the input also fires the TextWatcher, which swaps the send button back to the
        // photo button.
        mEtInput.setText("");
        dismissDialog();
        // The sent message takes the avatar from the locally stored login info before it is shown.
        if (null != response && null != LoginSpUtil.getUserInfo(this)) {
            response.setUserAvatar(LoginSpUtil.getUserInfo(this).getUserAvatar());
        }
        // Appended at the end without re-sorting, on the assumption that a message just sent is
        // the newest one.
        mAdviceAdapter.addLastItem(response);
        if (mAdviceAdapter.getItemCount() > 0) {
            mRvData.scrollToPosition(mAdviceAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onSendMsgFail() {
        dismissDialog();
    }

    @Override
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
    }

    /**
     * Left empty because the presenter is created directly in initPresenter.
     */
    @Override
    public void setPresenter(PropertyServiceAdviceContarct.Presenter presenter) {

    }

    /**
     * Sorts the given list in place and returns it, or returns a new empty list for null or empty
     * input. For example, creation times 300, 100, 200 become 100, 200, 300. Collections.sort is
     * stable, so messages with equal times keep their relative order.
     */
    private List<PropertyServiceAdvice> sortMsgList(List<PropertyServiceAdvice> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return new ArrayList<>();
        }
        Collections.sort(dataList, new Comparator<PropertyServiceAdvice>() {
            @Override
            public int compare(PropertyServiceAdvice c1, PropertyServiceAdvice c2) {
                if (c1.getAdviceCreated() == c2.getAdviceCreated()) {
                    return 0;
                }
                return c1.getAdviceCreated() > c2.getAdviceCreated() ? 1 : -1;
            }
        });
        return dataList;
    }

    private void checkIsNeedLoadMore(List<PropertyServiceAdvice> list) {
        // A page with fewer than 10 items is taken as the last page; for example, 7 items turns
        // paging off and 10 items keeps it on.
        if (null == list || list.isEmpty() || list.size() < 10) {
            mIsNeedLoadMore = false;
        } else {
            mIsNeedLoadMore = true;
        }
    }

    private void showPhotoSelectPop() {
        if (mPhotoSelectPop == null) {
            // Built once with crop, edit and preview turned on, and reused each time the popup
            // opens.
            FunctionConfig functionConfig = new FunctionConfig.Builder()
                    .setEnableCrop(true).setEnableEdit(true).setEnablePreview(true).build();
            mPhotoSelectPop = new PhotoSelectPop(this, functionConfig);
            mPhotoSelectPop.setOnPhotoSelectCallback(new PhotoSelectPop.OnPhotoSelectCallback() {
                @Override
                public void onSuccess(String photoPath) {
                    // The loading dialog opens only when a photo path arrives; onFail does
                    // nothing, so no dialog is left open.
                    showLoadingDialog();
                    mPresenter.sendImage(PropertyServiceAdviceActivity.this, mZoneId, photoPath);
                }
                @Override
                public void onFail() {
                }
            });
        }
        // Guards against calling show again while the popup is already on screen.
        if (!mPhotoSelectPop.isShowing()) {
            mPhotoSelectPop.show();
        }
    }

    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ZlpLoadingDialog(this, getString(R.string.posting));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissDialog() {
        // The dialog is null if nothing has been sent yet.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
