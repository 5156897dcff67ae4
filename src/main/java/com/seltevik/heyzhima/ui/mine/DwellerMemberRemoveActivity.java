/*
 * Lists the members of a room or community and lets the viewer delete them one at a time. The
 * launching intent supplies a viewer type and an id, and the type picks which presenter call loads
 * the list on pull-to-refresh and which call removes a member. Tapping a row's delete child opens
 * a confirmation dialog, and confirming hands the member to the remove presenter. On success the
 * row is dropped from the adapter and a DeleteMemberSuccessEvent is broadcast. Both presenters are
 * created in initPresenter and unsubscribed in onDestroy, and they report back through the View
 * callbacks below.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerMemberRemoveAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.DeleteMemberSuccessEvent;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberListContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberListPresenter;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberRemoveContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberRemovePresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DwellerMemberRemoveActivity extends ZlpBaseActivity implements DwellerMemberListContract.View, DwellerMemberRemoveContract.View {

    private static final String TAG = DwellerMemberRemoveActivity.class.getSimpleName();

    /**
     * Extra key for the viewer type, whose value is compared against MemberType constants in the
     * refresh and remove switches.
     */
    private static final String INTENT_LOOK_USER_TYPE = "intent_look_user_type";

    private static final String INTENT_COMM_ID = "intent_comm_id";

    private int mLookUserType;

    private int mCommId;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rvData)
    RecyclerView mRvData;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private DwellerMemberListContract.Presenter mDwellerListPresenter;

    private DwellerMemberRemoveAdapter mMemberRemoveAdapter;

    private DwellerMemberRemoveContract.Presenter mDwellerRemovePresenter;

    private IosStyleDialog mRemoveMemberConfirmDialog;

    /**
     * Packs the viewer type and the id into the two extras that getIntentData reads back. The id
     * travels under INTENT_COMM_ID whatever citizenOrCommId holds.
     */
    public static Intent buildIntent(Context context, int lookUserType, int citizenOrCommId) {
        Intent intent = new Intent(context, DwellerMemberRemoveActivity.class);
        intent.putExtra(INTENT_LOOK_USER_TYPE, lookUserType);
        intent.putExtra(INTENT_COMM_ID, citizenOrCommId);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, both fields keep their Java default of zero rather than the extra
        // defaults below.
        if (intent == null) {
            return;
        }
        // A missing type extra falls back to ROOM_MANAGER and a missing id to 0, so a bare intent
        // acts as a room manager view of id 0.
        mLookUserType = intent.getIntExtra(INTENT_LOOK_USER_TYPE, MemberType.ROOM_MANAGER);
        mCommId = intent.getIntExtra(INTENT_COMM_ID, 0);
    }

    @Override
    protected void doAfterCreateView() {
        // Reads the extras first because the refresh started at the end of this method switches on
        // mLookUserType and sends mCommId.
        getIntentData();
        mToolbar.setTitle(R.string.delete_member);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Converts the half padding from pixels back to dp and rounds it, because the divider
        // margin is given in dp. For example, 16 px at density 2.0 gives a margin of 8 dp.
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.lineDefault, false).setMarginLeftDp(Math.round(getResources().getDimension(R.dimen.default_padding_half) / getResources().getDisplayMetrics().density)));
        mMemberRemoveAdapter = new DwellerMemberRemoveAdapter(mRvData);
        mRvData.setAdapter(mMemberRemoveAdapter);
        // Wrap-content height lets the list shrink to its rows instead of filling the parent.
        mRvData.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mRvData.setBackgroundColor(getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(this));
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // 1001: room manager, 3001: community manager
                switch (mLookUserType) {
                    // Only these two viewer types start a load, and any other value makes no
                    // request.
                    case MemberType.ROOM_MANAGER:
                        mDwellerListPresenter.refreshMemberListByRoomManager(DwellerMemberRemoveActivity.this, mCommId);
                        break;
                    case MemberType.COMMON_MANAGER:
                        mDwellerListPresenter.refreshMemberListByCommonManager(DwellerMemberRemoveActivity.this, mCommId);
                        break;
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off load-more, so only pull-to-refresh asks the presenter
                // for data.
                return false;
            }
        });

        // Starts the first load straight away, which runs the delegate above.
        // mDwellerListPresenter must already be set by initPresenter, or the delegate hits a null
        // reference.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initPresenter() {
        // Each presenter gets this activity as its view plus a lifecycle binding, and answers
        // through the View methods below.
        mDwellerListPresenter = new DwellerMemberListPresenter(this, bindToLifecycle());
        mDwellerListPresenter.subscribe();
        mDwellerRemovePresenter = new DwellerMemberRemovePresenter(this, bindToLifecycle());
        mDwellerRemovePresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both presenters subscribed in initPresenter once the base teardown has run.
        mDwellerListPresenter.unsubscribe();
        mDwellerRemovePresenter.unsubscribe();
    }

    @Override
    protected void setListener() {
        // Uses the adapter created in doAfterCreateView, so that method must run before this one.
        mMemberRemoveAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the row's delete child reacts, and taps elsewhere in the row are ignored.
                if (childView.getId() == R.id.tvDelete) {
                    showRemoveComfirmDialog(mMemberRemoveAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dweller_member_remove;
    }

    @Override
    public void setPresenter(DwellerMemberRemoveContract.Presenter presenter) {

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
    public void refreshMemberList(List<DwellerMember> dwellerMemberList) {
        // A null list shows the no-data view and keeps the adapter's previous rows. An empty list
        // instead shows the data view with zero rows.
        if (dwellerMemberList == null) {
            mLoadContainer.showNoDataView();
            return;
        }
        mLoadContainer.showDataView();
        mMemberRemoveAdapter.setData(dwellerMemberList);
    }

    @Override
    public void showNetErrorView() {
        mLoadContainer.showNetErrorView();
    }

    @Override
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onRemoveSuccess(DwellerMember dwellerMember) {
        // Removes the row locally instead of reloading the list, then tells event subscribers
        // which member was deleted.
        mMemberRemoveAdapter.removeItem(dwellerMember);
        sendDeleteMemberSuccessEvent(dwellerMember);
    }

    private void showRemoveComfirmDialog(final DwellerMember dwellerMember) {
        // Every tap builds a new dialog that replaces the field, and the tapped member is captured
        // for the sure callback.
        mRemoveMemberConfirmDialog = new IosStyleDialog.Builder(this).setTitle(getString(R.string.delete_member)).setContent(getString(R.string.whether_delete_x, dwellerMember.getUserName()))
                .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                    @Override
                    public void onBtnSureClick() {
                        postRemoveMember(dwellerMember);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                }).build();
        // Shows the dialog only when it was built and is not already visible.
        if (mRemoveMemberConfirmDialog != null && !mRemoveMemberConfirmDialog.isShowing()) {
            mRemoveMemberConfirmDialog.show();
        }
    }

    private void postRemoveMember(DwellerMember dwellerMember) {
        // Mirrors the refresh switch, so the same viewer type picks the matching remove call and
        // any other type sends nothing.
        switch (mLookUserType) {
            case MemberType.ROOM_MANAGER:
                mDwellerRemovePresenter.removeByRoomManager(this, dwellerMember, mCommId);
                break;
            case MemberType.COMMON_MANAGER:
                mDwellerRemovePresenter.removeByCommonManager(this, dwellerMember, mCommId);
                break;
        }
    }

    private void sendDeleteMemberSuccessEvent(DwellerMember dwellerMember) {
        DeleteMemberSuccessEvent event = new DeleteMemberSuccessEvent();
        event.setDwellerMember(dwellerMember);
        // Posted on the default bus, so subscribers outside this screen also learn of the
        // deletion.
        EventBus.getDefault().post(event);
    }
}
