/*
 * Screen for viewing and changing a dweller's door call type: 1 is shown as "all" and 2 as "turn",
 * where 2 also exposes a drag-sortable member list. The caller packs a DwellerInfo as JSON plus
 * the viewer's MemberType into the Intent through buildIntent. doAfterCreateView unpacks it and
 * asks the presenter for the current settings, which arrive in onGetCallTypeData. That callback
 * fills the views and decides whether the viewer may edit. Saving sends the community id,
 * mCallType and the adapter's current member order to the presenter. On success,
 * onSetCallTypeSuccess posts a SetCallTypeSuccessEvent on EventBus and closes the screen.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;

import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerSetCallTypeMemberAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.CallTypeResult;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.SetCallTypeSuccessEvent;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerSetCallTypeContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerSetCallTypePresenter;
import com.seltevik.heyzhima.utils.itemtouchhelper.SimpleItemTouchHelperCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 重设来电类型的Activity
 */
public class SetCallTypeActivity extends ZlpBaseActivity implements DwellerSetCallTypeContract.View {
    private static final String TAG = "SetCallTypeActivity";

    /**
     * intent传入的业主数据
     */
    private static final String INTENT_DWELLER_INFO = "intent_dweller_info";
    /**
     * Rebuilt from the Gson JSON extra; it stays null when the extra is absent or empty, and then
     * no call type data is requested.
     */
    private DwellerInfo mDwellerInfo;

    /**
     * intent传入的查看授权的用户身份
     */
    private static final String INTENT_LOOK_USER_TYPE = "intent_look_user_type";
    /**
     * Viewer identity; MemberType.NORMAL gives a read-only view, and any other value allows
     * editing and saving.
     */
    private int mLookUserType;

    /**
     * 当前选择的来电类型
     */
    private int mCallType = -1;

    /**
     * 挂机成员列表
     */
    private List<DwellerMember> mMemberList;

