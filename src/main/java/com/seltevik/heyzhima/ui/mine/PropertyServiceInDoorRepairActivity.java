/*
 * Runs the indoor repair request form: the presenter loads the rooms of the zone passed in the
 * intent, and the user picks a room and a visit time, types a description and may attach photos.
 * Submitting validates the form and shows a loading dialog. When photos are attached, the
 * presenter uploads them first, and its onUploadImageSuccess callback then posts the request with
 * the returned paths. Photo tiles and a trailing "photo_add" placeholder tile share one adapter
 * list, so where and whether the placeholder appears drives the photo limit and the preview
 * indexes.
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
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.elladex.baseframe.utils.APPUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.PropertyServiceSelectImageAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;
import com.seltevik.heyzhima.customviews.fkviews.PhotoMutiSelectPop;
import com.seltevik.heyzhima.customviews.fkviews.picker.SinglePickerPop;
import com.seltevik.heyzhima.data.beans.PlotRoom;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServiceInDoorRepairContract;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServiceInDoorRepairPresenter;
import com.seltevik.heyzhima.ui.others.ImagePreviewActivity;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc 物业报修——室内报修
 */

public class PropertyServiceInDoorRepairActivity extends ZlpBaseActivity implements PropertyServiceInDoorRepairContract.View {

    private static final String TAG = "PropertyServiceInDoorRepairActivity";

    /**
     * Extra key for the zone id; buildIntent writes it and getIntentData reads it.
     */
    private static final String INTENT_ZONE_ID = "intent_zone_id";

