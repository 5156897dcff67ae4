/*
 * Shows a three-column grid of property-service functions for one zone. The function list is
 * parsed from a JSON string resource, and further service info for the zone comes back from the
 * presenter through onGetPropertyServiceInfo. Tapping item 1, 2 or 3 opens a repair or advice
 * screen with the zone id. Tapping item 4 asks the presenter for the user's rooms, and
 * onGetMyRoomList then either opens a room chooser or shows a call pop-up. The presenter is
 * subscribed in initPresenter and unsubscribed in onDestroy.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.PropertyServiceAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.PropertyServiceCallPop;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.PropertyServiceFunctionItem;
import com.seltevik.heyzhima.data.beans.PropertyServiceInfo;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServiceContract;
import com.seltevik.heyzhima.ui.mine.presenter.PropertyServicePresenter;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;

import java.util.List;

/**
 * desc：  物业服务
 */
public class PropertyServiceActivity extends ZlpBaseActivity implements PropertyServiceContract.View {

    private static final String TAG = "PropertyServiceActivity";
    /**
     * This is the intent extra key for the zone id; buildIntent writes it and getIntentData reads
     * it.
     */
    private static final String INTENT_ZONE_ID = "intent_zone_id";
    /**
     * The zone id is used for every request and every child screen; it stays 0 when the extra is
     * absent.
     */
    private int mZoneId;
    private PropertyServiceContract.Presenter mPresenter;

    Toolbar mToolbar;
    RecyclerView mRvData;

    private PropertyServiceAdapter mPropertyServiceAdapter;
    private PropertyServiceCallPop mCallPop;

    public static Intent buildIntent(Context context, final int zoneId) {
        Intent intent = new Intent(context, PropertyServiceActivity.class);
        intent.putExtra(INTENT_ZONE_ID, zoneId);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null == intent) return;
        mZoneId = intent.getIntExtra(INTENT_ZONE_ID, 0);
    }

    @Override
    protected void doAfterCreateView() {
        // This must run first, because mZoneId is passed to the presenter here and later to the
        // item screens.
        getIntentData();
        MobclickAgentEventUtil.recordEvent("CommercialService"); //统计事件
        mToolbar.setTitle(R.string.property_service);

        // Lays the items out three to a row.
        mRvData.setLayoutManager(new GridLayoutManager(this, 3));
        mPropertyServiceAdapter = new PropertyServiceAdapter(mRvData);
        mRvData.setAdapter(mPropertyServiceAdapter);

        //获取PropertyServiceConfig
        String config = getString(R.string.PropertyServiceConfig);
        // The anonymous TypeToken subclass carries the generic type
        // List<PropertyServiceFunctionItem> to Gson, which a plain List.class could not express.
        List<PropertyServiceFunctionItem> configList = new Gson().fromJson(config, new TypeToken<List<PropertyServiceFunctionItem>>() {
        }.getType());
        // The grid is filled from the config at once; zone-specific info reaches the adapter
        // separately through onGetPropertyServiceInfo.
        mPropertyServiceAdapter.setData(configList);
        mPresenter.getPropertyServiceInfo(this,mZoneId);
    }


    @Override
    protected void initPresenter() {
        // The presenter receives the view and a lifecycle transformer; doAfterCreateView and
        // onDestroy both use mPresenter, so it must be created here before them.
        mPresenter = new PropertyServicePresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        // A visible call pop-up is dismissed so that it is not left attached to the finishing
        // activity's window.
        if (null != mCallPop && mCallPop.isShowing()) mCallPop.dismiss();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        //点击返回
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //点击跳转
        mPropertyServiceAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                PropertyServiceFunctionItem item = mPropertyServiceAdapter.getItem(i);
                final int id = item.getId();
                // The ids come from the JSON config; any id outside 1 to 4 does nothing.
                switch (id) {
                    case 1:
                        startActivity(PropertyServiceInDoorRepairActivity.buildIntent(PropertyServiceActivity.this, mZoneId));
                        break;
                    case 2:
                        startActivity(PropertyServicePublicRepairActivity.buildIntent(PropertyServiceActivity.this, mZoneId));
                        break;
                    case 3:
                        startActivity(PropertyServiceAdviceActivity.buildIntent(PropertyServiceActivity.this, mZoneId));
                        break;
                    case 4:
                        // No screen opens here; the result arrives later in onGetMyRoomList.
                        mPresenter.getRoomList(PropertyServiceActivity.this, mZoneId);
                        break;
                }
            }
        });
    }

    @Override
    public void toastMsg(int strRes) {
        APPUtil.showToast(this, getString(strRes));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_service;
    }

    @Override
    public void setPresenter(PropertyServiceContract.Presenter presenter) {
    }

    @Override
    public void onGetPropertyServiceInfo(PropertyServiceInfo info) {
        // A null info leaves the adapter's existing info in place.
        if (null != info) mPropertyServiceAdapter.setPropertyServiceInfo(info);
    }

    @Override
    public void onGetMyRoomList(List<DwellerInfo> list) {
        // No rooms means nothing happens; two or more rooms open the chooser with the list, and
        // exactly one room skips the chooser and goes straight to the call pop-up.
        if (null == list || list.isEmpty()) return;
        if (list.size() > 1) {
            startActivity(PropertyServiceCallSelectRoomActivity.buildIntent(this,list));
        } else {
            showCallPop(list.get(0));
        }
    }

    /**
     * 显示呼叫框
     */
    private void showCallPop(DwellerInfo dwellerInfo) {
        // The pop-up is built once with the first dweller, and setDwellerInfo then updates it on
        // every call, so a reused pop-up shows the current room.
        if (null == mCallPop) mCallPop = new PropertyServiceCallPop(this, dwellerInfo);
        mCallPop.setDwellerInfo(dwellerInfo);
        if (!mCallPop.isShowing()) mCallPop.show();
    }
}
