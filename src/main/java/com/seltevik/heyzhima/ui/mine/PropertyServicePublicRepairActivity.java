/*
 * Lets the user file a public repair request with an address, a description and up to four photos,
 * then submit it through the presenter. Photos live in the grid adapter as path strings, followed
 * by a "photo_add" sentinel that draws the add tile and is dropped again whenever more than three
 * photos are present. Submitting checks the two text fields and shows a loading dialog. If photos
 * exist, the presenter uploads them first and calls onUploadImageSuccess with their URLs, and that
 * method then posts the request. On success the history screen opens and this one finishes; on
 * failure only the dialog closes.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.PropertyServiceSelectImageAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;
import com.seltevik.heyzhima.customviews.fkviews.PhotoMutiSelectPop;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServicePublicRepairContract;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServicePublicRepairPresenter;
import com.seltevik.heyzhima.ui.others.ImagePreviewActivity;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PropertyServicePublicRepairActivity extends ZlpBaseActivity implements PropertyServicePublicRepairContract.View {
    private static final String TAG = PropertyServicePublicRepairActivity.class.getSimpleName();
    private static final String INTENT_ZONE_ID = "intent_zone_id";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.rvPhoto)
    RecyclerView mRvPhoto;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;

    private PropertyServicePublicRepairContract.Presenter mPresenter;

    private PropertyServiceSelectImageAdapter mSelectImageAdapter;
    private PhotoMutiSelectPop mPhotoMutiSelectPop;

    private ZlpLoadingDialog mLoadingDialog;

    /**
     * Zone taken from the launching intent; stays 0 when the intent or extra is missing. It is
     * sent with the request and passed to the history screen.
     */
    private int mZoneId;

    public static Intent buildIntent(Context context, int zoneId) {
        Intent intent = new Intent(context, PropertyServicePublicRepairActivity.class);
        intent.putExtra(INTENT_ZONE_ID, zoneId);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mZoneId = intent.getIntExtra(INTENT_ZONE_ID, 0);
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        MobclickAgentEventUtil.recordEvent("PublicRepair");
        mToolbar.setTitle(R.string.public_repair);
        mToolbar.inflateMenu(R.menu.menu_history);
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mSelectImageAdapter = new PropertyServiceSelectImageAdapter(mRvPhoto);
        mRvPhoto.setAdapter(mSelectImageAdapter);
        // The sentinel starts as the only item, so an empty form shows just the add tile.
        mSelectImageAdapter.addLastItem("photo_add");
    }

    @Override
    protected void initPresenter() {
        // subscribe here is paired with unsubscribe in onDestroy, which runs before super so the
        // presenter is released while the activity still exists.
        mPresenter = new PropertyServicePublicRepairPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_service_public_repair;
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
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.history) {
                    // Uses the same zone and the same value 2 as the post in
                    // postCreatePublicRepair. Returning false leaves the menu event unconsumed.
                    startActivity(RepairHistoryActivity.buildIntent(PropertyServicePublicRepairActivity.this, mZoneId, 2));
                }
                return false;
            }
        });
        mSelectImageAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The sentinel is always last, so a photo's adapter position equals its index in
                // getPhotoList and can be handed straight to the preview.
                if ("photo_add".equals(
                        mSelectImageAdapter.getItem(position))) {
                    showSelectPhotoPop();
                } else {
                    if (getPhotoList() == null) {
                        return;
                    }
                    ArrayList<Uri> list = new ArrayList<>();
                    for (int i = 0; i < getPhotoList().size(); i++) {
                        list.add(FrescoHelper.getFileUri(getPhotoList().get(i)));
                    }
                    startActivity(ImagePreviewActivity.buileIntent(
                            PropertyServicePublicRepairActivity.this, list, position));
                }
            }
        });
        mSelectImageAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the delete icon inside a cell removes the photo; taps elsewhere fall to the
                // item click listener above.
                if (childView.getId() == R.id.ivDelete) {
                    removePhoto(position);
                }
            }
        });
        clickView(mBtnSubmit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                createPublicRepair();
            }
        });
    }

    @Override
    public void toastMsg(int id) {
        APPUtil.showToast(this, getString(id));
    }

    @Override
    public void toastMsg(String tip) {
        APPUtil.showToast(this, tip);
    }

    /**
     * Second half of the photo path: the uploaded URLs, not the local paths, go into the request.
     */
    @Override
    public void onUploadImageSuccess(List<String> urls) {
        postCreatePublicRepair(urls);
    }

    @Override
    public void onCreatePublicRepairSuccess() {
        dismissLoadingDialog();
        // The history screen is opened before finish so the user lands on it with this form gone
        // from the back stack.
        startActivity(RepairHistoryActivity.buildIntent(this, mZoneId, 2));
        finish();
    }

    @Override
    public void onCreatePublicRepairFail() {
        ZlpLog.d(TAG, "create public repair fail");
        // The form and its photos stay filled, so submitting again repeats the whole upload and
        // post.
        dismissLoadingDialog();
    }

    /**
     * The presenter is created and kept in initPresenter, so nothing is stored here.
     */
    @Override
    public void setPresenter(PropertyServicePublicRepairContract.Presenter presenter) {

    }

    private void showSelectPhotoPop() {
        // A fresh picker is built on each tap, capped at the number of photos that can still be
        // added.
        mPhotoMutiSelectPop = new PhotoMutiSelectPop(this, getReleaseImageCount());
        mPhotoMutiSelectPop.setOnPhotoSelectCallback(new PhotoMutiSelectPop.OnPhotoSelectCallback() {
            @Override
            public void onSuccess(List<String> photoList) {
                if (photoList == null || getReleaseImageCount() == 0) {
                    return;
                }
                // The sentinel is taken off so new photos go in front of it, then put back only
                // while fewer than four items remain. Example: one photo plus sentinel, pick two,
                // giving one item, then three, then four with the sentinel added again.
                if ("photo_add"
                        .equals(mSelectImageAdapter.getLastItem())) {
                    mSelectImageAdapter.removeItem(mSelectImageAdapter.getLastItem());
                }
                mSelectImageAdapter.addMoreData(photoList);
                if (mSelectImageAdapter.getItemCount() < 4) {
                    mSelectImageAdapter.addLastItem("photo_add");
                }
            }

            @Override
            public void onFail() {

            }
        });
        if (!mPhotoMutiSelectPop.isShowing()) {
            mPhotoMutiSelectPop.show();
        }
    }

    // Number of photos that can still be picked; the trailing "add" item occupies one adapter slot
    private int getReleaseImageCount() {
        // Examples: sentinel only (1 item) gives 5-1=4; three photos plus sentinel (4 items) gives
        // 1; four photos and no sentinel gives 0, which onSuccess treats as full.
        if (mSelectImageAdapter.getItemCount() >= 4) {
            if ("photo_add".equals(mSelectImageAdapter.getLastItem())) {
                return 1;
            }
            return 0;
        } else {
            return 5 - mSelectImageAdapter.getItemCount();
        }
    }

    private void removePhoto(int position) {
        mSelectImageAdapter.removeItem(position);
        // Example: four photos and no sentinel; removing one leaves a path last, so the sentinel
        // comes back. If the sentinel was already last, nothing is added.
        if (!TextUtils.isEmpty(mSelectImageAdapter.getLastItem())
                && !"photo_add".equals(mSelectImageAdapter.getLastItem())) {
            mSelectImageAdapter.addLastItem("photo_add");
        }
    }

    /**
     * Returns a new list, never null, holding the photo paths in grid order without the sentinel.
     */
    private List<String> getPhotoList() {
        List<String> list = new ArrayList<>();
        if (mSelectImageAdapter.getData() != null) {
            for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                if (!"photo_add".equals(mSelectImageAdapter.getData().get(i))) {
                    list.add(mSelectImageAdapter.getData().get(i));
                }
            }
        }
        return list;
    }

    private void createPublicRepair() {
        // The address is checked before the content, so only the first empty field is reported.
        if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
            toastMsg(R.string.please_input_address);
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            toastMsg(R.string.please_input_your_detail_situation);
            return;
        }
        showLoadingDialog();
        // The sentinel is present whenever there are fewer than four photos, so more than one item
        // means at least one photo; a single item is the sentinel alone, and the post carries no
        // images.
        if (mSelectImageAdapter.getItemCount() > 1) {
            mPresenter.createPublicRepairUploadImg(this, getPhotoList());
        } else {
            postCreatePublicRepair(null);
        }
    }

    private void postCreatePublicRepair(List<String> imgList) {
        // Sends the zone, the description, the image URLs (null when there are none), the current
        // time in milliseconds and the address, together with the constants 2 and 0.
        mPresenter.createPublicRepair(this, mZoneId, mEtContent.getText().toString(),
                imgList, 2, System.currentTimeMillis(), mEtAddress.getText().toString(), 0);
    }

    private void showLoadingDialog() {
        // Created once and reused, so repeated submits do not stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ZlpLoadingDialog(this, getString(R.string.posting));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
