/*
 * Shows a dwelling's detail screen: its name path, call-transfer number, ring type and card count,
 * the current user's accept-call switch and ignore time, and only the admin rows that fit the
 * viewer. The intent carries the DwellerInfo as Gson JSON plus a viewer type. doAfterCreateView
 * registers with EventBus, reads both extras, adds a member-list fragment, and then either asks
 * the presenter to reload the info or shows the passed copy. Results come back two ways: presenter
 * callbacks through the contract's View methods, and EventBus events, which update both the views
 * and mDwellerInfo. The viewer type can change at runtime, and updateViewByLookUserType recomputes
 * row visibility from it.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.CallRefuseTimeSelectPop;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.AddCardEvent;
import com.seltevik.heyzhima.eventbusmsg.ForbidCardEvent;
import com.seltevik.heyzhima.eventbusmsg.OnExitRoomSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.OnGetDwellerMembersDataEvent;
import com.seltevik.heyzhima.eventbusmsg.SetCallTypeSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.SetTelTransferSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.TransferManagerSuccessEvent;
import com.seltevik.heyzhima.ui.mine.fragment.DwellerMembersFragment;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerDetailContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerDetailPresenter;
import com.seltevik.heyzhima.utils.CallRefuseTimeUtil;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DwellerDetailActivity extends ZlpBaseActivity implements DwellerDetailContract.View {

    private static final String TAG = DwellerDetailActivity.class.getSimpleName();

    /**
     * Extra key for the DwellerInfo serialized as JSON. The extra is left out when buildIntent was
     * given null.
     */
    private static final String INTENT_DWELLER_INFO = "intent_dweller_info";

    // 判断用户身份
    private static final String INTENT_LOOK_USER_TYPE = "intent_look_user_type";

    /**
     * Assigned in initPresenter. doAfterCreateView, the click handlers and onDestroy all call it,
     * so it must be set before any of them runs.
     */
    private DwellerDetailContract.Presenter mPresenter;

    /**
     * Stays null when the intent carried no JSON. Some paths check for this and return early.
     */
    private DwellerInfo mDwellerInfo;

    private DwellerMembersFragment mDwellerMembersFragment;
    // 查看用户的身份
    private int mLookUserType;
    /**
     * Mirror of the current user's accept-call state. setCallSwitch is its only writer, and the
     * switch click asks the presenter for its negation.
     */
    private boolean mIsAcceptCall = false;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvDwellerName)
    TextView mTvDwellerName;

    @BindView(R.id.tvMembers)
    TextView mTvMembers;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.trWhetherAcceptCall)
    TableRow mTrWhetherAcceptCall;

    @BindView(R.id.trAcceptCallTime)
    TableRow mTrAcceptCallTime;

    @BindView(R.id.trTransferManager)
    TableRow mTrTransferManager;

    @BindView(R.id.ivCallSwitch)
    ImageView mIvCallSwitch;

    @BindView(R.id.tvAcceptCallTime)
    TextView mTvAcceptCallTime;

    @BindView(R.id.btnQuitRoom)
    TextView mBtnQuitRoom;

    @BindView(R.id.trInCallTransfer)
    TableRow mTrInCallTransfer;

    @BindView(R.id.tvCallInTransfer)
    TextView mTvCallInTransfer;

    @BindView(R.id.trSetCallType)
    TableRow mTrSetCallType;

    @BindView(R.id.tvCallType)
    TextView mTvCallType;

    @BindView(R.id.tvCardNum)
    TextView mTvCardNum;

    @BindView(R.id.trDredgeCard)
    TableRow mTrDredgeCard;

    @BindView(R.id.trSetManager)
    TableRow mTrSetManager;

    @BindView(R.id.trCardManage)
    TableRow mTrCardManage;

    @BindView(R.id.lineTransferManager)
    View mLineTransferManager;

    @BindView(R.id.lineAcceptCall)
    View mLineAcceptCall;

    @BindView(R.id.lineDredgeCard)
    View mLineDredgeCard;

    @BindView(R.id.lineSetManager)
    View mLineSetManager;

    @BindView(R.id.lineCardManage)
    View mLineCardManage;

    // 退出房间确定对话框
    private IosStyleDialog mExitRoomSureDialog;
    /**
     * Created on first use and reused after that.
     */
    private CallRefuseTimeSelectPop mCallRefuseTimeSelectPop;

    /**
     * Uses MemberType.NORMAL as the viewer type.
     */
    public static Intent buildIntent(final Context context, final DwellerInfo dwellerInfo) {
        return buildIntent(context, dwellerInfo, MemberType.NORMAL);
    }

    public static Intent buildIntent(final Context context, final DwellerInfo dwellerInfo, final int lookUserType) {
        Intent intent = new Intent(context, DwellerDetailActivity.class);
        if (dwellerInfo != null) {
            intent.putExtra(INTENT_DWELLER_INFO, new Gson().toJson(dwellerInfo));
        }
        intent.putExtra(INTENT_LOOK_USER_TYPE, lookUserType);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter and unregisters from EventBus before super, balancing the
        // register call in doAfterCreateView.
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void doAfterCreateView() {
        EventBus.getDefault().register(this);
        getIntentData();
        if (mDwellerInfo != null) {
            ZlpLog.i(TAG, "is manager : " + mDwellerInfo.getIsManager());
        }
        mToolbar.setTitle(R.string.house_detail);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A fragment restored by the fragment manager is kept instead of being added again.
        if (mDwellerInfo != null && getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // The fragment is built from the dwelling's commId and the viewer type, and is only
            // created when there is info to pass.
            mDwellerMembersFragment = DwellerMembersFragment.buildInstance(mDwellerInfo.getCommId(), mLookUserType);
            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.container, mDwellerMembersFragment).
                    commit();
        }

        // For common managers the presenter reloads the info and delivers it to updateDwellerInfo.
        // Other viewers see the intent's copy directly, and a null copy leaves the views as laid
        // out.
        if (mLookUserType == MemberType.COMMON_MANAGER && mDwellerInfo != null) {
            mPresenter.getDwellerInfo(this, mDwellerInfo.getCommId());
        } else {
            updateDwellerInfo(mDwellerInfo);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String dwellerJson = intent.getStringExtra(INTENT_DWELLER_INFO);
        if (!TextUtils.isEmpty(dwellerJson)) {
            mDwellerInfo = new Gson().fromJson(dwellerJson, DwellerInfo.class);
        }
        // A missing extra falls back to NORMAL.
        mLookUserType = intent.getIntExtra(INTENT_LOOK_USER_TYPE, MemberType.NORMAL);
    }

    @Override
    protected void initPresenter() {
        // bindToLifecycle hands the presenter the activity's lifecycle binding. subscribe is
        // called right after construction, and unsubscribe is called in onDestroy.
        mPresenter = new DwellerDetailPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void setListener() {

        // 设置转让管理员
        clickView(mTrTransferManager, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens member selection in transfer-manager mode for this dwelling's commId. A
                // completed transfer is handled in onGetTransferManagerSuccessEvent.
                startActivity(DwellerMemberSelectActivity.buildIntent(DwellerDetailActivity.this,
                        DwellerMemberSelectActivity.FROM_TYPE_TRANSFER_MANAGER, mLookUserType, mDwellerInfo.getCommId()));
            }
        });

        // 设置来电转接号码
        clickView(mTrInCallTransfer, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Passes the currently shown transfer number along. A change comes back as
                // SetTelTransferSuccessEvent.
                startActivity(SetTransferMobileActivity.buildIntent(DwellerDetailActivity.this, mLookUserType, mDwellerInfo.getCommId(), mTvCallInTransfer.getText().toString()));
            }
        });

        // 设置来电类型
        clickView(mTrSetCallType, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Passes the whole DwellerInfo. A new ring type comes back as
                // SetCallTypeSuccessEvent.
                startActivity(SetCallTypeActivity.buildIntent(DwellerDetailActivity.this, mDwellerInfo, mLookUserType));
            }
        });

        // 设置是否接听来电
        clickView(mIvCallSwitch, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mDwellerInfo == null) {
                    return;
                }
                // Requests the opposite of the current state. The icon only flips in
                // onSwitchAcceptCallInSuccess, so a request that never succeeds leaves the switch
                // as it was.
                mPresenter.switchAcceptCallIn(DwellerDetailActivity.this, mDwellerInfo.getDwellerId(), !mIsAcceptCall);
            }
        });

        // 退出房间
        clickView(mBtnQuitRoom, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Leaving the room always goes through the confirmation dialog first.
                showExitRoomSureDialog();
            }
        });

        // 设置管理员
        clickView(mTrSetManager, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(DwellerMemberSelectActivity.buildIntent(DwellerDetailActivity.this,
                        DwellerMemberSelectActivity.FROM_TYPE_SET_MANAGER, mLookUserType, mDwellerInfo.getCommId()));
            }
        });

        // 开通电子卡
        clickView(mTrDredgeCard, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The card count on this screen changes only through AddCardEvent and
                // ForbidCardEvent, not on return from this screen.
                startActivity(DredgeCardActivity.buildIntent(DwellerDetailActivity.this, mDwellerInfo.getCommId(), null));
            }
        });

        clickView(mTrCardManage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(ManageCardActivity.buildIntent(DwellerDetailActivity.this, mDwellerInfo.getCommId()));
            }
        });

        clickView(mTrAcceptCallTime, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the ignore-time picker. The picker's sure and cancel actions both talk to
                // the presenter.
                showSetCallIgnoreTimePop();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dweller_detail;
    }

    /**
     * Left empty because initPresenter builds the presenter itself.
     */
    @Override
    public void setPresenter(DwellerDetailContract.Presenter presenter) {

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
    public void updateDwellerInfo(DwellerInfo dwellerInfo) {
        // With null info, every view keeps its current text.
        if (dwellerInfo == null) {
            return;
        }
        // Common managers see the community name path, and every other viewer sees the zone name
        // path.
        if (mLookUserType == MemberType.COMMON_MANAGER) {
            mTvDwellerName.setText(dwellerInfo.getCommNamePath());
        } else {
            mTvDwellerName.setText(dwellerInfo.getZoneNamePath());
        }
        mTvCallInTransfer.setText(dwellerInfo.getCommTel());
        // Ring way 1 shows call_all, and any other value, such as 2 or 0, shows call_turn.
        if (dwellerInfo.getCommRingWay() != 1) {
            mTvCallType.setText(R.string.call_turn);
        } else {
            mTvCallType.setText(R.string.call_all);
        }
        // Stores the count as text. The card events later parse this same text back into a number.
        mTvCardNum.setText(dwellerInfo.getCardCount() + "");
    }

    @Override
    public void onGetDwellerMembers(List<DwellerMember> dwellerMembers) {
        if (dwellerMembers == null) {
            return;
        }
        // For example, a list of 3 members fills the placeholder with "3".
        mTvMembers.setText(getString(R.string.house_members_x, dwellerMembers.size() + ""));
    }

    @Override
    public void onSwitchAcceptCallInSuccess() {
        // Flips relative to mIsAcceptCall, which only changes through setCallSwitch. A request
        // sent with the switch off therefore turns it on here.
        setCallSwitch(!mIsAcceptCall);
    }

    @Override
    public void onCallIgnoreTimeSetSuccess(String postTime) {
        if (TextUtils.isEmpty(postTime)) {
            mTvAcceptCallTime.setText("");
        } else {
            // The posted form separates with commas. Each comma is replaced by a dash before
            // CallRefuseTimeUtil.addDesc builds the shown text, so "a,b" becomes "a-b" first. An
            // empty value clears the row.
            mTvAcceptCallTime.setText(CallRefuseTimeUtil.addDesc(postTime.replace(",", "-")));
        }
    }

    @Override
    public void onExitRoomSuccess() {
        // Closes the screen, then posts an event carrying mDwellerInfo so that subscribers learn
        // which dwelling was left.
        finish();
        sendOnExitRoomSuccessEvent();
    }

    private void sendOnExitRoomSuccessEvent() {
        OnExitRoomSuccessEvent event = new OnExitRoomSuccessEvent();
        event.setDwellerInfo(mDwellerInfo);
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onGetDwellerMembersDataEvent(OnGetDwellerMembersDataEvent event) {
        if (event.getDwellerMembers() != null) {
            onGetDwellerMembers(event.getDwellerMembers());
            for (int i = 0; i < event.getDwellerMembers().size(); i ++ ) {
                if (event.getDwellerMembers().get(i) == null) {
                    continue;
                }
                // When no user info is stored, no entry can match.
                if (LoginSpUtil.getUserInfo(this) != null && event.getDwellerMembers().get(i).getUserId() == LoginSpUtil.getUserInfo(this).getUserId()) {
                    if ("Y".equals(event.getDwellerMembers().get(i).getDwellerRingOpen())) {
                        setCallSwitch(true);
                        if (TextUtils.isEmpty(event.getDwellerMembers().get(i).getDwellerRingIgnoreTime())) {
                            mTvAcceptCallTime.setText("");
                        } else {
                            mTvAcceptCallTime.setText(CallRefuseTimeUtil.addDesc(event.getDwellerMembers().get(i).getDwellerRingIgnoreTime().replace(",", "-")));
                        }
                    } else {
                        setCallSwitch(false);
                    }
                }
            }
        }
        // A manager flag upgrades the viewer to ROOM_MANAGER but never overrides COMMON_MANAGER.
        // Visibility is recomputed even when the member list was null.
        if (event.isManager() && mLookUserType != MemberType.COMMON_MANAGER) {
            mLookUserType = MemberType.ROOM_MANAGER;
        }
        updateViewByLookUserType(mLookUserType);
    }

    private void setCallSwitch(boolean open) {
        // Keeps the flag and the icon in step, since every state change goes through here.
        mIsAcceptCall = open;
        if (mIsAcceptCall) {
            mIvCallSwitch.setImageResource(R.mipmap.ic_switch_open);
        } else {
            mIvCallSwitch.setImageResource(R.mipmap.ic_switch_close);
        }
    }

    // 转让管理员成功，变为普通用户
    @Subscribe
    public void onGetTransferManagerSuccessEvent(TransferManagerSuccessEvent event) {
        // The viewer is only downgraded when they are room manager and the new manager is a
        // different user. If the event names the logged-in user, nothing changes.
        if (event == null) {
            return;
        }
        DwellerMember dwellerMember = event.getDwellerMember();
        if (dwellerMember == null) {
            return;
        }
        if (mLookUserType == MemberType.ROOM_MANAGER && LoginSpUtil.getUserInfo(this) != null
                && LoginSpUtil.getUserInfo(this).getUserId() != dwellerMember.getUserId()) {
            mLookUserType = MemberType.NORMAL;
            updateViewByLookUserType(MemberType.NORMAL);
        }
    }

    @Subscribe
    public void onSetTransferTelSuccessEvent(SetTelTransferSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Writes the new number into both the model and the row, so both show the same value.
        mDwellerInfo.setCommTel(event.getMobile());
        mTvCallInTransfer.setText(event.getMobile());
    }

    @Subscribe
    public void onSetCallTypeSuccessEvent(SetCallTypeSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Stores the type before branching. 1 shows call_all and 2 shows call_turn. Any other
        // value is still stored, but the shown text stays unchanged.
        mDwellerInfo.setCommRingWay(event.getCallType());
        switch (event.getCallType()) {
            case 1:
                mTvCallType.setText(R.string.call_all);
                break;
            case 2:
                mTvCallType.setText(R.string.call_turn);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onAddCardEvent(AddCardEvent event) {
        if (event == null) {
            return;
        }
        // Empty count text counts as zero, so the first added card shows "1".
        if (TextUtils.isEmpty(mTvCardNum.getText().toString())) {
            mTvCardNum.setText("1");
            if (mDwellerInfo != null) {
                mDwellerInfo.setCardCount("1");
            }
        } else {
            try {
                // For example, "4" becomes "5" in both the view and the model. If the text does
                // not parse, the catch ignores it and neither one changes.
                int cardNum = Integer.parseInt(mTvCardNum.getText().toString());
                mTvCardNum.setText("" + (cardNum + 1));
                mDwellerInfo.setCardCount("" + (cardNum + 1));
            } catch (Exception e) {

            }
        }
    }

    @Subscribe
    public void onForbidCardEvent(ForbidCardEvent event) {
        if (event == null) {
            return;
        }
        // Empty text means there is no count to decrement.
        if (!TextUtils.isEmpty(mTvCardNum.getText().toString())) {
            try {
                int cardNum = Integer.parseInt(mTvCardNum.getText().toString());
                // Decrements only above 0, so the count never goes negative.
                if (cardNum > 0) {
                    mTvCardNum.setText("" + (cardNum - 1));
                    mDwellerInfo.setCardCount("" + (cardNum - 1));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Normal viewers see only the accept-call rows and the exit button. Room managers also see
     * transfer-manager. Common managers see set-manager and the two card rows, but not the
     * accept-call rows or exit. Any other value leaves visibility unchanged.
     */
    private void updateViewByLookUserType(int lookUserType) {
        if (lookUserType == MemberType.NORMAL) {// 普通用户
            showTransferManager(false);
            showSetManager(false);
            showDredgeCard(false);
            showCardManage(false);
            showWhetherAcceptCall(true);
            showExitRoomBtn(true);
        } else if (lookUserType == MemberType.ROOM_MANAGER) {// 管理员
            showTransferManager(true);
            showSetManager(false);
            showDredgeCard(false);
            showCardManage(false);
            showWhetherAcceptCall(true);
            showExitRoomBtn(true);
        } else if (lookUserType == MemberType.COMMON_MANAGER) {
            showTransferManager(false);
            showSetManager(true);
            showDredgeCard(true);
            showCardManage(true);
            showWhetherAcceptCall(false);
            showExitRoomBtn(false);
        }
    }

    /**
     * Each show helper toggles a row together with its line, and uses GONE so hidden rows take no
     * space.
     */
    private void showTransferManager(boolean show) {
        if (show) {
            mTrTransferManager.setVisibility(View.VISIBLE);
            mLineTransferManager.setVisibility(View.VISIBLE);
        } else {
            mTrTransferManager.setVisibility(View.GONE);
            mLineTransferManager.setVisibility(View.GONE);
        }
    }

    private void showSetManager(boolean show) {
        if (show) {
            mTrSetManager.setVisibility(View.VISIBLE);
            mLineSetManager.setVisibility(View.VISIBLE);
        } else {
            mTrSetManager.setVisibility(View.GONE);
            mLineSetManager.setVisibility(View.GONE);
        }
    }

    private void showDredgeCard(boolean show) {
        if (show) {
            mTrDredgeCard.setVisibility(View.VISIBLE);
            mLineDredgeCard.setVisibility(View.VISIBLE);
        } else {
            mTrDredgeCard.setVisibility(View.GONE);
            mLineDredgeCard.setVisibility(View.GONE);
        }
    }

    private void showCardManage(boolean show) {
        if (show) {
            mTrCardManage.setVisibility(View.VISIBLE);
            mLineCardManage.setVisibility(View.VISIBLE);
        } else {
            mTrCardManage.setVisibility(View.GONE);
            mLineCardManage.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the switch row, its line and the time row together, so the ignore time is never
     * shown without the switch.
     */
    private void showWhetherAcceptCall(boolean show) {
        if (show) {
            mTrWhetherAcceptCall.setVisibility(View.VISIBLE);
            mLineAcceptCall.setVisibility(View.VISIBLE);
            mTrAcceptCallTime.setVisibility(View.VISIBLE);
        } else {
            mTrWhetherAcceptCall.setVisibility(View.GONE);
            mLineAcceptCall.setVisibility(View.GONE);
            mTrAcceptCallTime.setVisibility(View.GONE);
        }
    }

    private void showExitRoomBtn(boolean show) {
        if (show) {
            mBtnQuitRoom.setVisibility(View.VISIBLE);
        } else {
            mBtnQuitRoom.setVisibility(View.GONE);
        }
    }

    private void showExitRoomSureDialog() {
        // The dialog is built once and reused. The isShowing check below keeps a repeat tap from
        // showing it twice.
        if (mExitRoomSureDialog == null) {
            // The button roles are crossed. The cancel slot carries sure_quit text in red and
            // triggers the exit, while the sure slot carries cancel text and its listener is
            // empty.
            mExitRoomSureDialog = new IosStyleDialog.Builder(this)
                    .setIvTitleUri(FrescoHelper.getResUri(R.mipmap.ic_dweller_detail_quit_tip))
                    .setContent(getString(R.string.quit_room_tip))
                    .setBtnCancelColorResId(getResources().getColor(R.color.textRed))
                    .setBtnCancelText(getString(R.string.sure_quit))
                    .setBtnSureColorResId(getResources().getColor(R.color.textBlue))
                    .setBtnSureText(getString(R.string.cancel))
                    .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                        @Override
                        public void onBtnCancelClick() {
                            if (mDwellerInfo == null) {
                                return;
                            }
                            // Sends both the dwellerId and the commId. Success comes back through
                            // onExitRoomSuccess.
                            mPresenter.exitRoom(DwellerDetailActivity.this, mDwellerInfo.getDwellerId(), mDwellerInfo.getCommId());
                        }

                        @Override
                        public void onBtnSureClick() {

                        }
                    })
                    .build();
        }
        if (!mExitRoomSureDialog.isShowing()) {
            mExitRoomSureDialog.show();
        }
    }

    private void showSetCallIgnoreTimePop() {
        // The popup is created once. If it is already showing, nothing is done. Otherwise its
        // listener is set again before each show.
        if (mCallRefuseTimeSelectPop == null) {
            mCallRefuseTimeSelectPop = new CallRefuseTimeSelectPop(this);
        }
        if (mCallRefuseTimeSelectPop.isShowing()) {
            return;
        }
        mCallRefuseTimeSelectPop.setOnTimeSelectedSureListener(new CallRefuseTimeSelectPop.OnTimeSelectedSureListener() {
            @Override
            public void onTimeSelected(String ignoreTimeDesc) {
                // The chosen description is converted by clearDescToPost before posting. The row
                // text only updates in onCallIgnoreTimeSetSuccess.
                mPresenter.setCallIgnoreTime(DwellerDetailActivity.this, mDwellerInfo.getDwellerId(), CallRefuseTimeUtil.clearDescToPost(ignoreTimeDesc));
            }

            @Override
            public void onCancel() {
                // When the row is empty and showing the no_set hint, there is nothing to clear, so
                // no request is sent. Otherwise an empty value is posted, and on success
                // onCallIgnoreTimeSetSuccess empties the row.
                if (TextUtils.isEmpty(mTvAcceptCallTime.getText()) && getString(R.string.no_set).equals(mTvAcceptCallTime.getHint())) {
                    return;
                }
                mPresenter.setCallIgnoreTime(DwellerDetailActivity.this, mDwellerInfo.getDwellerId(), "");
            }
        });
        mCallRefuseTimeSelectPop.show();
    }
}
