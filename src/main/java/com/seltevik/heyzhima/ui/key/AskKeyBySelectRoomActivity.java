/*
 * Collects a room choice through a chain of pickers (area over three levels, then plot, building
 * over up to three levels, then room over up to two), plus a real name and an identity code, and
 * sends a key request through the presenter. Each choice stores its ids in fields, clears the
 * steps below it and asks the presenter for the next level; the presenter answers through the
 * onGet…Data callbacks, which store the list and either open a picker or show the next row. A plot
 * picked on the search screen comes back through onActivityResult and joins the same chain at
 * doOnPlotSelected. A selected-id field holding 0 means "not chosen", and sureAskKey checks area,
 * plot, building and room in that order before posting.
 */
package com.seltevik.heyzhima.ui.key;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.fkviews.picker.OptionLevelPicker;
import com.seltevik.heyzhima.data.beans.Area;
import com.seltevik.heyzhima.data.beans.Building;
import com.seltevik.heyzhima.data.beans.BuildingStructureData;
import com.seltevik.heyzhima.data.beans.Plot;
import com.seltevik.heyzhima.data.beans.PlotSearchResult;
import com.seltevik.heyzhima.data.beans.Room;
import com.seltevik.heyzhima.ui.key.presenter.AskKeyBySelectRoomContract;
import com.seltevik.heyzhima.ui.key.presenter.AskKeyBySelectRoomPresenter;
import com.seltevik.heyzhima.ui.mine.MyDwellerListActivity;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import butterknife.BindView;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View so the presenter can push lists, toasts and the success result
 * back into this screen.
 */
public class AskKeyBySelectRoomActivity extends ZlpBaseActivity implements AskKeyBySelectRoomContract.View {

    private static final String TAG = "AskKeyBySelectRoomActivity";
    /**
     * Lets onActivityResult tell the plot search screen's result apart from any other result.
     */
    private static final int REQUEST_CODE_SEARCH_PLOT = 1001;

