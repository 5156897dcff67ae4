/*
 * A form for adding a member directly: name, mobile number, optional ID card, sex, identity and,
 * for the COMMON_MANAGER type, a room card number. init reads the type and community id from the
 * arguments, creates and subscribes the presenter, and shows the room card row for COMMON_MANAGER
 * only. The add button copies the fields into member variables, validates them, and calls the
 * presenter method that matches the type. onAddMemberSuccess posts an AddMemberSuccessEvent and
 * closes the host activity, while changes in the radio groups keep mSex and mIdentityType current.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.inputcheckers.IdCardChecker;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.enums.Sex;
import com.seltevik.heyzhima.eventbusmsg.AddMemberSuccessEvent;
import com.seltevik.heyzhima.ui.mine.presenter.AddMemberDirectContract;
import com.seltevik.heyzhima.ui.mine.presenter.AddMemberDirectPresenter;
import com.seltevik.heyzhima.utils.InputCheckUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *     直接添加成员
 * </p>
 */
public class AddMemberDirectFragment extends ZlpBaseFragment implements AddMemberDirectContract.View, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "AddMemberDirectFragment";

    EditText mEtName;
    EditText mEtMobile;
    RadioButton mRbMan;
    RadioButton mRbWoman;
    EditText mEtIdCard;
    RadioButton mRbOwner;
    RadioButton mRbResident;
    RadioButton mRbRenter;
    EditText mEtRoomCardNum;
    LinearLayout mLlCardNum;
    Button mBtnAdd;
    RadioGroup mRgSex;
    RadioGroup mRgIdentity;

    private AddMemberDirectContract.Presenter mAddMemberDirectPresenter;
    /**
     * Stays MemberType.NORMAL when no arguments are given. It decides both whether the room card
     * row is visible and which presenter call postAddMember makes.
     */
    private int mLookUserType = MemberType.NORMAL; // 可查看的成员类型
    /**
     * Stays 0 when the arguments do not carry it.
     */
    private int mCommId; // 小区id

    // 性别 1 男  2 女
    private int mSex = Sex.MAN;

    // 身份 1 住户  2 房主  3 租客
    private int mIdentityType = 2;

    /**
     * isInputCorrect fills these from the text fields on each add attempt, and they are then
     * passed to the presenter. Between attempts they keep the last attempt's values.
     */
    private String mUserName;
    private String mIdCard;
    private String mUserMobile;
    private String mRoomCard;

    private static final String ARGUMENTS_LOOK_USER_TYPE = "arguments_look_user_type";
    private static final String ARGUMENTS_COMM_ID = "arguments_comm_id";

    /**
     * 构建该界面
     * @param lookUserType 1001 只可以添加自己的住户 ; 2001 只可添加自己的客人成员 ; 3001 小区物业可添加任何住户
     * @param commId 小区id
     */
    public static AddMemberDirectFragment buildInstance(int lookUserType, int commId) {
        // Both values travel in the arguments bundle, and getArgumentsData reads them back during
        // init.
        AddMemberDirectFragment fragment = new AddMemberDirectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENTS_LOOK_USER_TYPE, lookUserType);
        bundle.putInt(ARGUMENTS_COMM_ID, commId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取界面参数
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        // Without arguments the defaults remain: the NORMAL type and community id 0.
        if (bundle == null) return;
        mLookUserType = bundle.getInt(ARGUMENTS_LOOK_USER_TYPE, MemberType.NORMAL);
        mCommId = bundle.getInt(ARGUMENTS_COMM_ID, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_member_direct;
    }

    @Override
    public void init() {
        getArgumentsData();
        // setPresenter does nothing, because the presenter is built here with the lifecycle
        // binding. It is subscribed here and unsubscribed in onDetachPresenter.
        mAddMemberDirectPresenter = new AddMemberDirectPresenter(this, bindToLifecycle());
        mAddMemberDirectPresenter.subscribe();

        updateViewByUserType(mLookUserType);
    }

    @Override
    public void setPresenter(AddMemberDirectContract.Presenter presenter) {
        // do nothing ;
    }

    @Override
    public void setListener() {

        clickView(mBtnAdd, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                postAddMember();
            }
        });

        mRgSex.setOnCheckedChangeListener(this);
        // One listener serves both groups; onCheckedChanged tells them apart by the id of the
        // checked button.
        mRgIdentity.setOnCheckedChangeListener(this);

    }


    @Override
    public void onDetachPresenter() {
        mAddMemberDirectPresenter.unsubscribe();
    }

    private void updateViewByUserType(int lookUserType) {
        // 只有小区物业 (3001) 添加成员时，需要绑定该用户的房间号
        if (lookUserType != MemberType.COMMON_MANAGER) {
            mLlCardNum.setVisibility(View.GONE);
        } else {
            mLlCardNum.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 提示信息
     */
    @Override
    public void toastMsg(int resId) {
        APPUtil.showToast(getActivity(), getString(resId));
    }

    @Override
    public void toastMsg(String message) {
        APPUtil.showToast(getActivity(), message);
    }


    /**
     * Posts the refresh event first and then finishes the host activity. The returned member is
     * not used here.
     */
    @Override
    public void onAddMemberSuccess(DwellerMember dwellerMember) {
        // 通知刷新界面
        sendAddMemberSuccessEvent();
        // 跳转界面
        getActivity().finish();
    }



    /**
     * 请求添加成员
     */
    private void postAddMember() {

        if (!isInputCorrect()) {
            return;
        }

        // Only ROOM_MANAGER and COMMON_MANAGER send a request. For any other type the input is
        // validated and nothing more happens.
        switch (mLookUserType) {
            case MemberType.ROOM_MANAGER:
                mAddMemberDirectPresenter.addMemberByRoomManager(getActivity(), mCommId, mUserName, mUserMobile, mSex, mIdCard, mIdentityType, mRoomCard);
                break;
            case MemberType.COMMON_MANAGER:
                mAddMemberDirectPresenter.addMemberByCommManager(getActivity(), mCommId, mUserName, mUserMobile, mSex, mIdCard, mIdentityType, mRoomCard);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name not empty, mobile not
     * empty, mobile format, then ID card format, checked only when an ID card was typed. For
     * example, a blank ID card passes, but a non-blank one that IdCardChecker rejects stops the
     * add. As a side effect, each value read is stored in its field.
     */
    private boolean isInputCorrect() {
        mUserName = mEtName.getText().toString();
        if (TextUtils.isEmpty(mUserName)) {
            toastMsg(R.string.please_input_real_name);
            return false;
        }

        mUserMobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mUserMobile)) {
            toastMsg(R.string.please_input_phone_number);
            return false;
        }

        if (!InputCheckUtil.isMobile(mUserMobile)) {
            toastMsg(R.string.please_input_correct_mobile);
            return false;
        }

        mIdCard = mEtIdCard.getText().toString();
        if (!TextUtils.isEmpty(mIdCard)) {
            if (!IdCardChecker.isVaildIdCard(mIdCard)) {
                toastMsg(R.string.please_input_correct_id_card);
                return false;
            }
        }

        // Read even when its row is hidden, so the presenter always gets this field's text. It is
        // not validated.
        mRoomCard = mEtRoomCardNum.getText().toString();

        return true;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id that belongs to neither group leaves both mSex and mIdentityType as they were.
        // mIdentityType starts at 2, the same value rbOwner sets.
        switch (i) {
            case R.id.rbMan:
                mSex = Sex.MAN;
                break;
            case R.id.rbWoman:
                mSex = Sex.WOMAN;
                break;
            case R.id.rbResident: // 住户
                mIdentityType = 1;
                break;
            case R.id.rbOwner:
                mIdentityType = 2;
                break;
            case R.id.rbRenter:
                mIdentityType = 3;
                break;
        }
    }

    /**
     * 通知刷新界面
     */
    private void sendAddMemberSuccessEvent() {
        // The event is built with no arguments and posted on the default EventBus, so every
        // subscriber to AddMemberSuccessEvent receives it.
        AddMemberSuccessEvent event = new AddMemberSuccessEvent();
        EventBus.getDefault().post(event);
    }

}
