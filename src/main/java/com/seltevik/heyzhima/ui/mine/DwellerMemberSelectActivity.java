/*
 * Lets the user pick one resident from a member list, then acts on that choice according to a mode
 * code read from the launching Intent. The list is fetched through the list presenter whenever the
 * refresh layout starts refreshing, which happens once on open and again on pull-down. The look
 * type decides whether the ROOM_MANAGER or the COMMON_MANAGER query is used. Row taps keep a
 * single checked item, tracked by mLastSelectedPosition. The toolbar confirm item then either asks
 * a presenter to transfer or set the manager, which posts an EventBus event and closes the screen
 * on success, or returns the member as JSON through setResult.
 */
package com.seltevik.heyzhima.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerMemberSelectAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.SetManagerSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.TransferManagerSuccessEvent;
import com.seltevik.heyzhima.ui.mine.presenter.CommonManagerSetManagerContract;
import com.seltevik.heyzhima.ui.mine.presenter.CommonManagerSetManagerPresenter;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberListContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberListPresenter;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberManagerTransferContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberManagerTransferPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for three presenter contracts, though only the list presenter exists in every
 * mode.
 */
public class DwellerMemberSelectActivity extends ZlpBaseActivity
        implements DwellerMemberListContract.View, DwellerMemberManagerTransferContract.View,
        CommonManagerSetManagerContract.View {
    private static final String TAG = DwellerMemberSelectActivity.class.getSimpleName();
    /**
     * Mode codes for the from-type extra: they pick the toolbar title, which extra presenter
     * initPresenter builds, and what onSureClick does.
     */
    public static final int FROM_TYPE_TRANSFER_MANAGER = 1001;  //转让管理员
    public static final int FROM_TYPE_SET_MANAGER = 1002;   //设置管理员
    public static final int FROM_TYPE_SELECT_MEMBER = 1003; //选择乐享人
    public static final int FROM_TYPE_SELECT_CARD_HOSTER = 1004;    //选择卡片持有者

    /**
     * Result extra key; its value is the chosen DwellerMember serialized to JSON with Gson.
     */
    public static final String RESULT_MEMBER = "result_member";
    private static final String INTENT_FROM_TYPE = "intent_from_type";
    private static final String INTENT_LOOK_USER_TYPE = "intent_look_user_type";
    private static final String INTENT_COMM_ID = "intent_comm_id";

    /**
     * View fields are assigned by DwellerMemberSelectActivity_ViewBinding from the layout ids, so
     * they must stay non-private.
     */
    Toolbar mToolbar;
    RecyclerView mRvData;
    BGARefreshLayout mRefreshLayout;
    WTLoadContainerView mLoadContainer;

    private DwellerMemberSelectAdapter mDwellerMemberSelectAdapter;
    private DwellerMemberListContract.Presenter mDwellerMemberListPresenter;
    private DwellerMemberManagerTransferContract.Presenter mDwellerManagerTransferPresenter;
    private CommonManagerSetManagerContract.Presenter mCommonManagerSetManagerPresenter;

    private int mFromType;
    private int mLookUserType;
    /**
     * Adapter index of the one checked row, or -1 when nothing is checked; every confirm path
     * refuses to act while it is -1.
     */
    private int mLastSelectedPosition = -1;
    private int mCommId;

    /**
     * Packs the mode, look type and commId extras that getIntentData reads back; callers pass one
     * of the FROM_TYPE_ codes and a MemberType value.
     */
    public static Intent buildIntent(Context context, int fromType, int lookUserType, int commId) {
        Intent intent = new Intent(context, DwellerMemberSelectActivity.class);
        intent.putExtra(INTENT_FROM_TYPE, fromType);
        intent.putExtra(INTENT_LOOK_USER_TYPE, lookUserType);
        intent.putExtra(INTENT_COMM_ID, commId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dweller_member_select;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        // Missing extras fall back to plain member selection, the room-manager list and commId 0.
        mFromType = intent.getIntExtra(INTENT_FROM_TYPE, FROM_TYPE_SELECT_MEMBER);
        mLookUserType = intent.getIntExtra(INTENT_LOOK_USER_TYPE, MemberType.ROOM_MANAGER);
        mCommId = intent.getIntExtra(INTENT_COMM_ID, 0);
    }

    @Override
    protected void doAfterCreateView() {
        // mFromType is only set by getIntentData, which initPresenter calls; while it still holds
        // 0, no case matches and the title is left unset.
        switch (mFromType) {
            case FROM_TYPE_TRANSFER_MANAGER:    //转让管理员
                mToolbar.setTitle(R.string.transfer_manager);
                break;
            case FROM_TYPE_SET_MANAGER:  //设置管理员
                mToolbar.setTitle(R.string.set_manager);
                break;
            case FROM_TYPE_SELECT_MEMBER:   //选择乐享人
                mToolbar.setTitle(R.string.select_member);
                break;
            case FROM_TYPE_SELECT_CARD_HOSTER:  //选择卡片持有者
                mToolbar.setTitle(R.string.select_member_to_host);
                break;
            default:
                break;
        }
        // The confirm menu item is the only trigger for onSureClick; other menu ids are consumed
        // without action.
        mToolbar.inflateMenu(R.menu.menu_sure);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.sure)
                    onSureClick();
                return true;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The left margin is given in dp, so the pixel dimension is divided by screen density and
        // rounded; for example, 24 px at density 3.0 gives 8 dp.
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.lineDefault, false).setMarginLeftDp(Math.round(getResources().getDimension(R.dimen.default_padding_half) / getResources().getDisplayMetrics().density)));
        mDwellerMemberSelectAdapter = new DwellerMemberSelectAdapter(mRvData);
        mRvData.setAdapter(mDwellerMemberSelectAdapter);

        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(this));
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Picks the query from the look type; a value other than ROOM_MANAGER or
                // COMMON_MANAGER starts no request.
                switch (mLookUserType) {
                    case MemberType.ROOM_MANAGER:    //看房间管理员
                        mDwellerMemberListPresenter.refreshMemberListByRoomManager(DwellerMemberSelectActivity.this, mCommId);
                        break;
                    case MemberType.COMMON_MANAGER:  //看小区管理员
                        mDwellerMemberListPresenter.refreshMemberListByCommonManager(DwellerMemberSelectActivity.this, mCommId);
                        break;
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Returning false turns down load-more, so the list is only ever fetched whole by
                // refreshing.
                return false;
            }
        });
        // Starts the first load by firing the delegate above, so the list presenter must already
        // exist at this point.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initPresenter() {
        getIntentData();
        // The list presenter is built in every mode; only the two manager modes also build their
        // own action presenter, so in the other modes both action fields stay null.
        mDwellerMemberListPresenter = new DwellerMemberListPresenter(this, bindToLifecycle());
        mDwellerMemberListPresenter.subscribe();
        switch (mFromType) {
            case FROM_TYPE_TRANSFER_MANAGER:    //转让管理员
                mDwellerManagerTransferPresenter = new DwellerMemberManagerTransferPresenter(this, bindToLifecycle());
                break;
            case FROM_TYPE_SET_MANAGER:  //设置管理员
                mCommonManagerSetManagerPresenter = new CommonManagerSetManagerPresenter(this, bindToLifecycle());
                break;
            case FROM_TYPE_SELECT_MEMBER:   //选择乐享人
                break;
            case FROM_TYPE_SELECT_CARD_HOSTER:  //选择卡片持有者
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks match initPresenter, where at most one of the two action presenters is
        // created.
        mDwellerMemberListPresenter.unsubscribe();
        if (mDwellerManagerTransferPresenter != null)
            mDwellerManagerTransferPresenter.unsubscribe();
        if (mCommonManagerSetManagerPresenter != null)
            mCommonManagerSetManagerPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mDwellerMemberSelectAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                // Guard before indexing, since a tap may arrive before any list has been set.
                if (mDwellerMemberSelectAdapter.getData() == null)
                    return;
                // Keeps a single check mark: tapping row 2 after row 0 unchecks item 0, checks
                // item 2 and stores 2; tapping the same row again leaves it checked.
                if (mLastSelectedPosition != -1)
                    mDwellerMemberSelectAdapter.getData().get(mLastSelectedPosition).setIsChecked(false);
                mLastSelectedPosition = i;
                mDwellerMemberSelectAdapter.getData().get(i).setIsChecked(true);
                // The whole list is redrawn because both the old and the new row changed.
                mDwellerMemberSelectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void refreshMemberList(List<DwellerMember> list) {
        // A null or empty result only swaps in the no-data view; the adapter contents and the
        // selection index are left as they were.
        if (list == null || list.isEmpty())
            mLoadContainer.showNoDataView();
        else {
            mLoadContainer.showDataView();
            // New items replace the old list, so the old index no longer names a checked row and
            // is cleared.
            mLastSelectedPosition = -1;
            mDwellerMemberSelectAdapter.setData(list);
        }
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
    public void onTransferManagerSuccess(DwellerMember dwellerMember) {
        // The event is posted before finish so subscribers on the default EventBus receive the
        // chosen member.
        sendTransferManagerSuccessEvent(dwellerMember);
        finish();
    }

    @Override
    public void onSetManagerSuccess(DwellerMember dwellerMember) {
        sendSetManagerSuccessEvent(dwellerMember);
        finish();
    }

    /**
     * Wraps the member in a TransferManagerSuccessEvent and posts it on the default EventBus;
     * sendSetManagerSuccessEvent does the same with SetManagerSuccessEvent.
     */
    private void sendTransferManagerSuccessEvent(DwellerMember dwellerMember) {
        TransferManagerSuccessEvent managerEvent = new TransferManagerSuccessEvent();
        managerEvent.setDwellerMember(dwellerMember);
        EventBus.getDefault().post(managerEvent);
    }

    private void sendSetManagerSuccessEvent(DwellerMember dwellerMember) {
        SetManagerSuccessEvent managerSuccessEvent = new SetManagerSuccessEvent();
        managerSuccessEvent.setDwellerMember(dwellerMember);
        EventBus.getDefault().post(managerSuccessEvent);
    }

    /**
     * Both selection modes share sureSelectMember, so a picked card holder is returned the same
     * way as a picked member; unknown modes do nothing.
     */
    private void onSureClick() {
        switch (mFromType) {
            case FROM_TYPE_TRANSFER_MANAGER:    //转让管理员
                sureTransferManager();
                break;
            case FROM_TYPE_SET_MANAGER:  //设置管理员
                sureSetManager();
                break;
            case FROM_TYPE_SELECT_MEMBER:   //选择乐享人
                sureSelectMember();
                break;
            case FROM_TYPE_SELECT_CARD_HOSTER:  //选择卡片持有者
                sureSelectMember();
                break;
            default:
                break;
        }
    }

    /**
     * Only reachable in the transfer mode, the one mode in which initPresenter creates
     * mDwellerManagerTransferPresenter; the screen stays open until onTransferManagerSuccess.
     */
    private void sureTransferManager() {
        if (mLastSelectedPosition == -1) {
            APPUtil.showToast(DwellerMemberSelectActivity.this, getString(R.string.please_select_member));
            return;
        }
        // The bounds check skips silently if the stored index no longer fits the current list.
        if (mDwellerMemberSelectAdapter.getData() != null && mLastSelectedPosition < mDwellerMemberSelectAdapter.getData().size()) {
            DwellerMember dwellerMember = mDwellerMemberSelectAdapter.getItem(mLastSelectedPosition);
            if (dwellerMember == null)
                return;
            mDwellerManagerTransferPresenter.postTransferManager(DwellerMemberSelectActivity.this, dwellerMember);
        }
    }

    /**
     * Only reachable in the set-manager mode, where mCommonManagerSetManagerPresenter is built;
     * the screen stays open until onSetManagerSuccess.
     */
    private void sureSetManager() {
        if (mLastSelectedPosition == -1) {
            APPUtil.showToast(DwellerMemberSelectActivity.this, getString(R.string.please_select_member));
            return;
        }
        if (mDwellerMemberSelectAdapter.getData() != null && mLastSelectedPosition < mDwellerMemberSelectAdapter.getData().size()) {
            DwellerMember dwellerMember = mDwellerMemberSelectAdapter.getItem(mLastSelectedPosition);
            if (dwellerMember == null)
                return;
            mCommonManagerSetManagerPresenter.postSetManager(DwellerMemberSelectActivity.this, dwellerMember);
        }
    }

    /**
     * Hands the choice back to the caller instead of calling a presenter.
     */
    private void sureSelectMember() {
        if (mLastSelectedPosition == -1) {
            APPUtil.showToast(DwellerMemberSelectActivity.this, getString(R.string.please_select_member));
            return;
        }
        if (mDwellerMemberSelectAdapter.getData() != null && mLastSelectedPosition < mDwellerMemberSelectAdapter.getData().size()) {
            DwellerMember dwellerMember = mDwellerMemberSelectAdapter.getItem(mLastSelectedPosition);
            if (dwellerMember == null)
                return;

            Intent intent = new Intent();
            // The member travels as a Gson JSON string under RESULT_MEMBER, so the receiver must
            // parse it back into a DwellerMember.
            intent.putExtra(RESULT_MEMBER, new Gson().toJson(dwellerMember));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