    private PropertyServiceInDoorRepairContract.Presenter mPresenter;
    private SinglePickerPop mRoomSelectPop;
    private TimePickerDialog mTimePickerDialog;
    /**
     * Visit time in milliseconds from the picker; it stays zero until a time is picked, and
     * checkInput catches that through the empty time text first.
     */
    private long mSelectedTime;
    private int mZoneId;
    /**
     * Holds the selected photo paths in order, followed by the "photo_add" tile while fewer than
     * four photos are chosen.
     */
    private PropertyServiceSelectImageAdapter mSelectImageAdapter;
    private ZlpLoadingDialog mLoadingDialog;
    private PhotoMutiSelectPop mPhotoMutiSelectPop;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.trAddress)
    TableRow mTrAddress;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.trTime)
    TableRow mTrTime;
    @BindView(R.id.etDesc)
    EditText mEtDesc;
    @BindView(R.id.rvPhoto)
    RecyclerView mRvPhoto;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;

    /**
     * Starting the screen through this keeps the zone id under the same key that getIntentData
     * reads.
     */
    public static Intent buildIntent(Context context, int zoneId) {
        Intent intent = new Intent(context, PropertyServiceInDoorRepairActivity.class);
        intent.putExtra(INTENT_ZONE_ID, zoneId);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra gives zone 0, which is then used for the room lookup, the history screen
        // and the submission.
        mZoneId = intent.getIntExtra(INTENT_ZONE_ID, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_service_indoor_repair;
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        MobclickAgentEventUtil.recordEvent("IndoorRepair");
        mToolbar.setTitle(R.string.indoor_repair);
        mToolbar.inflateMenu(R.menu.menu_history);
        // mPresenter must already be set by initPresenter. The rooms arrive later through
        // onGetRoomListSuccess, so the address row does nothing until then.
        mPresenter.getRoomName(this, mZoneId);

        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        // setListener attaches listeners to this adapter, so this method has to run before it.
        mSelectImageAdapter = new PropertyServiceSelectImageAdapter(mRvPhoto);
        mRvPhoto.setAdapter(mSelectImageAdapter);
        // Seeds the grid with only the add tile.
        mSelectImageAdapter.addLastItem("photo_add");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PropertyServiceInDoorRepairPresenter(this, this.bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        // Stops presenter work before the activity is torn down.
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.history:
                        startActivity(RepairHistoryActivity.buildIntent(PropertyServiceInDoorRepairActivity.this, mZoneId, 1));
                        break;
                    default:
                        break;
                }
                // Returning false reports the menu item as not handled.
                return false;
            }
        });
        clickView(mTrAddress, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // the room list may not have been loaded yet
                if (mRoomSelectPop != null) {
                    mRoomSelectPop.show();
                }
            }
        });
        clickView(mTrTime, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showTimePickerDialog();
            }
        });
        clickView(mBtnSubmit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                createInDoorRepair();
            }
        });
        mSelectImageAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
                String item = mSelectImageAdapter.getItem(position);
                if ("photo_add".equals(item)) {
                    showSelectPhotoPop();
                } else if (getPhotoList() != null) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    for (int i = 0; i < getPhotoList().size(); i++) {
                        uriList.add(FrescoHelper.getFileUri(getPhotoList().get(i)));
                    }
                    startActivity(ImagePreviewActivity.buileIntent(PropertyServiceInDoorRepairActivity.this, uriList, position));
                }
            }
        });
        mSelectImageAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                if (view.getId() == R.id.ivDelete) {
                    removePhoto(position);
                }
            }
        });
    }

    @Override
    public void setPresenter(PropertyServiceInDoorRepairContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int resId) {
        APPUtil.showToast(this, getString(resId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public void onGetRoomListSuccess(final List<PlotRoom> roomList) {
        // The popup and its listener are built once. The listener keeps the first room list, and
        // later calls do not replace the popup's data.
        if (mRoomSelectPop == null) {
            mRoomSelectPop = new SinglePickerPop(this);
            mRoomSelectPop.setOnSureClickListener(new SinglePickerPop.OnSureClickListener() {
                @Override
                public void onSureClick(int position) {
                    mTvAddress.setText(roomList.get(position).getCommNamePath());
                }
            });
            mRoomSelectPop.setData(roomList);
        }
        // A zone with exactly one room gets its address filled in without opening the picker.
        if (roomList != null && roomList.size() == 1) {
            mTvAddress.setText(roomList.get(0).getCommNamePath());
        }
    }

    @Override
    public void onUploadImageSuccess(List<String> photoPath) {
        //上传图片成功，进行后续操作
        postCreateInDoorRepair(photoPath);
    }

    @Override
    public void onCreateInDoorRepairSuccess() {
        dismissLoadingDialog();
        startActivity(RepairHistoryActivity.buildIntent(this, mZoneId, 1));
        finish();
    }

    @Override
    public void onCreateInDoorRepairFail() {
        dismissLoadingDialog();
    }

    private void showTimePickerDialog() {
        // Built once and reused; the wheel starts at the current time.
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog.Builder()
                    .setType(Type.MONTH_DAY_HOUR_MIN)
                    .setTitleStringId(getString(R.string.empty))
                    .setCyclic(false)
                    .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // The stored milliseconds are compared with the current time again
                            // when the form is submitted.
                            mSelectedTime = millseconds;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            mTvTime.setText(sdf.format(new Date(millseconds)));
                        }
                    })
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .build();
        }
        // Keeps a second tap from showing the dialog fragment while it is already visible.
        if (!mTimePickerDialog.isVisible()) {
            mTimePickerDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    private void showSelectPhotoPop() {
        // A new popup is made on each tap, capped at the count that getReleaseImageCount allows.
        mPhotoMutiSelectPop = new PhotoMutiSelectPop(this, getReleaseImageCount());
        mPhotoMutiSelectPop.setOnPhotoSelectCallback(new PhotoMutiSelectPop.OnPhotoSelectCallback() {
            @Override
            public void onSuccess(List<String> photoPaths) {
                if (photoPaths == null || getReleaseImageCount() == 0) {
                    return;
                }
                // The placeholder is removed so new photos land before it, and it is re-added only
                // while under four items. For example, with one photo plus the placeholder and two
                // photos picked, the list drops to 1, grows to 3, and gets the placeholder back
                // for 4 items.
                if ("photo_add".equals(mSelectImageAdapter.getLastItem())) {
                    mSelectImageAdapter.removeItem(mSelectImageAdapter.getLastItem());
                }
                mSelectImageAdapter.addMoreData(photoPaths);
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

    /**
     * Counts how many more photos may be picked. The placeholder alone (1 item) gives 4, and two
     * photos plus the placeholder (3 items) give 2. Three photos plus the placeholder (4 items)
     * give 1, and four photos with no placeholder give 0.
     */
    private int getReleaseImageCount() {
        int count = 0;
        if (mSelectImageAdapter.getItemCount() >= 4) {
            if ("photo_add".equals(mSelectImageAdapter.getLastItem())) {
                count = 1;
            }
        } else {
            count = 5 - mSelectImageAdapter.getItemCount();
        }
        return count;
    }

    private void removePhoto(int position) {
        mSelectImageAdapter.removeItem(position);
        // The add tile returns only when the new last item is a non-empty path other than the
        // placeholder, so deleting one of four photos leaves three and restores it.
        if (!TextUtils.isEmpty(mSelectImageAdapter.getLastItem())
                && !"photo_add".equals(mSelectImageAdapter.getLastItem())) {
            mSelectImageAdapter.addLastItem("photo_add");
        }
    }

    private boolean hasSelectPhoto() {
        // The placeholder counts as one item, so more than one item means at least one photo.
        return mSelectImageAdapter.getItemCount() > 1;
    }

    /**
     * Returns the photo paths in grid order without the placeholder, as used for both upload and
     * preview.
     */
    private List<String> getPhotoList() {
        List<String> photoList = new ArrayList<>();
        if (mSelectImageAdapter.getData() != null) {
            for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                if (!"photo_add".equals(mSelectImageAdapter.getData().get(i))) {
                    photoList.add(mSelectImageAdapter.getData().get(i));
                }
            }
        }
        return photoList;
    }

    /**
     * 发布室内报修
     */
    private void createInDoorRepair() {
        if (!checkInput()) {
            return;
        }
        // The dialog is dismissed by onCreateInDoorRepairSuccess or onCreateInDoorRepairFail.
        showLoadingDialog();
        if (hasSelectPhoto()) {
            //上传图片
            mPresenter.createInDoorRepairUploadImg(this, getPhotoList());
        } else {
            postCreateInDoorRepair(null);
        }
    }

    private void postCreateInDoorRepair(List<String> photoPath) {
        // The address sent is the text shown in the address row. photoPath is null when no photos
        // were attached.
        mPresenter.createInDoorRepair(this, mZoneId, mEtDesc.getText().toString(), photoPath, 1, mSelectedTime, mTvAddress.getText().toString(), 0);
    }


    /**
     * Runs the checks in order; the first one that fails shows its toast and stops the submit.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mTvAddress.getText())) {
            toastMsg(R.string.please_select_room_address);
            return false;
        }
        if (TextUtils.isEmpty(mTvTime.getText())) {
            toastMsg(R.string.please_select_come_time);
            return false;
        }
        // Compares against the time at submit, so a time that was still ahead when picked can be
        // rejected by now.
        if (mSelectedTime < System.currentTimeMillis()) {
            toastMsg(R.string.please_select_correct_come_time);
            return false;
        }
        if (TextUtils.isEmpty(mEtDesc.getText().toString())) {
            toastMsg(R.string.please_input_your_detail_situation);
            return false;
        }
        return true;
    }

    private void showLoadingDialog() {
        // Created on first use and reused by later submits.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ZlpLoadingDialog(this, getString(R.string.posting));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // The null check covers a failure callback arriving before any dialog was created.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
