/*
 * Lists the door cards of one community and lets the user forbid them, either for the signed-in
 * user (type 1001) or for one dweller member (type 1002, which also shows an add menu).
 * initPresenter reads the launch extras and uses the type to pick ManageCardPresenter or
 * ManageDwellerCardPresenter. The view setup then starts a refresh whose delegate asks that
 * presenter to reload, and the presenter answers through the ManageCardContract.View callbacks. A
 * forbid runs from the confirm dialog to the presenter to onForbidSuccess, which drops the row and
 * posts a ForbidCardEvent. An AddCardEvent posted elsewhere either appends a card or reloads the
 * list, and onDestroy undoes the presenter subscription and the EventBus registration.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.ManageCardAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.eventbusmsg.AddCardEvent;
import com.seltevik.heyzhima.eventbusmsg.ForbidCardEvent;
import com.seltevik.heyzhima.ui.mine.presenter.ManageCardContract;
import com.seltevik.heyzhima.ui.mine.presenter.ManageCardPresenter;
import com.seltevik.heyzhima.ui.mine.presenter.ManageDwellerCardPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 管理我的门禁卡
 */
public class ManageCardActivity extends ZlpBaseActivity implements ManageCardContract.View {

    private static final String TAG = "ManageCardActivity";

    /**
     * Extra keys shared by the two intent builders and getIntentData; only buildUserIntent writes
     * the manage type and dweller member extras.
     */
    private static final String INTENT_COMM_ID = "intent_comm_id";
    private static final String INTENT_MANAGE_TYPE = "intent_manage_type";
    private static final String INTENT_DWELLER_MEMBER = "intent_dweller_member";

    Toolbar mToolbar;
    RecyclerView mRvData;
    BGARefreshLayout mRefreshLayout;
    WTLoadContainerView mLoadContainer;

    private ManageCardAdapter mManageCardAdapter;

    private IosStyleDialog mForbidSureDialog;

    // 小区id
    private int mCommId;

    // 管理类型（1001：我的门禁卡，1002：住户成员的门禁卡）
    private int mManageType = 1001;

    /**
     * Chosen once in initPresenter from mManageType; every refresh and forbid goes through it, so
     * it must exist before the first beginRefreshing.
     */
    private ManageCardContract.Presenter mPresenter;

    /**
     * Stays null unless the launch intent carried a non-empty JSON extra; it is handed as is to
     * DredgeCardActivity when adding a card.
     */
    private DwellerMember mDwellerMember;

    /**
     * Intent for the user's own cards: with no manage type extra, getIntentData falls back to 1001
     * and mDwellerMember stays null.
     */
    public static Intent buildIntent(Context context, int commId) {
        Intent intent = new Intent(context, ManageCardActivity.class);
        intent.putExtra(INTENT_COMM_ID, commId);
        return intent;
    }

    /**
     * Intent for a dweller member's cards; the member travels as a Gson JSON string, and a null
     * member just leaves that extra out.
     */
    public static Intent buildUserIntent(Context context, int commId, DwellerMember dwellerMember){
        Intent intent = new Intent(context, ManageCardActivity.class);
        intent.putExtra(INTENT_COMM_ID, commId);
        intent.putExtra(INTENT_MANAGE_TYPE, 1002);
        if (dwellerMember != null) {
            intent.putExtra(INTENT_DWELLER_MEMBER, new Gson().toJson(dwellerMember));
        }
        return intent;
    }

