/*
 * Lets the user pick a building from a picker of up to three levels and a room from a two-level
 * picker, then posts the chosen room id and a "building room" name as a sticky EventBus event.
 * Startup reads the extras and asks the presenter for building data; onGetBuildingData stores the
 * tree and its depth. A building pick records one id per level and requests that building's rooms;
 * onGetRoomData stores them. A room pick sets blockbean and enables the enter button. Manual entry
 * opens RentAddBuildingNumActivity, and result code 1 from it closes this page as well.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.fkviews.picker.OptionLevelPicker;
import com.seltevik.heyzhima.data.beans.Area;
import com.seltevik.heyzhima.data.beans.Building;
import com.seltevik.heyzhima.data.beans.BuildingStructureData;
import com.seltevik.heyzhima.data.beans.Plot;
import com.seltevik.heyzhima.data.beans.Room;
import com.seltevik.heyzhima.ui.key.presenter.AskKeyBySelectRoomContract;
import com.seltevik.heyzhima.ui.key.presenter.AskKeyBySelectRoomPresenter;
import com.seltevik.heyzhima.ui.renting.bean.BlockBean;
import com.seltevik.heyzhima.utils.ToastTool;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RentBuildingNumActivity extends ZlpBaseActivity implements AskKeyBySelectRoomContract.View, View.OnClickListener {
    @BindView(R.id.et_blocking)
    EditText etBlocking;
    @BindView(R.id.et_roomnum)
    EditText etRoom;
    @BindView(R.id.bt_enter)
    Button btEnter;
    @BindView(R.id.t_right)
    TextView tRight;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.rl_blocking)
    RelativeLayout rlBlocking;
    @BindView(R.id.rl_roomnum)
    RelativeLayout rlRoomnum;
    /**
     * Read from the intent; every building-data request, including the retry in onClick, uses it.
     */
    private int mZoneid;
    AskKeyBySelectRoomContract.Presenter mPresenter;
    /**
     * One id per building level, sized by onGetBuildingData; both the selection handler and the
     * restore loop in showBuildingSelectPop read and write it.
     */
    private int[] mSelectedBuildingIdArray;
    private int mBuildingLevel;
    private OptionLevelPicker mBuildingSelectPickerDialog;
    private int mSelectedBuildingId;
    private List<Room> mRoomList = new ArrayList<>();
    private int mSelectedRoomId;
    private OptionLevelPicker mRoomSelectPickerDialog;
    /**
     * Two entries because the room picker is always given two levels; resetRoomNumData does not
     * clear them.
     */
    private int[] mSelectedRoomIdArray = new int[2];
    private List<Building> mBuildingList = new ArrayList<>();
    /**
     * A non-zero commid is what the enter and return buttons test before posting. It starts from
     * the "comid" extra, so a page opened with a non-zero comid can post before anything is
     * picked.
     */
    private BlockBean blockbean = new BlockBean();
    private boolean isChoose;

    @Override
    protected void doAfterCreateView() {
        ButterKnife.bind(this);
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        mZoneid = getIntent().getIntExtra("zoneid", 0);
        blockbean.setCommid(getIntent().getIntExtra("comid", 0));
        // initData calls mPresenter, so initPresenter must already have run at this point.
        initData();

    }

    private void initData() {
        tvReturn.setText("具体地址");
        tRight.setText("手动输入");
        tRight.setVisibility(View.VISIBLE);
        // With isChoose, the last saved building and room texts are shown and enter is enabled
        // without waiting for the pickers.
        if (isChoose) {
            String[] stringArray = CommonSpUtil.getRentingBlockAndNum(this);
            etBlocking.setText(stringArray[0]);
            etRoom.setText(stringArray[1]);
            btEnter.setEnabled(true);
        }
        // The building tree is requested on every start, whether or not fields were prefilled.
        mPresenter.getBuildingData(this, mZoneid);
    }

    /**
     * The extra keys here must match the ones read in doAfterCreateView.
     */
    public static Intent buildIntent(Context context, String estate, boolean isChoose, int zoneid, int comid) {
        Intent intent = new Intent(context, RentBuildingNumActivity.class);
        intent.putExtra("estate", estate);
        intent.putExtra("isChoose", isChoose);
        intent.putExtra("zoneid", zoneid);
        intent.putExtra("comid", comid);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_building_num_new;
    }

    @Override
    protected void initPresenter() {
        // bindToLifecycle ties the presenter's requests to this activity's lifecycle.
        mPresenter = new AskKeyBySelectRoomPresenter(this, bindToLifecycle());
    }

    @Override
    protected void setListener() {
        btEnter.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        rlBlocking.setOnClickListener(this);
        rlRoomnum.setOnClickListener(this);
        tRight.setOnClickListener(this);
        etBlocking.setOnClickListener(this);
        etRoom.setOnClickListener(this);
    }

    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void toastMsg(int resId) {

    }

    @Override
    public void onGetAreaData(List<Area> areaList) {

    }

    /**
     * On null data, the earlier list and depth are kept. The tree's level sets the size of the id
     * array.
     */
    @Override
    public void onGetBuildingData(BuildingStructureData data) {
        if (data != null) {
            mSelectedBuildingIdArray = new int[mBuildingLevel = data.getLevel()];
            mBuildingList = data.getItem();
        }
        // Without a prefill, enter stays disabled until a room is picked.
        if (!isChoose) {
            btEnter.setEnabled(false);
        }
    }

    @Override
    public void onGetRoomData(List<Room> roomList) {
        // Replaces the list as received; showRoomSelectPop treats null or empty as a failed load.
        this.mRoomList = roomList;
    }

    @Override
    public void onGetPlotData(List<Plot> plotItem) {

    }

    @Override
    public void onAskKeySuccess() {
    }

    @Override
    public void setPresenter(AskKeyBySelectRoomContract.Presenter presenter) {

    }

    /**
     * onClick calls this only when mBuildingList is non-empty. In the shown code, that happens
     * only after onGetBuildingData has also created mSelectedBuildingIdArray.
     */
    private void showBuildingSelectPop() {
        mBuildingSelectPickerDialog = new OptionLevelPicker(this);
        mBuildingSelectPickerDialog.setData(mBuildingLevel, mBuildingList);
        mBuildingSelectPickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
            @Override
            public void onSelected(int oneIndex, int twoIndex, int threeIndex) {

                // Each level is used only if its index is in range and its entry is non-null;
                // deeper levels fall back to the last valid one.
                if (mBuildingList != null && oneIndex < mBuildingList.size() && mBuildingList.get(oneIndex) != null) {
                    Building oneLevel = mBuildingList.get(oneIndex);
                    mSelectedBuildingIdArray[0] = oneLevel.getCommId();
                    Building twoLevel, threeLevel;
                    if (oneLevel.getChild() != null && oneLevel.getChild() != null && twoIndex < oneLevel.getChild().size() && oneLevel.getChild().get(twoIndex) != null) {
                        twoLevel = oneLevel.getChild().get(twoIndex);
                        mSelectedBuildingIdArray[1] = twoLevel.getCommId();
                        if (twoLevel != null && twoLevel.getChild() != null && threeIndex < twoLevel.getChild().size() && twoLevel.getChild().get(threeIndex) != null) {
                            threeLevel = twoLevel.getChild().get(threeIndex);
                            // Example: picks at indexes (1, 0, 2) in a three-level tree show the
                            // three names joined with no separator and store all three ids. If the
                            // third level is missing, only the first two names are shown.
                            etBlocking.setText(oneLevel.getCommName() + twoLevel.getCommName() + threeLevel.getCommName());
                            mSelectedBuildingIdArray[2] = threeLevel.getCommId();
                            oneLevel = threeLevel;
                        } else {
                            etBlocking.setText(oneLevel.getCommName() + twoLevel.getCommName());
                            oneLevel = twoLevel;
                        }
                    } else {
                        etBlocking.setText(oneLevel.getCommName());
                    }
                    // the deepest selected level decides the building id
                    mSelectedBuildingId = oneLevel.getCommId();
                    doOnBuildingSelected();
                } else {
                    APPUtil.showToast(RentBuildingNumActivity.this, getString(R.string.select_building_error));
                }

            }
        });

        // restore the previous selection in the picker
        int[] option = new int[mBuildingLevel];
        // Each level is searched only under the entry that matched the level above it; levels with
        // no match keep index 0. On first open the stored ids are all 0.
        for (int index = 0; index < mBuildingList.size(); index++) {
            if (mBuildingList.get(index).getCommId() == mSelectedBuildingIdArray[0]) {
                option[0] = index;
                if (mBuildingLevel > 1 && mBuildingList.get(index).getChild() != null) {
                    for (int indexChild = 0; indexChild < mBuildingList.get(index).getChild().size(); indexChild++) {
                        if (mBuildingList.get(index).getChild().get(indexChild).getCommId() == mSelectedBuildingIdArray[1]) {
                            option[1] = indexChild;
                            if (mBuildingLevel > 2 && mBuildingList.get(index).getChild().get(indexChild).getChild() != null) {
                                for (int indexGrandson = 0; indexGrandson < mBuildingList.get(index).getChild().get(indexChild).getChild().size(); indexGrandson++) {
                                    if (mBuildingList.get(index).getChild().get(indexChild).getChild().get(indexGrandson).getCommId()
                                            == mSelectedBuildingIdArray[2]) {
                                        option[2] = indexGrandson;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        mBuildingSelectPickerDialog.setSelected(option);
        if (!mBuildingSelectPickerDialog.isShowing()) {
            mBuildingSelectPickerDialog.show();
        }
    }

    /**
     * The room data is cleared before the new request, so rooms from the previous building can't
     * be picked while the request is pending.
     */
    private void doOnBuildingSelected() {
        resetRoomNumData();
        mPresenter.getRoomData(this, mSelectedBuildingId);
    }

    /**
     * Sets blockbean's commid to 0, so enter and return stop posting until a room is picked again.
     */
    private void resetRoomNumData() {
        etRoom.setText("");
        mSelectedRoomId = 0;
        mRoomList = new ArrayList<>();
        blockbean.setCommid(mSelectedRoomId);
        blockbean.setPathName("");
    }

    private void showRoomSelectPop() {
        // An empty room list counts as a failed load: the rooms are requested again, and that also
        // clears the room text.
        if (mRoomList == null || mRoomList.size() == 0) {
            ToastTool.MyToast(this, "网络异常，请稍后再试");
            doOnBuildingSelected();
            return;
        }
        mRoomSelectPickerDialog = new OptionLevelPicker(this);
        // The room picker always gets two levels, whatever the data holds.
        mRoomSelectPickerDialog.setData(2, mRoomList);
        mRoomSelectPickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
            @Override
            public void onSelected(int oneIndex, int twoIndex, int threeIndex) {
                if (mRoomList != null && oneIndex < mRoomList.size() && mRoomList.get(oneIndex) != null) {
                    Room oneLevel = mRoomList.get(oneIndex);
                    mSelectedRoomIdArray[0] = oneLevel.getCommId();
                    Room twoLevel;
                    // With a valid second level, the child's id becomes the room id; otherwise the
                    // top-level entry's own id is used. Both branches enable enter.
                    if (oneLevel != null && oneLevel.getChild() != null && twoIndex < oneLevel.getChild().size() && oneLevel.getChild().get(twoIndex) != null) {
                        twoLevel = oneLevel.getChild().get(twoIndex);
                        etRoom.setText(oneLevel.getCommName() + twoLevel.getCommName());
                        mSelectedRoomId = twoLevel.getCommId();
                        mSelectedRoomIdArray[1] = twoLevel.getCommId();
                        blockbean.setCommid(mSelectedRoomId);
                        blockbean.setPathName(oneLevel.getCommName() + twoLevel.getCommName());
                        btEnter.setEnabled(true);
                    } else {
                        etRoom.setText(oneLevel.getCommName());
                        mSelectedRoomId = oneLevel.getCommId();
                        blockbean.setCommid(mSelectedRoomId);
                        blockbean.setPathName(oneLevel.getCommName());
                        btEnter.setEnabled(true);
                    }
                } else {
                    // An invalid pick clears the room id and name, so enter no longer posts.
                    mSelectedRoomId = 0;
                    blockbean.setCommid(mSelectedRoomId);
                    blockbean.setPathName("");
                    APPUtil.showToast(RentBuildingNumActivity.this, getString(R.string.select_room_error));
                }
            }
        });

        // Finds the indexes of the last picked room ids; levels with no match stay at 0.
        int[] option = new int[2];
        for (int index = 0; index < mRoomList.size(); index++) {
            if (mRoomList.get(index).getCommId() == mSelectedRoomIdArray[0]) {
                option[0] = index;
                if (mRoomList.get(index).getChild() != null) {
                    for (int indexChild = 0; indexChild < mRoomList.get(index).getChild().size(); indexChild++) {
                        if (mRoomList.get(index).getChild().get(indexChild).getCommId() == mSelectedRoomIdArray[1]) {
                            option[1] = indexChild;
                        }
                    }
                }
            }
        }
        mRoomSelectPickerDialog.setSelected(option);
        if (!mRoomSelectPickerDialog.isShowing()) {
            mRoomSelectPickerDialog.show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_blocking:
            case R.id.et_blocking:
                // An empty list means the tree has not arrived, so it is requested again instead
                // of opening the picker.
                if (mBuildingList != null && mBuildingList.size() > 0) {
                    showBuildingSelectPop();
                } else {
                    mPresenter.getBuildingData(this, mZoneid);
                    ToastTool.centerToast(this, "网络异常，请稍后再试");
                }
                break;
            case R.id.rl_roomnum:
            case R.id.et_roomnum:
                // Rooms are loaded per building, so the room picker needs a building id first.
                if (mSelectedBuildingId == 0) {
                    APPUtil.showToast(this, getString(R.string.please_select_building_first));
                    return;
                }
                showRoomSelectPop();
                break;
            case R.id.bt_enter:
                // Posting depends only on blockbean's commid; the field texts are checked only to
                // choose which toast to show.
                if (blockbean.getCommid() != 0) {
                    String building = etBlocking.getText().toString().trim();
                    String room = etRoom.getText().toString().trim();
                    // Example: building "B2" and room "1203" give the name "B2 1203".
                    blockbean.setPathName(building + " " + room);

                    // The pair is saved only when both texts are non-empty; otherwise the earlier
                    // saved pair stays.
                    if (!(building.equals("") || room.equals("")))
                        CommonSpUtil.saveRentingBlockAndNum(this, building, room);
                    EventBus.getDefault().postSticky(blockbean);
                    finish();
                } else {
                    // Building is checked before room. If both fields have text but the commid is
                    // 0, nothing happens.
                    if (etBlocking.getText().toString().trim().equals("")) {
                        ToastTool.otherToast(this, R.mipmap.nav_btn_information, "请选择楼栋号");
                        break;
                    }
                    if (etRoom.getText().toString().trim().equals("")) {
                        ToastTool.otherToast(this, R.mipmap.nav_btn_information, "请选择房号");
                        break;
                    }
                }
                break;
            case R.id.tv_return:
                // Leaving through the return button posts the same result as enter when a room id
                // is set, and then always finishes.
                if (blockbean.getCommid() != 0) {
                    String building = etBlocking.getText().toString().trim();
                    String room = etRoom.getText().toString().trim();
                    blockbean.setPathName(building + " " + room);

                    if (!(building.equals("") || room.equals("")))
                        CommonSpUtil.saveRentingBlockAndNum(this, building, room);
                    EventBus.getDefault().postSticky(blockbean);
                }
                finish();
                break;
            case R.id.t_right:
                // Request code 10002. The result is handled in onActivityResult, which tests only
                // the result code.
                startActivityForResult(new Intent(this, RentAddBuildingNumActivity.class), 10002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result 1: the address was entered manually, close this page as well
        if (resultCode == 1) {
            finish();
        }
    }
}
