/*
 * Lets a manager pick a room by walking a chain of structure levels, then opens that room's detail
 * screen. buildIntent passes a RoomOfManage as JSON, and doAfterCreateView decodes it and asks the
 * presenter for the community's levels. onGetRoomStructure adds one RoomStructureView per level to
 * mLlStructure. Tapping a level either fetches its options first (answered in onGetRoomList) or
 * opens the shared picker. A pick at an earlier level resets all later levels and becomes the next
 * level's parent id. A pick at the last level is stored as the selection, which submit maps to a
 * DwellerInfo.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.DensityUtils;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.RoomStructureView;
import com.seltevik.heyzhima.customviews.fkviews.picker.SinglePickerPop;
import com.seltevik.heyzhima.data.beans.CommunityDwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.RoomOfManage;
import com.seltevik.heyzhima.data.beans.RoomStructure;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.ui.mine.presenter.RoomManageSelectRoomContract;
import com.seltevik.heyzhima.ui.mine.presenter.RoomManageSelectRoomPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入相应页面，需要先选择房屋 页面
 */
public class RoomManageSelectRoomActivity extends ZlpBaseActivity implements RoomManageSelectRoomContract.View,
        RoomStructureView.OnStructureClickListener {

    private static final String TAG = "RoomManageSelectRoomActivity";

    /**
     * Extra key under which buildIntent stores the RoomOfManage as a JSON string and getIntentData
     * reads it back.
     */
    private static final String INTENT_ROOM_OF_MANAGE = "intent_room_of_manage";


    Toolbar mToolbar;

    TextView mTvBuilding;

    /**
     * Receives one RoomStructureView per level, with a divider view between neighbours.
     */
    LinearLayout mLlStructure;

    Button mBtnSubmit;




    private RoomManageSelectRoomContract.Presenter mPresenter;

    /**
     * Levels in display order; each view's getIndex equals its position here, which
     * isLastRoomStructureView, the reset loop and the next-level lookup rely on.
     */
    private List<RoomStructureView> mRoomStructureViewList = new ArrayList<>();

    /**
     * Room picked at the last level; null until then and cleared again when an earlier level
     * changes, and submit refuses to go on while it is null.
     */
    private CommunityDwellerInfo mSelectedDwellerInfo;


    /**
     * A null roomOfManage leaves the extra absent, so the screen shows no building and requests no
     * structure.
     */
    public static Intent buildIntent(Context context, RoomOfManage roomOfManage) {
        Intent intent = new Intent(context, RoomManageSelectRoomActivity.class);
        if(roomOfManage != null) {
            intent.putExtra(INTENT_ROOM_OF_MANAGE, new Gson().toJson(roomOfManage));
        }
        return intent;
    }


    private RoomOfManage mRoomOfManage;
    /**
     * A missing intent or an empty extra leaves mRoomOfManage null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if(intent == null) {
            return;
        }
        String roomOfManageJson = intent.getStringExtra(INTENT_ROOM_OF_MANAGE);
        if(!TextUtils.isEmpty(roomOfManageJson)) {
            mRoomOfManage = new Gson().fromJson(roomOfManageJson, RoomOfManage.class);
        }
    }


    @Override
    protected void doAfterCreateView() {
        // Must run before the null check below, since mRoomOfManage is only filled here;
        // mPresenter must already exist from initPresenter.
        getIntentData();
        mToolbar.setTitle(R.string.select_room);

        if(mRoomOfManage != null) {
            mTvBuilding.setText(mRoomOfManage.getZoneName());
            mPresenter.getRoomStructure(this, mRoomOfManage.getCommId());
        }

        // One picker is created here and reused for every level; showRoomSelectPicker swaps its
        // data and listener on each use.
        mRoomPickerPop = new SinglePickerPop(this);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new RoomManageSelectRoomPresenter(this, bindToLifecycle());
        mPresenter.subscribe();

    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before super.onDestroy so the presenter stops delivering results to a dying
        // screen.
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

        clickView(mBtnSubmit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mSelectedDwellerInfo == null) {
                    toastMsg(R.string.please_select_room);
                    return;
                }
                // The detail screen receives only the fields copied by
                // mapCommunityDwellerInfoToDwellerInfo, opened as a common manager.
                startActivity(DwellerDetailActivity.buildIntent(RoomManageSelectRoomActivity.this,
                        mapCommunityDwellerInfoToDwellerInfo(mSelectedDwellerInfo), MemberType.COMMON_MANAGER));

            }
        });



    }

    /**
     * Copies comm id, name path, tel and ring way; ring way is a string in the source and an int
     * here, e.g. "2" becomes 2, while a null or non-numeric value throws inside the try and leaves
     * it unset.
     */
    private DwellerInfo mapCommunityDwellerInfoToDwellerInfo(CommunityDwellerInfo communityDwellerInfo) {
        if(communityDwellerInfo == null) {
            return null;
        }
        DwellerInfo dwellerInfo = new DwellerInfo();
        dwellerInfo.setCommId(communityDwellerInfo.getCommId());
        dwellerInfo.setZoneNamePath(communityDwellerInfo.getCommNamePath());
        dwellerInfo.setCommTel(communityDwellerInfo.getCommTel());
        try {
            dwellerInfo.setCommRingWay(Integer.parseInt(communityDwellerInfo.getCommRingWay()));
        } catch (Exception e) {

        }

        return dwellerInfo;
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
    public void onGetRoomStructure(List<RoomStructure> roomStructureList) {
        if(roomStructureList == null || roomStructureList.isEmpty()) {
            // With no levels there is nothing to select, so submit is disabled rather than left to
            // show the please-select toast.
            mBtnSubmit.setEnabled(false);
            toastMsg(getString(R.string.no_room));
            return;
        }
        mBtnSubmit.setEnabled(true);

        // Null entries are skipped, and each view gets its position in mRoomStructureViewList as
        // its index.
        for(int i = 0; i < roomStructureList.size(); i++) {
            if(roomStructureList.get(i) == null) {
                continue;
            }
            // Passing the list size as the index keeps indices gapless across skipped nulls: input
            // [A, null, B] yields indices 0 and 1.
            RoomStructureView roomStructureView = new RoomStructureView(this, roomStructureList.get(i),
                    mRoomStructureViewList.size());
            if(mRoomStructureViewList.isEmpty()) {
                //说明是第一个
                roomStructureView.setPid(mRoomOfManage.getCommId());
            }
            roomStructureView.setOnClickListener(this);
            mRoomStructureViewList.add(roomStructureView);
            mLlStructure.addView(roomStructureView);
            //如果i不是最后一个，则添加line
            if(i != roomStructureList.size() - 1) {
                mLlStructure.addView(createLine());
            }
        }


    }


    /**
     * A 1px full-width divider indented 10dp from the left.
     */
    private View createLine() {
        View view = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        params.leftMargin = DensityUtils.dip2px(this, 10);
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.lineDefault));
        return view;
    }


    /**
     * 当前点击的requestRoodStructureView，如果是需要请求数据时，保存，为了获取数据后显示选择器时使用
     */
    private RoomStructureView mCurrentClickedRoomStructureView;
    @Override
    public void onGetRoomList(List<CommunityDwellerInfo> dwellerInfoList) {
        // The response is attached to whichever view last started a request; if none has, the list
        // is dropped.
        if(mCurrentClickedRoomStructureView != null) {
            mCurrentClickedRoomStructureView.setDwellerInfoList(dwellerInfoList);
            showRoomSelectPicker(mCurrentClickedRoomStructureView);
        }

    }

    @Override
    public void onClick(RoomStructureView roomStructureView) {
        //点击查看房屋，首先会判断是不是需要先选择父数据
        if(roomStructureView.isNeedSelectParentStructure()) {
            toastMsg(R.string.please_select_parent_data_first);
            return;
        }

        // Levels whose options are not loaded yet fetch first, and the picker opens later from
        // onGetRoomList instead of here.
        if(roomStructureView.isNeedRequestData()) {
            // Item sort 1 queries with parent 0; every other level queries under the parent id set
            // by the previous pick.
            if(roomStructureView.getRoomStructure().getItemSort() == 1) {
                mPresenter.getRoomList(this, roomStructureView.getRoomStructure().getItemId(),
                        0);
            } else {
                mPresenter.getRoomList(this, roomStructureView.getRoomStructure().getItemId(),
                        roomStructureView.getPid());
            }
            mCurrentClickedRoomStructureView = roomStructureView;
            return;
        }


        showRoomSelectPicker(roomStructureView);

    }



    private SinglePickerPop mRoomPickerPop;
    private void showRoomSelectPicker(final RoomStructureView roomStructureView) {
        // No options yet means no picker.
        if(roomStructureView.getDwellerInfoList() == null) {
            return;
        }

        mRoomPickerPop.setData(roomStructureView.getDwellerInfoList());
        mRoomPickerPop.setOnSureClickListener(new SinglePickerPop.OnSureClickListener() {
            @Override
            public void onSureClick(int selectPosition) {
                // selectPosition indexes the same list that was handed to the picker.
                CommunityDwellerInfo communityDwellerInfo = roomStructureView.getDwellerInfoList()
                        .get(selectPosition);
                if(communityDwellerInfo == null) {
                    return;
                }


                if(!isLastRoomStructureView(roomStructureView)) {
                    //不是最后一级
                    if(isRoomStructureValueChanged(roomStructureView, communityDwellerInfo.getCommName())) {
                        //如果当前级的值改变了，则需要把后面的级的值都重置掉
                        for(int i = roomStructureView.getIndex() + 1; i < mRoomStructureViewList.size(); i++) {
                            mRoomStructureViewList.get(i).reset();
                        }
                        // Index + 1 exists here because this view is not the last level; the new
                        // comm id becomes that level's parent for its next request.
                        mRoomStructureViewList.get(roomStructureView.getIndex() + 1).setPid(communityDwellerInfo.getCommId());
                        if(mSelectedDwellerInfo != null) {
                            // Dropping the old selection forces a new pick at the last level
                            // before submit works again.
                            mSelectedDwellerInfo = null;
                        }
                    }
                } else {
                    //是最后一级
                    mSelectedDwellerInfo = communityDwellerInfo;
                }

                // The text changes only after the comparison above, so that check still sees the
                // old value.
                roomStructureView.setTextContent(communityDwellerInfo.getCommName());

            }
        });
        mRoomPickerPop.show();
    }


    /**
     * 判断是否最后一级
     * @param roomStructureView
     * @return
     */
    private boolean isLastRoomStructureView(RoomStructureView roomStructureView) {
        if(roomStructureView == null) {
            return false;
        }
        // With 3 levels, only the view with index 2 counts as the last.
        return roomStructureView.getIndex() == mRoomStructureViewList.size() - 1;
    }

    /**
     * 判断某一级的值是否改变
     * @param roomStructureView
     * @param newStructure 新值
     * @return
     */
    private boolean isRoomStructureValueChanged(RoomStructureView roomStructureView, String newStructure) {
        // Picking the same name again counts as unchanged, so later levels keep their values.
        return !(roomStructureView.getTextContent().equals(newStructure));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manage_select_room;
    }


    @Override
    public void setPresenter(RoomManageSelectRoomContract.Presenter presenter) {

    }
}