    /**
     * Restores mCommId (0 when absent), mManageType (1001 when absent) and, if present, the member
     * parsed back from JSON; with no intent all three keep their field defaults.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        mCommId = intent.getIntExtra(INTENT_COMM_ID, 0);
        mManageType = intent.getIntExtra(INTENT_MANAGE_TYPE, 1001);
        String dwellerJson = intent.getStringExtra(INTENT_DWELLER_MEMBER);
        if (!TextUtils.isEmpty(dwellerJson)) {
            mDwellerMember = new Gson().fromJson(dwellerJson, DwellerMember.class);
        }
    }

    /**
     * Relies on initPresenter having run getIntentData and created mPresenter, because the menu
     * visibility and the final beginRefreshing both use them.
     */
    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.manage_card);
        mToolbar.inflateMenu(R.menu.menu_add);

        // Only type 1001 hides the add item, so any other type, 1002 included, shows it.
        if (mManageType == 1001) {
            mToolbar.getMenu().findItem(R.id.add).setVisible(false);
        } else {
            mToolbar.getMenu().findItem(R.id.add).setVisible(true);
        }

        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(this));
        // A pull, or the beginRefreshing call below, reloads the whole list for mCommId through
        // the presenter.
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.refresh(ManageCardActivity.this, mCommId);
            }

            // Returning false turns down each load-more request, so pulling up fetches no further
            // pages.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        mManageCardAdapter = new ManageCardAdapter(mRvData);
        mRvData.setAdapter(mManageCardAdapter);

        // Starts the first load through the delegate above as soon as the views are ready.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initPresenter() {
        // The intent must be read before the presenter is chosen, because the type decides which
        // presenter class handles refresh and forbid.
        getIntentData();

        if (mManageType == 1001) {
            mPresenter = new ManageCardPresenter(this, bindToLifecycle());
        } else {
            mPresenter = new ManageDwellerCardPresenter(this, bindToLifecycle());
        }
        mPresenter.subscribe();
        // Lets onAddCardSuccess receive AddCardEvent posts; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_card;
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and the EventBus registration before the base teardown, in the
        // same pairing as initPresenter.
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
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

        // The add item is visible only outside type 1001, so this path opens DredgeCardActivity
        // with the current community and dweller member.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.add) {
                    startActivity(DredgeCardActivity.buildIntent(ManageCardActivity.this, mCommId, mDwellerMember));
                }
                return false;
            }
        });

        // Needs mManageCardAdapter, which doAfterCreateView creates. Only the forbid button in a
        // row reacts, and the card at that position goes to the confirm dialog.
        mManageCardAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.btnForbid) {
                    DoorCard doorCard = mManageCardAdapter.getItem(position);
                    showForbidDialog(doorCard);
                }
            }
        });
    }

    @Override
    public void toastMsg(int strId) {
        APPUtil.showToast(this, getString(strId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public void onRefreshSuccess(List<DoorCard> doorCardList) {
        // A null or empty result switches to the no-data view and returns before touching the
        // adapter.
        if (doorCardList == null || doorCardList.isEmpty()) {
            mLoadContainer.showNoDataView();
            return;
        }

        mLoadContainer.showDataView();
        mManageCardAdapter.setData(doorCardList);
    }

    @Override
    public void endRefresh() {
        // Stops the indicator started by a pull or by beginRefreshing.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onForbidSuccess(DoorCard doorCard) {
        // Removes the forbidden card from the list without a reload, then broadcasts it so other
        // EventBus subscribers can update.
        mManageCardAdapter.removeItem(doorCard);

        sendForbidCardEvent(doorCard);
    }

    @Override
    public void setPresenter(ManageCardContract.Presenter presenter) {
    }

    /**
     * 显示禁卡对话框
     */
    private void showForbidDialog(final DoorCard doorCard) {
        // Builds a new dialog on each call; confirming hands the captured card to the presenter's
        // forbidCard, and cancel does nothing further here.
        mForbidSureDialog = new IosStyleDialog.Builder(this)
                .setTitle(getString(R.string.forbidden))
                .setContent(getString(R.string.whether_forbidden_this_card))
                .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                    @Override
                    public void onBtnSureClick() {
                        mPresenter.forbidCard(ManageCardActivity.this, doorCard);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build();
        if (!mForbidSureDialog.isShowing()) {
            mForbidSureDialog.show();
        }
    }

    /**
     * Wraps the card in a ForbidCardEvent and posts it on the default EventBus.
     */
    private void sendForbidCardEvent(DoorCard doorCard) {
        ForbidCardEvent forbidCardEvent = new ForbidCardEvent();
        forbidCardEvent.setDoorCard(doorCard);
        EventBus.getDefault().post(forbidCardEvent);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. An event carrying
     * a card appends it to the end of the list, an event without one triggers a full refresh, and
     * a null event is ignored.
     */
    @Subscribe
    public void onAddCardSuccess(AddCardEvent addCardEvent) {
        if (addCardEvent == null) {
            return;
        }

        if (addCardEvent.getDoorCard() != null) {
            mManageCardAdapter.addLastItem(addCardEvent.getDoorCard());
        } else {
            mRefreshLayout.beginRefreshing();
        }
    }
}
