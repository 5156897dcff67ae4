/*
 * Lists the dweller entries handed over in the intent and opens a call popup for the entry the
 * user taps. The list travels as a JSON string, written by buildIntent and parsed by
 * getIntentData, and it fills the adapter once in doAfterCreateView. There is no presenter or
 * network loading, and one popup is reused across taps and dismissed in onDestroy if it is
 * showing.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerListAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.PropertyServiceCallPop;
import com.seltevik.heyzhima.data.beans.DwellerInfo;

import java.util.List;

public class PropertyServiceCallSelectRoomActivity extends ZlpBaseActivity {
    private static final String TAG = "PropertyServiceCallSelectRoomActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private DwellerListAdapter mDwellerListAdapter;
    /**
     * Stays null when the extra is missing or empty, and in that case null is what the adapter
     * receives.
     */
    private List<DwellerInfo> mDwellerInfoList;
    /**
     * Created on the first tap and then reused, with its dweller swapped on each later tap.
     */
    private PropertyServiceCallPop mPropertyServiceCallPop;

    private static final String INTENT_DWELLER_INFO_LIST = "intent_dweller_info_list";

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_service_call_select_room;
    }

    @Override
    protected void initPresenter() {
    }

    public static Intent buildIntent(Context context, List<DwellerInfo> dwellerInfoList) {
        Intent intent = new Intent(context, PropertyServiceCallSelectRoomActivity.class);
        // A null list writes no extra, which getIntentData treats the same as an empty string.
        if (dwellerInfoList != null) {
            intent.putExtra(INTENT_DWELLER_INFO_LIST, new Gson().toJson(dwellerInfoList));
        }
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        String dataString = intent.getStringExtra(INTENT_DWELLER_INFO_LIST);
        if (!TextUtils.isEmpty(dataString)) {
            // The TypeToken keeps the generic element type, so Gson builds DwellerInfo objects
            // rather than untyped maps.
            mDwellerInfoList = new Gson().fromJson(dataString, new TypeToken<List<DwellerInfo>>(){}.getType());
        }
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.my_house);
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvData.addItemDecoration(BGADivider.newShapeDivider()
                .setColor(getResources().getColor(R.color.lineDefault), false));
        mDwellerListAdapter = new DwellerListAdapter(mRvData);
        mRvData.setAdapter(mDwellerListAdapter);
        mDwellerListAdapter.setData(mDwellerInfoList);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup window from staying attached after the activity is torn
        // down.
        if (mPropertyServiceCallPop != null && mPropertyServiceCallPop.isShowing()) {
            mPropertyServiceCallPop.dismiss();
        }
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
        mDwellerListAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                // The row position indexes straight into the adapter's data, so the tapped entry
                // is the one passed on.
                showCallPop(mDwellerListAdapter.getItem(position));
            }
        });
    }

    private void showCallPop(DwellerInfo dwellerInfo) {
        if (mPropertyServiceCallPop == null) {
            // The constructor receives only the first tapped entry; the setDwellerInfo call below
            // keeps the popup in step with each later tap.
            mPropertyServiceCallPop = new PropertyServiceCallPop(this, dwellerInfo);
        }
        mPropertyServiceCallPop.setDwellerInfo(dwellerInfo);
        // Re-tapping while the popup is open updates its data without showing it again.
        if (!mPropertyServiceCallPop.isShowing()) {
            mPropertyServiceCallPop.show();
        }
    }
}
