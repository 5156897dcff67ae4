/*
 * Shows a room's dweller members in a four-column grid, followed by an "add" placeholder cell and,
 * for managers, a "remove" placeholder cell, and sends each tap to a detail, add or remove screen.
 * init reads the community id and viewer type from the arguments, creates the presenter and asks
 * it for members. The presenter answers through onGetDwellerMembers, which fills the adapter,
 * posts the real members over EventBus and may show a become-manager dialog. EventBus events then
 * keep the list current: an add reloads from the presenter, while delete, transfer and set-manager
 * edit the adapter's data in place. mLookUserType is shared state that both onGetDwellerMembers
 * and onChangeManager rewrite.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerMemberAdapter;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.AddMemberSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.DeleteMemberSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.OnGetDwellerMembersDataEvent;
import com.seltevik.heyzhima.eventbusmsg.SetManagerSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.TransferManagerSuccessEvent;
import com.seltevik.heyzhima.ui.mine.DwellerMemberAddActivity;
import com.seltevik.heyzhima.ui.mine.DwellerMemberDetailActivity;
import com.seltevik.heyzhima.ui.mine.DwellerMemberRemoveActivity;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMembersContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMembersPresenter;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.HouseManagerCacheUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DwellerMembersFragment extends ZlpBaseFragment implements DwellerMembersContract.View {

    private static final String TAG = "DwellerMembersFragment";

    /**
     * Bundle keys written by buildInstance and read back by getArgumentsData.
     */
    private static final String ARGUMENTS_COMM_ID = "arguments_comm_id";
    private static final String ARGUMENTS_LOOK_USER_TYPE = "arguments_look_user_type";

    @BindView(R.id.rvData)
    RecyclerView mRvData;

    private DwellerMembersContract.Presenter mPresenter;

    private DwellerMemberAdapter mDwellerMemberAdapter;

    private int mCommId;

    /**
     * Viewer role as a MemberType constant, passed to every screen this fragment starts; it may be
     * raised to ROOM_MANAGER after loading and lowered to NORMAL after a manager change.
     */
    private int mLookUserType;

    /**
     * Both dialogs are built on first use and reused, and the isShowing check stops a second show
     * while one is already open.
     */
    private IosStyleDialog mAutoBecomeManagerDialog;
    private IosStyleDialog mTransferToBecomeManagerDialog;

    /**
     * Uses MemberType.NORMAL as the viewer type.
     */
    public static DwellerMembersFragment buildInstance(int commId) {
        return buildInstance(commId, MemberType.NORMAL);
    }

    public static DwellerMembersFragment buildInstance(int commId, int lookUserType) {
        DwellerMembersFragment fragment = new DwellerMembersFragment();
        Bundle argument = new Bundle();
        argument.putInt(ARGUMENTS_COMM_ID, commId);
        argument.putInt(ARGUMENTS_LOOK_USER_TYPE, lookUserType);
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * With no arguments both fields keep their default of 0, and Bundle.getInt also returns 0 for
     * a missing key.
     */
    private void getArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mCommId = arguments.getInt(ARGUMENTS_COMM_ID);
        mLookUserType = arguments.getInt(ARGUMENTS_LOOK_USER_TYPE);
    }

    public DwellerMembersFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dweller_members;
    }

    @Override
    public void init() {
        // Arguments must be read first because the request below uses mCommId.
        getArgumentsData();
        mPresenter = new DwellerMembersPresenter(this, bindToLifecycle());
        mPresenter.subscribe();

        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        // The adapter is created before the request so that onGetDwellerMembers has an adapter to
        // fill.
        mDwellerMemberAdapter = new DwellerMemberAdapter(mRvData);
        mRvData.setAdapter(mDwellerMemberAdapter);

        mPresenter.getDwellerMembers(getActivity(), mCommId);
        // Registration is undone in onDetachPresenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        // Each cell's function type picks the target: DEFAULT, a real member, opens its detail,
        // ADD opens the add screen, DELETE opens the remove screen, and any other value is
        // ignored. This needs the adapter that init creates.
        mDwellerMemberAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                DwellerMember dwellerMember = mDwellerMemberAdapter.getItem(position);
                if (dwellerMember == null) {
                    ZlpLog.d(TAG, "dweller member is null");
                    return;
                }
                ZlpLog.d(TAG, "dweller member is not null");
                int functionType = dwellerMember.getFunctionType();
                switch (functionType) {
                    case DwellerMember.FunctionType.DEFAULT:
                        toDwellerMemberDetail(mDwellerMemberAdapter.getItem(position));
                        break;
                    case DwellerMember.FunctionType.ADD:
                        toAddMember();
                        break;
                    case DwellerMember.FunctionType.DELETE:
                        toRemoveMember();
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void setPresenter(DwellerMembersContract.Presenter presenter) {

    }

    @Override
    public void onDetachPresenter() {
        // Undoes both subscriptions made in init.
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void toastMsg(int id) {
        APPUtil.showToast(getActivity(), getString(id));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(getActivity(), msg);
    }

    /**
     * The order matters: the real members are set and posted before the placeholders are appended,
     * so listeners never get the extra cells. For example, three members where the presenter
     * reports a manager give [m1, m2, m3, ADD, DELETE], and a normal viewer who is not manager
     * gets [m1, m2, m3, ADD]. A null list is treated as empty.
     */
    @Override
    public void onGetDwellerMembers(List<DwellerMember> members) {
        if (members == null) {
            members = new ArrayList<>();
        }
        mDwellerMemberAdapter.setData(members);
        sendOnGetDwellerMembersData(members);

        addAddMemberTempObj();

        if (mPresenter.isManager(members)) {

            addRemoveMemberTempObj();

            /**
             * 查看用户身份非管理员
             */
            if (mLookUserType != MemberType.COMMON_MANAGER) {
                // Every viewer except a COMMON_MANAGER is recorded as ROOM_MANAGER, so the screens
                // started later get that role.
                mLookUserType = MemberType.ROOM_MANAGER;

                /**
                 * 是否首次成为管理员
                 */
                if (mPresenter.getManager(members) != null && mPresenter.getManager(members).checkIsFirstAutoBecomeManager()) {
                    // The first-time dialog takes priority, and the transfer dialog is shown only
                    // when that one is not.
                    showFirstInAutoBecomeManagerDialog();
                }
                /**
                 * 是否是移交管理员
                 */
                else if (HouseManagerCacheUtils.getInstance().isBecomeManager(mCommId)) {
                    showTransferBecomeManagerDialog();
                }
            }
        } else if (mLookUserType == MemberType.COMMON_MANAGER) {
            // A COMMON_MANAGER gets the remove cell even when the presenter does not report a
            // manager in this list.
            addRemoveMemberTempObj();
        }

    }

    /**
     * 首次自动成为管理员
     */
    private void showFirstInAutoBecomeManagerDialog() {
        if (mAutoBecomeManagerDialog == null) {
            mAutoBecomeManagerDialog = new IosStyleDialog.Builder(getActivity())
                    .setTitle(getString(R.string.you_had_became_manager_of_this_room))
                    .setContent(getString(R.string.auto_become_manager_tip))
                    .setSingleBtn(true)
                    .setBtnSingleText(getString(R.string.i_know))
                    .setBtnSingleColorResId(getResources().getColor(R.color.textBlue))
                    .build();
        }
        if (!mAutoBecomeManagerDialog.isShowing()) {
            mAutoBecomeManagerDialog.show();
        }
    }

    /**
     * Same single-button dialog as the first-time one, but with a title and no body text.
     */
    private void showTransferBecomeManagerDialog() {
        if (mTransferToBecomeManagerDialog == null) {
            mTransferToBecomeManagerDialog = new IosStyleDialog.Builder(getActivity())
                    .setTitle(getString(R.string.you_had_became_manager_of_this_room))
                    .setSingleBtn(true)
                    .setBtnSingleText(getString(R.string.i_know))
                    .setBtnSingleColorResId(getResources().getColor(R.color.textBlue))
                    .build();
        }
        if (!mTransferToBecomeManagerDialog.isShowing()) {
            mTransferToBecomeManagerDialog.show();
        }
    }

    private void addAddMemberTempObj() {
        // A placeholder carries only its function type, and the click listener uses that type to
        // tell it apart from a real member.
        DwellerMember dwellerMember = new DwellerMember();
        dwellerMember.setFunctionType(DwellerMember.FunctionType.ADD);
        if (mDwellerMemberAdapter != null) {
            mDwellerMemberAdapter.addLastItem(dwellerMember);
        }
    }

    private void addRemoveMemberTempObj() {
        DwellerMember dwellerMember = new DwellerMember();
        dwellerMember.setFunctionType(DwellerMember.FunctionType.DELETE);
        if (mDwellerMemberAdapter != null) {
            mDwellerMemberAdapter.addLastItem(dwellerMember);
        }
    }

    /**
     * Copies the list and strips trailing placeholders, a DELETE plus the ADD before it or a lone
     * ADD, so only real members are posted, along with the presenter's manager check on them. For
     * example, [m1, m2, ADD, DELETE] becomes [m1, m2], and [m1, ADD] becomes [m1]. Only the end of
     * the list is checked.
     */
    private void sendOnGetDwellerMembersData(List<DwellerMember> members) {
        List<DwellerMember> dwellerList = new ArrayList<>();
        if (members != null) {
            dwellerList.addAll(members);
        }
        if (dwellerList.size() > 0) {
            if (dwellerList.get(dwellerList.size() - 1).getFunctionType() == DwellerMember.FunctionType.DELETE) {
                dwellerList.remove(dwellerList.size() - 1);
                if (dwellerList.size() > 0 && dwellerList.get(dwellerList.size() - 1).getFunctionType() == DwellerMember.FunctionType.ADD) {
                    dwellerList.remove(dwellerList.size() - 1);
                }
            } else if (dwellerList.get(dwellerList.size() - 1).getFunctionType() == DwellerMember.FunctionType.ADD) {
                dwellerList.remove(dwellerList.size() - 1);
            }
        }
        OnGetDwellerMembersDataEvent event = new OnGetDwellerMembersDataEvent();
        event.setDwellerMembers(dwellerList);
        event.setManager(mPresenter.isManager(dwellerList));
        EventBus.getDefault().post(event);
    }

    private void toDwellerMemberDetail(DwellerMember dwellerMember) {
        // Passes the current viewer role, which may have been changed since the fragment was
        // created.
        startActivity(DwellerMemberDetailActivity.buildIntent(getActivity(), dwellerMember, mLookUserType));
    }

    private void toAddMember() {
        startActivity(DwellerMemberAddActivity.buildIntent(getActivity(), mLookUserType, mCommId));
    }

    private void toRemoveMember() {
        startActivity(DwellerMemberRemoveActivity.buildIntent(getActivity(), mLookUserType, mCommId));
    }

    /**
     * Removes the first entry with a matching user id, then posts the adapter's data again with
     * the placeholders stripped. If no entry matches, the list is still posted unchanged.
     */
    @Subscribe
    public void onDeleteMemberSuccess(DeleteMemberSuccessEvent event) {
        DwellerMember removedMember = event.getDwellerMember();
        if (removedMember == null) {
            return;
        }
        List<DwellerMember> members = mDwellerMemberAdapter.getData();
        if (members == null) {
            return;
        }
        for (int index = 0; index < members.size(); index++) {
            if (removedMember.getUserId() == members.get(index).getUserId()) {
                mDwellerMemberAdapter.removeItem(index);
                break;
            }
        }
        sendOnGetDwellerMembersData(members);
    }

    @Subscribe
    public void onAddMemberSuccess(AddMemberSuccessEvent event) {
        // Unlike the other events, an add triggers a full reload, so onGetDwellerMembers rebuilds
        // the placeholders as well.
        mPresenter.getDwellerMembers(getActivity(), mCommId);
    }

    @Subscribe
    public void onTransferManagerSuccess(TransferManagerSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Transfer and set-manager both end in onChangeManager.
        onChangeManager(event.getDwellerMember());
    }

    @Subscribe
    public void onSetManagerSuccess(SetManagerSuccessEvent event) {
        if (event == null) {
            return;
        }
        onChangeManager(event.getDwellerMember());
    }

    /**
     * Clears the manager flag on every entry and then sets it on each entry whose user id matches
     * the new manager. A ROOM_MANAGER viewer has handed the role on, so they drop to NORMAL and
     * lose the trailing DELETE cell; a COMMON_MANAGER keeps both. Because the flags are edited in
     * place, notifyDataSetChanged is needed to redraw the grid.
     */
    private void onChangeManager(DwellerMember newManager) {
        if (mDwellerMemberAdapter.getData() == null) {
            return;
        }
        if (newManager == null) {
            return;
        }
        for (int index = 0; index < mDwellerMemberAdapter.getData().size(); index++) {
            if (mDwellerMemberAdapter.getData().get(index).isManager()) {
                mDwellerMemberAdapter.getData().get(index).setIsManager(false);
            }
        }
        for (int index = 0; index < mDwellerMemberAdapter.getData().size(); index++) {
            if (mDwellerMemberAdapter.getData().get(index).getUserId() == newManager.getUserId()) {
                mDwellerMemberAdapter.getData().get(index).setIsManager(true);
            }
        }
        if (mLookUserType == MemberType.ROOM_MANAGER) {
            mLookUserType = MemberType.NORMAL;
            if (mDwellerMemberAdapter.getLastItem().getFunctionType() == DwellerMember.FunctionType.DELETE) {
                mDwellerMemberAdapter.removeItem(mDwellerMemberAdapter.getLastItem());
            }
        }
        mDwellerMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, placeholder cells included.
     */
    public List<DwellerMember> getMemberList() {
        return mDwellerMemberAdapter.getData();
    }

}
