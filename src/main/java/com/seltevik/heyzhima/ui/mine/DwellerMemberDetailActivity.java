/*
 * Shows one dwelling member. The member is passed in as Gson JSON together with the viewer's
 * member type. The header is filled from the member object, and more details are requested from
 * the presenter, which returns them through onGetMemberDetail. Which viewer type is looking
 * decides whether the delete button appears and whether the door-card row opens card management.
 * Confirming the delete dialog calls the presenter. On success a DeleteMemberSuccessEvent is
 * posted and the screen closes. EventBus card events re-request the details.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.AddCardEvent;
import com.seltevik.heyzhima.eventbusmsg.DeleteMemberSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.ForbidCardEvent;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberDetailContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberDetailPresenter;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.TextHideUtil;
import com.seltevik.heyzhima.utils.TimeUtil;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DwellerMemberDetailActivity extends ZlpBaseActivity implements DwellerMemberDetailContract.View {
    private static final String TAG = DwellerDetailActivity.class.getSimpleName();
    private DwellerMemberDetailContract.Presenter mPresenter;
    private DwellerMember mDwellerMember;
    private static final String INTENT_DWELLER_MEMBER = "intent_dweller_member";
    private static final String INTENT_LOOK_USER_TYPE = "intent_look_user_type";
    private IosStyleDialog mDeleteMemberDialog;
    /**
     * This is the type of the person viewing, not of the member shown. It defaults to NORMAL.
     */
    private int mLookUserType;

    Toolbar mToolbar;
    SimpleDraweeView mIvAvatar;
    ImageView mIvAdminLogo;
    TextView mTvName;
    TextView mTvMobile;
    TextView mTvAddWay;
    TextView mTvAddTime;
    TableRow mTrDoorCard;
    TextView mTvCardOwnType;
    Button mBtnDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dweller_member_detail;
    }

    /**
     * The member travels as a JSON string. If the member is null the extra is left out, and the
     * screen then shows only its toolbar.
     */
    public static Intent buildIntent(Context context, DwellerMember dwellerMember, int lookUserType) {
        Intent intent = new Intent(context, DwellerMemberDetailActivity.class);
        if (dwellerMember != null)
            intent.putExtra(INTENT_DWELLER_MEMBER, new Gson().toJson(dwellerMember));
        intent.putExtra(INTENT_LOOK_USER_TYPE, lookUserType);
        return intent;
    }


    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String json = intent.getStringExtra(INTENT_DWELLER_MEMBER);
        // A missing or empty extra leaves mDwellerMember null. That skips both the header fill and
        // the detail request below.
        if (!TextUtils.isEmpty(json)) {
            mDwellerMember = new Gson().fromJson(json, DwellerMember.class);
        }
        //查看人的类型
        mLookUserType = intent.getIntExtra(INTENT_LOOK_USER_TYPE, MemberType.NORMAL);

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null)
            mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.member_detail);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (mDwellerMember != null) {
            //图像
            if (!TextUtils.isEmpty(mDwellerMember.getUserAvatar())) {
                // The avatar is decoded at 100 by 100 rather than at full size.
                FrescoHelper.loadResizeImage(mIvAvatar, Uri.parse(mDwellerMember.getUserAvatar()), 100, 100);
            }
            //管理员视图显示
            if (mDwellerMember.isManager()) {
                mIvAdminLogo.setVisibility(View.VISIBLE);
            } else {
                mIvAdminLogo.setVisibility(View.GONE);
            }
            //姓名
            mTvName.setText(mDwellerMember.getUserName());
            //做隐藏操作
            mTvMobile.setText(TextHideUtil.hidePhone(mDwellerMember.getUserMobile()));

            //删除按钮的显示和隐藏
            switch (mLookUserType) {
                // A room manager may delete anyone except themselves. The button is hidden when
                // the member's user id equals the logged-in user's id.
                case MemberType.ROOM_MANAGER:
                    //不能删除自己
                    if (LoginSpUtil.getUserInfo(this) != null && mDwellerMember.getUserId() == LoginSpUtil.getUserInfo(this).getUserId()) {
                        mBtnDelete.setVisibility(View.GONE);
                    } else {
                        mBtnDelete.setVisibility(View.VISIBLE);
                    }
                    break;
                // A common manager sees the button only for non-managers. For a manager,
                // visibility is left as the layout sets it.
                case MemberType.COMMON_MANAGER:
                    if (!mDwellerMember.isManager()) {
                        //非管理员显示
                        mBtnDelete.setVisibility(View.VISIBLE);
                    }
                    break;
                // Every other viewer type hides the delete button.
                default:
                    //其余情况不显示
                    mBtnDelete.setVisibility(View.GONE);
                    break;
            }

        }

        if (mDwellerMember != null) {
            // The add time, add way and card info shown in onGetMemberDetail come from this
            // request.
            mPresenter.getMemberDetail(this, mDwellerMember);
        }

    }

    @Override
    protected void initPresenter() {
        mPresenter = new DwellerMemberDetailPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
        // Registration pairs with the unconditional unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
        clickView(mBtnDelete, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ZlpLog.d(TAG, "click delete");
                showDeleteMemberDialog();
            }
        });
        //仅3001类型可进入门卡管理
        if (mLookUserType == MemberType.COMMON_MANAGER)
            clickView(mTrDoorCard, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    toManageCard();
                }
            });
    }

    @Override
    public void onGetMemberDetail(DwellerInfo dwellerInfo) {
        if (dwellerInfo != null) {
            // The created time is in seconds. Multiplying by 1000L yields a long millisecond
            // value: 1500000000 becomes 1500000000000, which would overflow an int.
            mTvAddTime.setText(TimeUtil.formatDate(dwellerInfo.getDwellerCreated() * 1000L));
            // Only codes 1, 2 and 3 have labels. Any other code leaves the add-way text unchanged.
            switch (dwellerInfo.getDwellerAddWay()) {
                case 1:
                    mTvAddWay.setText(getString(R.string.add_by_web_system));
                    break;
                case 2:
                    mTvAddWay.setText(getString(R.string.add_by_apply));
                    break;
                case 3:
                    mTvAddWay.setText(getString(R.string.add_by_scan));
                    break;
            }
            mTvCardOwnType.setText(dwellerInfo.getHaveCard());
        }
    }


    @Override
    public void onDeleteMemberSuccess() {
        // The event is posted before finish() so that subscribers receive the deleted member while
        // this screen is closing.
        sendDeleteMemberEvent();
        DwellerMemberDetailActivity.this.finish();
    }


    @Override
    public void toastMsg(int strId) {

    }

    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void setPresenter(DwellerMemberDetailContract.Presenter presenter) {

    }

    /**
     * 订阅添加卡片成功事件
     */
    @Subscribe
    public void getAddCardSuccessEvent(AddCardEvent event) {
        if (event == null) {
            return;
        }
        // A card being added changes the member's card info, so the details are fetched again.
        mPresenter.getMemberDetail(this, mDwellerMember);
    }

    @Subscribe
    public void forbidCardSuccessEvent(ForbidCardEvent event) {
        if (event == null)
            return;
        mPresenter.getMemberDetail(this, mDwellerMember);
    }

    private void toManageCard() {
        // Card management receives both the dwelling id and the full member object.
        startActivity(ManageCardActivity.buildUserIntent(this, mDwellerMember.getDwellerId(), mDwellerMember));
    }

    private void showDeleteMemberDialog() {
        // The dialog is built once and reused. Its content text captures the member name at build
        // time.
        if (mDeleteMemberDialog == null) {
            mDeleteMemberDialog = new IosStyleDialog.Builder(this)
                    .setTitle(getString(R.string.forbidden))
                    .setContent(getString(R.string.whether_forbidden_xx, mDwellerMember.getUserName()))
                    .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                        @Override
                        public void onBtnSureClick() {
                            // deleteMember receives only this activity. A successful delete comes
                            // back through onDeleteMemberSuccess.
                            mPresenter.deleteMember(DwellerMemberDetailActivity.this);

                        }

                        @Override
                        public void onBtnCancelClick() {

                        }
                    }).build();
        }
        // This keeps a second tap from showing the dialog while it is already open.
        if (!mDeleteMemberDialog.isShowing())
            mDeleteMemberDialog.show();
    }

    private void sendDeleteMemberEvent() {
        // The posted event carries the deleted member so that listeners can tell which member was
        // removed.
        DeleteMemberSuccessEvent event = new DeleteMemberSuccessEvent();
        event.setDwellerMember(mDwellerMember);
        EventBus.getDefault().post(event);
    }
}