    /**
     * 构建Intent
     *
     * @param context 上下文
     * @return Intent对象
     */
    public static Intent buildIntent(Context context, DwellerInfo info, int lookUserType) {
        // The DwellerInfo is passed as a Gson JSON string rather than as a Parcelable;
        // getIntentData reverses this with fromJson.
        Intent intent = new Intent(context, SetCallTypeActivity.class);
        if (info != null) {
            intent.putExtra(INTENT_DWELLER_INFO, new Gson().toJson(info));
        }
        intent.putExtra(INTENT_LOOK_USER_TYPE, lookUserType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_call_type;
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
        // A missing extra falls back to MemberType.NORMAL, so the screen defaults to read-only.
        mLookUserType = intent.getIntExtra(INTENT_LOOK_USER_TYPE, MemberType.NORMAL);
    }

    @Override
    protected void doAfterCreateView() {
        // The intent data must be read first, because the request below needs mDwellerInfo.
        getIntentData();
        mToolbar.setTitle(R.string.door_call_type);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 添加分割线
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColorResource(R.color.lineDefault, false));
        // The touch helper wraps the same adapter the list shows, so rows can be dragged to
        // reorder members; the adapter's getData then returns that new order when saving.
        mMemberAdapter = new DwellerSetCallTypeMemberAdapter(mRvData);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mMemberAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRvData);
        mRvData.setAdapter(mMemberAdapter);
        if (mDwellerInfo != null) {
            mPresenter.requestCallTypeData(this, mDwellerInfo.getCommId());
        }
    }

    /**
     * 成员列表的适配器
     */
    private DwellerSetCallTypeMemberAdapter mMemberAdapter;

    @Override
    protected void setListener() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.save) {
                    // Sends the adapter's current list, so any drag reordering is saved together
                    // with the chosen call type.
                    mPresenter.requestSetCallType(SetCallTypeActivity.this, mDwellerInfo.getCommId(), mCallType, mMemberAdapter.getData());
                }
                return true;
            }
        });
        mCbCallType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked box means call type 2, which shows the drag hint and member list;
                // unchecked means type 1 and hides both.
                if (b) {
                    mCallType = 2;
                    mTvCallType.setText(R.string.call_type_turn);
                    mTvDragTip.setVisibility(View.VISIBLE);
                    mRvData.setVisibility(View.VISIBLE);
                } else {
                    mCallType = 1;
                    mTvCallType.setText(R.string.call_type_all);
                    mTvDragTip.setVisibility(View.GONE);
                    mRvData.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        // bindToLifecycle ties the presenter's requests to this activity's lifecycle; subscribe is
        // called here and undone by unsubscribe in onDestroy.
        mPresenter = new DwellerSetCallTypePresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    private DwellerSetCallTypeContract.Presenter mPresenter;

    @Override
    protected void onDestroy() {
        // Unsubscribe before super.onDestroy so that no presenter callback touches views after
        // teardown.
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void setPresenter(DwellerSetCallTypeContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int msgId) {

    }

    @Override
    public void toastMsg(String msg) {

    }

    /**
     * Toolbar
     */
    Toolbar mToolbar;

    TextView mTvCallType;

    TextView mTvCallTypeTip;

    TextView mTvDragTip;

    RecyclerView mRvData;

    CheckBox mCbCallType;

    @Override
    public void onGetCallTypeData(CallTypeResult result) {
        // A null result falls back to type 1, and any earlier member list is left as it is.
        if (result != null) {
            mCallType = result.getCallType();
            mMemberList = result.getMemberList();
        } else {
            mCallType = 1;
        }
        // Values other than 1 and 2 leave the label and checkbox untouched. setChecked fires the
        // change listener only when the checked state actually changes.
        switch (mCallType) {
            case 1:
                mTvCallType.setText(R.string.call_all);
                mCbCallType.setChecked(false);
                break;
            case 2:
                mTvCallType.setText(R.string.call_turn);
                mCbCallType.setChecked(true);
                break;
        }
        // 查看用户身份不是2001时，可以设置来电类型
        if (mLookUserType != MemberType.NORMAL) {
            mToolbar.inflateMenu(R.menu.menu_save);
            mCbCallType.setVisibility(View.VISIBLE);
            mTvCallTypeTip.setVisibility(View.GONE);
            if (mCallType == 2) {
                mTvDragTip.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                mTvDragTip.setVisibility(View.GONE);
                mRvData.setVisibility(View.GONE);
            }
        } else {
            mTvDragTip.setVisibility(View.GONE);
            mCbCallType.setVisibility(View.GONE);
            mTvCallTypeTip.setVisibility(View.VISIBLE);
            switch (mCallType) {
                case 1:
                    mTvCallTypeTip.setText(R.string.call_type_all_tip);
                    break;
                case 2:
                    mTvCallTypeTip.setText(R.string.call_type_turn_tip);
                    break;
            }
        }
        // Sorts ascending by getDwellerRingSort before handing the list to the adapter; for
        // example, sort values 3, 1, 2 display in the order 1, 2, 3.
        if (mMemberList != null) {
            Collections.sort(mMemberList, new Comparator<DwellerMember>() {
                @Override
                public int compare(DwellerMember o1, DwellerMember o2) {
                    if (o1.getDwellerRingSort() > o2.getDwellerRingSort()) {
                        return 1;
                    } else if (o1.getDwellerRingSort() == o2.getDwellerRingSort()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            mMemberAdapter.setData(mMemberList);
        }
    }

    @Override
    public void onSetCallTypeSuccess() {
        // The event is posted before finish so that listening screens receive the new mCallType.
        sendSetCallTypeSuccessEvent();
        finish();
    }

    private void sendSetCallTypeSuccessEvent() {
        SetCallTypeSuccessEvent event = new SetCallTypeSuccessEvent();
        event.setCallType(mCallType);
        EventBus.getDefault().post(event);
    }
}