    private AskKeyBySelectRoomContract.Presenter mPresenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvArea)
    TextView mTvArea;
    @BindView(R.id.tvPlot)
    TextView mTvPlot;
    @BindView(R.id.tvBuilding)
    TextView mTvBuilding;
    @BindView(R.id.tvRoomNum)
    TextView mTvRoomNum;
    @BindView(R.id.etRealName)
    EditText mEtRealName;
    @BindView(R.id.trSearch)
    TableRow mTrSearch;
    @BindView(R.id.trArea)
    TableRow mTrArea;
    @BindView(R.id.trPlot)
    TableRow mTrPlot;
    @BindView(R.id.trBuilding)
    TableRow mTrBuilding;
    @BindView(R.id.trRoomNum)
    TableRow mTrRoomNum;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.rgIdentity)
    RadioGroup mRgIdentity;
    @BindView(R.id.rbResident)
    RadioButton mRbResident;
    @BindView(R.id.rbOwner)
    RadioButton mRbOwner;
    @BindView(R.id.rbRenter)
    RadioButton mRbTenant;

    /**
     * The only location id sent by postAskKey: the inner room's commId, or the outer one when it
     * has no children; 0 blocks submission.
     */
    private int mSelectedRoomId;

    /**
     * Province and city ids are used only to put the area picker wheels back on the current
     * choice; area and plot ids also gate the next steps.
     */
    private int mSelectedProvinceId;
    private int mSelectedCityId;
    private int mSelectedAreaId;
    private int mSelectedPlotId;

    private int mSelectedBuildingId;
    /**
     * Holds one commId per building level for the last pick, so the picker can reopen on it; it is
     * recreated whenever new building data arrives.
     */
    private int[] mSelectedBuildingIdArray;
    /**
     * Level count reported with the building data; it sizes the id array, the picker columns and
     * the restored index array.
     */
    private int mBuildingLevel;

    private Area mSelectedArea;
    private Plot mSelectedPlot;
    private Building mSelectedBuilding;
    private Room mSelectedRoom;

    /**
     * Outer and inner commId of the last room pick, used only to reopen the room picker on it; two
     * slots because the room picker always uses two levels.
     */
    private int [] mSelectedRoomIdArray = new int[2];

    /**
     * The area list is cached across taps; the other lists are replaced by each presenter
     * callback.
     */
    private List<Area> mAreaList = new ArrayList<>();
    private List<Plot> mPlotList = new ArrayList<>();
    private List<Building> mBuildingList = new ArrayList<>();
    private List<Room> mRoomList = new ArrayList<>();

    // 1 = resident, 2 = owner, 3 = tenant
    private int mIdentity = 1;

    /**
     * The area and plot pickers are built once and reused, while the building and room pickers are
     * rebuilt on every opening.
     */
    private OptionLevelPicker mAreaSelectPickerDialog;
    private OptionLevelPicker mPlotSelectPickerDialog;
    private OptionLevelPicker mBuildingSelectPickerDialog;
    private OptionLevelPicker mRoomSelectPickerDialog;

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, AskKeyBySelectRoomActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_key_by_select_room;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the lifecycle binding from the base activity; subscribe here is
        // paired with unsubscribe in onDestroy.
        mPresenter = new AskKeyBySelectRoomPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.live_info);

        // Prefills the name field from the stored login info when a user is logged in.
        if (LoginSpUtil.getUserInfo(this) != null) {
            mEtRealName.setText(LoginSpUtil.getUserInfo(this).getUserName());
        }

        // For verified users the watcher undoes any edit that makes the text longer than the
        // stored name. Setting the text inside afterTextChanged fires the watcher again, but the
        // length then equals the stored length, so it does not loop. Example: stored name of 3
        // chars, typing a 4th restores the 3-char name.
        if (LoginSpUtil.getUserInfo(this) != null && LoginSpUtil.getUserInfo(this).isUserVerify()) {
            mEtRealName.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > LoginSpUtil.getUserInfo(AskKeyBySelectRoomActivity.this).getUserName().length()) {
                        mEtRealName.setText(LoginSpUtil.getUserInfo(AskKeyBySelectRoomActivity.this).getUserName());
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each table row opens its own step of the chain; the submit button runs validation.
        clickView(mTrSearch, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                searchPlot();
            }
        });

        clickView(mTrArea, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                selectArea();
            }
        });
        clickView(mTrPlot, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                selectPlot();
            }
        });

        clickView(mTrBuilding, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                selectBuilding();
            }
        });
        clickView(mTrRoomNum, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                selectRoom();
            }
        });

        clickView(mBtnSubmit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sureAskKey();
            }
        });

        // Maps the checked radio button to the identity code sent with the request: resident 1,
        // owner 2, renter 3.
        mRgIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rbResident:
                        mIdentity = 1;
                        break;
                    case R.id.rbOwner:
                        mIdentity = 2;
                        break;
                    case R.id.rbRenter:
                        mIdentity = 3;
                        break;
                }
            }
        });

        // For verified users a tap on the name field only shows a toast; the length limit itself
        // comes from the watcher set in doAfterCreateView.
        clickView(mEtRealName, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (LoginSpUtil.getUserInfo(AskKeyBySelectRoomActivity.this) != null && LoginSpUtil.getUserInfo(AskKeyBySelectRoomActivity.this).isUserVerify()) {
                    AskKeyBySelectRoomActivity.this.toastMsg(R.string.realname_user_can_not_modify_name);
                }
            }
        });
    }

    /**
     * Left empty because initPresenter assigns mPresenter directly.
     */
    @Override
    public void setPresenter(AskKeyBySelectRoomContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int msgRes) {
        APPUtil.showToast(this, getString(msgRes));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    /**
     * Area data is only requested from selectArea, so the picker opens as soon as the data
     * arrives.
     */
    @Override
    public void onGetAreaData(List<Area> areaList) {
        mAreaList = areaList;
        showAreaSelectPop();
    }

    /**
     * Plot data is fetched on each tap of the plot row; showPlotSelectPop then opens the picker or
     * shows a toast when the list is empty.
     */
    @Override
    public void onGetPlotData(List<Plot> plotList) {
        mPlotList = plotList;
        showPlotSelectPop();
    }

    /**
     * A non-empty structure shows the building row, hides the room row until a building is picked
     * and resizes the id array to the level count. Otherwise only the building row is hidden.
     */
    @Override
    public void onGetBuildingData(BuildingStructureData buildingStructureData) {
        if (buildingStructureData != null && buildingStructureData.getItem() != null && !buildingStructureData.getItem().isEmpty()) {
            mTrBuilding.setVisibility(View.VISIBLE);
            mTrRoomNum.setVisibility(View.GONE);
            mBuildingLevel = buildingStructureData.getLevel();
            mSelectedBuildingIdArray = new int[mBuildingLevel];
            mBuildingList = buildingStructureData.getItem();
        } else {
            mTrBuilding.setVisibility(View.GONE);
        }
    }

    /**
     * A null list hides the room row; a non-null list, even an empty one, shows it.
     */
    @Override
    public void onGetRoomData(List<Room> roomList) {
        if (roomList != null) {
            mTrRoomNum.setVisibility(View.VISIBLE);
            mRoomList = roomList;
        } else {
            mTrRoomNum.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the earlier AskKeyActivity if it is still alive, opens the dweller list and closes
     * this screen, so Back does not return to either form.
     */
    @Override
    public void onAskKeySuccess() {
        if (AskKeyActivity.sInstance != null) {
            AskKeyActivity.sInstance.finish();
        }
        startActivity(MyDwellerListActivity.buildIntent(this));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for the plot search request carrying a non-empty JSON extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEARCH_PLOT) {
                if (data != null) {
                    String result = data.getStringExtra("intent_result_plot");
                    if (!TextUtils.isEmpty(result)) {
                        // The parsed result gives the plot (zone id) and its parent area (zone
                        // pid), with both names shown in their rows.
                        PlotSearchResult plotSearchResult = new Gson().fromJson(result, PlotSearchResult.class);
                        mTvArea.setText(plotSearchResult.getZonePName());
                        mTvPlot.setText(plotSearchResult.getZoneName());
                        mSelectedPlotId = plotSearchResult.getZoneId();
                        mSelectedAreaId = plotSearchResult.getZonePid();

                        if (!TextUtils.isEmpty(plotSearchResult.getZonePidPath())) {
                            // The parent path is split on "-" and its first two parts are the
                            // province and city ids. Example: "10-20-30" gives province 10 and
                            // city 20.
                            String[] idArray = plotSearchResult.getZonePidPath().split("-");
                            mSelectedProvinceId = Integer.parseInt(idArray[0]);
                            mSelectedCityId = Integer.parseInt(idArray[1]);
                        }

                        // From here the search path matches a picker pick: building and room are
                        // cleared and the building data is requested.
                        doOnPlotSelected();

                    }

                }
            }
        }
    }

    private void searchPlot() {
        Intent intent = SearchPlotActivity.buildIntent(this);
        startActivityForResult(intent, REQUEST_CODE_SEARCH_PLOT);
    }

    /**
     * The first tap fetches areas and onGetAreaData opens the picker; later taps reuse the cached
     * list.
     */
    private void selectArea() {
        if (mAreaList == null || mAreaList.isEmpty()) {
            mPresenter.getAreaData(this);
        } else {
            showAreaSelectPop();
        }
    }

    private void showAreaSelectPop() {
        // Created once with three columns over the list present at that moment; the listener reads
        // the mAreaList field when a choice is made.
        if (mAreaSelectPickerDialog == null) {
            mAreaSelectPickerDialog = new OptionLevelPicker(this);
            mAreaSelectPickerDialog.setData(3, mAreaList);
            mAreaSelectPickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
                @Override
                public void onSelected(int provinceIndex, int cityIndex, int areaIndex) {
                    // Walks province, city and district by the picked indexes and parses each
                    // string id to int. A new area clears plot, building and room, because they
                    // belong to the old area.
                    Area pArea = mAreaList.get(provinceIndex);
                    if (pArea != null) {
                        mSelectedProvinceId = Integer.parseInt(pArea.getId());
                        Area cArea = pArea.getChild().get(cityIndex);
                        if (cArea != null) {
                            mSelectedCityId = Integer.parseInt(cArea.getId());
                            Area aArea = cArea.getChild().get(areaIndex);
                            mSelectedAreaId = Integer.parseInt(aArea.getId());
                            mTvArea.setText(aArea.getValue());
                            resetPlotData();
                            resetBuildingData();
                            resetRoomNumData();
                        }
                    }

                }
            });
        }

        // Finds the wheel positions of the stored ids, leaving 0 where nothing matches; the loops
        // do not break, so the last match wins. A non-numeric id or a null child list throws, and
        // the catch keeps the indexes found so far so the picker still opens.
        int[] selectedIndex = new int[3];
        try {
            for (int i = 0; i < mAreaList.size(); i++) {
                if (!TextUtils.isEmpty(mAreaList.get(i).getId()) && Integer.parseInt(mAreaList.get(i).getId()) == mSelectedProvinceId) {
                    selectedIndex[0] = i;
                    for (int j = 0; j < mAreaList.get(i).getChild().size(); j++) {
                        if (!TextUtils.isEmpty(mAreaList.get(i).getChild().get(j).getId()) &&
                                Integer.parseInt(mAreaList.get(i).getChild().get(j).getId()) == mSelectedCityId) {
                            selectedIndex[1] = j;
                            for (int k = 0; k < mAreaList.get(i).getChild().get(j).getChild().size(); k++) {
                                if (!TextUtils.isEmpty(mAreaList.get(i).getChild().get(j).getChild().get(k).getId()) &&
                                        Integer.parseInt(mAreaList.get(i).getChild().get(j).getChild().get(k).getId()) == mSelectedAreaId) {
                                    selectedIndex[2] = k;
                                }
                            }

                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAreaSelectPickerDialog.setSelected(selectedIndex);
        if (!mAreaSelectPickerDialog.isShowing()) {
            mAreaSelectPickerDialog.show();
        }
    }

    /**
     * Clears only the plot choice and its text; the plot row stays visible.
     */
    private void resetPlotData() {
        mSelectedPlot = null;
        mSelectedPlotId = 0;
        mTvPlot.setText("");
    }

    /**
     * Needs an area id first; every tap asks the presenter again, so the list always follows the
     * current area.
     */
    private void selectPlot() {
        if (mSelectedAreaId == 0) {
            APPUtil.showToast(this, getString(R.string.please_select_area_first));
            return;
        }
        mPresenter.getPlotData(this, mSelectedAreaId);
    }

    private void showPlotSelectPop() {
        if (mPlotList == null || mPlotList.isEmpty()) {
            APPUtil.showToast(this, getString(R.string.this_area_do_not_have_plot));
        } else {
            // The listener is attached once; the plot picker has one column, so only the first
            // index is used.
            if (mPlotSelectPickerDialog == null) {
                mPlotSelectPickerDialog = new OptionLevelPicker(this);
                mPlotSelectPickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
                    @Override
                    public void onSelected(int plotIndex, int i, int i1) {
                        mSelectedPlot = mPlotList.get(plotIndex);
                        mSelectedPlotId = mPlotList.get(plotIndex).getZoneId();
                        mTvPlot.setText(mSelectedPlot.getShowContent());
                        doOnPlotSelected();
                    }
                });
            }
            if (mPlotList != null) {
                // Data is set again on each opening because the plot list changes with the area.
                // The wheel is moved to the current plot only if its zone id is in the list.
                mPlotSelectPickerDialog.setData(1, mPlotList);
                for (int i = 0; i < mPlotList.size(); i++) {
                    if (mSelectedPlotId == mPlotList.get(i).getZoneId()) {
                        mPlotSelectPickerDialog.setSelected(new int[]{i});
                    }
                }
            }

            if (!mPlotSelectPickerDialog.isShowing()) {
                mPlotSelectPickerDialog.show();
            }
        }
    }

    /**
     * Clears the old building and room state before the request, so no stale choice remains while
     * new data loads.
     */
    private void doOnPlotSelected() {
        resetBuildingData();
        resetRoomNumData();
        mPresenter.getBuildingData(this, mSelectedPlotId);
    }

    /**
     * Hides the building row; onGetBuildingData shows it again when the new plot has buildings.
     */
    private void resetBuildingData() {
        mTrBuilding.setVisibility(View.GONE);
        mSelectedBuilding = null;
        mTvBuilding.setText("");
        mSelectedBuildingId = 0;
    }

    /**
     * A plot must be chosen first, whether by picker or search.
     */
    private void selectBuilding() {
        if (mSelectedPlotId == 0) {
            APPUtil.showToast(this, getString(R.string.please_select_plot_first));
            return;
        }
        showBuildingSelectPop();
    }

    private void showBuildingSelectPop() {
        if (mBuildingList != null && !mBuildingList.isEmpty()) {
            // Rebuilt each time because the level count and tree can differ between plots.
            mBuildingSelectPickerDialog = new OptionLevelPicker(this);
            mBuildingSelectPickerDialog.setData(mBuildingLevel, mBuildingList);
            mBuildingSelectPickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
                @Override
                public void onSelected(int first, int second, int third) {
                    // Goes down the tree as far as the picked indexes reach; the deepest node
                    // found becomes the building, and its text joins the names along the path.
                    // Example: first "A" with child "Unit 1" and no third level gives text "AUnit
                    // 1" and that child's commId.
                    if (mBuildingList != null && first < mBuildingList.size() && mBuildingList.get(first) != null) {
                        Building buildingOne = mBuildingList.get(first);
                        mSelectedBuildingIdArray[0] = buildingOne.getCommId();
                        Building targetResult = buildingOne;
                        if (buildingOne.getChild() != null && buildingOne.getChild() != null &&
                                second < buildingOne.getChild().size() && buildingOne.getChild().get(second) != null) {
                            Building buildingTwo = buildingOne.getChild().get(second);
                            mSelectedBuildingIdArray[1] = buildingTwo.getCommId();
                            targetResult = buildingTwo;
                            if (buildingTwo != null && buildingTwo.getChild() != null &&
                                    third < buildingTwo.getChild().size() && buildingTwo.getChild().get(third) != null) {
                                Building buildingThree = buildingTwo.getChild().get(third);
                                mTvBuilding.setText(buildingOne.getCommName() + buildingTwo.getCommName() + buildingThree.getCommName());
                                targetResult = buildingThree;
                                mSelectedBuildingIdArray[2] = buildingThree.getCommId();
                            } else {
                                mTvBuilding.setText(buildingOne.getCommName() + buildingTwo.getCommName());
                            }
                        } else {
                            mTvBuilding.setText(buildingOne.getCommName());
                        }
                        mSelectedBuildingId = targetResult.getCommId();
                        doOnBuildingSelected();
                    } else {
                        //出错
                        APPUtil.showToast(AskKeyBySelectRoomActivity.this, getString(R.string.select_building_error));
                    }

                }
            });

            // Restores wheel positions from the stored ids, checking deeper levels only when the
            // level count has them; unmatched levels stay at 0.
            int[] selectedIndexes = new int[mBuildingLevel];

            for (int i = 0; i < mBuildingList.size(); i++) {
                if (mBuildingList.get(i).getCommId() == mSelectedBuildingIdArray[0]) {
                    selectedIndexes[0] = i;
                    if (mBuildingLevel > 1 && mBuildingList.get(i).getChild() != null) {
                        for (int j = 0; j < mBuildingList.get(i).getChild().size(); j++) {
                            if (mBuildingList.get(i).getChild().get(j).getCommId() == mSelectedBuildingIdArray[1]) {
                                selectedIndexes[1] = j;

                                if (mBuildingLevel > 2 && mBuildingList.get(i).getChild().get(j).getChild() != null) {
                                    for (int k = 0; k < mBuildingList.get(i).getChild().get(j).getChild().size(); k++) {
                                        if (mBuildingList.get(i).getChild().get(j).getChild().get(k).getCommId() == mSelectedBuildingIdArray[2]) {
                                            selectedIndexes[2] = k;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            mBuildingSelectPickerDialog.setSelected(selectedIndexes);
            if (!mBuildingSelectPickerDialog.isShowing()) {
                mBuildingSelectPickerDialog.show();
            }
        } else {
            APPUtil.showToast(this, getString(R.string.this_plot_do_not_have_building_structure));
        }
    }

    /**
     * A new building clears the room choice, then fetches the rooms of the deepest building node
     * chosen.
     */
    private void doOnBuildingSelected() {
        resetRoomNumData();
        mPresenter.getRoomData(this, mSelectedBuildingId);
    }

    /**
     * Hides the room row until onGetRoomData reports a list for the new building.
     */
    private void resetRoomNumData() {
        mTrRoomNum.setVisibility(View.GONE);
        mTvRoomNum.setText("");
        mSelectedRoomId = 0;
    }

    private void selectRoom() {
        if (mSelectedBuildingId == 0) {
            APPUtil.showToast(this, getString(R.string.please_select_building_first));
            return;
        }
        showRoomSelectPop();
    }

    /**
     * With no room list there is nothing to show, so the tap does nothing.
     */
    private void showRoomSelectPop() {
        if (mRoomList == null) {
            return;
        }
        mRoomSelectPickerDialog = new OptionLevelPicker(this);
        mRoomSelectPickerDialog.setData(2, mRoomList);
        mRoomSelectPickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
            @Override
            public void onSelected(int first, int second, int third) {
                // Takes the outer entry and then its child; when the child is missing, the outer
                // entry itself is the room. Example: outer "3F" with child "301" gives text
                // "3F301" and 301's commId.
                if (mRoomList != null && first < mRoomList.size() && mRoomList.get(first) != null) {
                    Room outerRoom = mRoomList.get(first);
                    mSelectedRoomIdArray[0] = outerRoom.getCommId();
                    if (outerRoom != null && outerRoom.getChild() != null && second < outerRoom.getChild().size() && outerRoom.getChild().get(second) != null) {
                        Room room = outerRoom.getChild().get(second);
                        mTvRoomNum.setText(outerRoom.getCommName() + room.getCommName());
                        mSelectedRoomId = room.getCommId();
                        mSelectedRoomIdArray[1] = room.getCommId();
                    } else {
                        mTvRoomNum.setText(outerRoom.getCommName());
                        mSelectedRoomId = outerRoom.getCommId();
                    }
                } else {
                    // An invalid pick clears the room id, so submission stays blocked until a
                    // valid room is picked.
                    mSelectedRoomId = 0;
                    //出错
                    APPUtil.showToast(AskKeyBySelectRoomActivity.this, getString(R.string.select_room_error));
                }
            }
        });

        // Restores the two wheel positions from the ids of the last pick, defaulting to 0.
        int[] selectedIndexes = new int[2];

        for (int i = 0; i < mRoomList.size(); i++) {
            if (mRoomList.get(i).getCommId() == mSelectedRoomIdArray[0]) {
                selectedIndexes[0] = i;
                if (mRoomList.get(i).getChild() != null) {
                    for (int j = 0; j < mRoomList.get(i).getChild().size(); j++) {
                        if (mRoomList.get(i).getChild().get(j).getCommId() == mSelectedRoomIdArray[1]) {
                            selectedIndexes[1] = j;

                        }
                    }
                }
            }
        }

        mRoomSelectPickerDialog.setSelected(selectedIndexes);

        if (!mRoomSelectPickerDialog.isShowing()) {
            mRoomSelectPickerDialog.show();
        }
    }

    /**
     * Validates in chain order and shows a toast for the first missing step, so the user is
     * pointed to the earliest gap.
     */
    private void sureAskKey() {
        if (mSelectedAreaId == 0) {
            APPUtil.showToast(this, getString(R.string.please_select_area_first));
            return;
        }

        if (mSelectedPlotId == 0) {
            APPUtil.showToast(this, getString(R.string.please_select_plot_first));
            return;
        }
        if (mSelectedBuildingId == 0) {
            APPUtil.showToast(this, getString(R.string.please_select_building_first));
            return;
        }
        if (mSelectedRoomId == 0) {
            APPUtil.showToast(this, getString(R.string.please_select_room));
            return;
        }
        if (TextUtils.isEmpty(mEtRealName.getText())) {
            APPUtil.showToast(this, getString(R.string.please_input_real_name));
            return;
        }
        // The name length is counted in Java chars and must be 2 to 8; for example, a 1-char or a
        // 9-char name is rejected.
        if (mEtRealName.getText().toString().length() < 2 || mEtRealName.getText().toString().length() > 8) {
            APPUtil.showToast(this, getString(R.string.please_input_length_between_2_8_name));
            return;
        }

        // Only the room id, the name and the identity code are sent; area, plot and building ids
        // serve only to gate the steps.
        mPresenter.postAskKey(AskKeyBySelectRoomActivity.this, mSelectedRoomId, mEtRealName.getText().toString(), mIdentity);
    }
}
