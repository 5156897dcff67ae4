/*
 * Shows a list of plots handed over as JSON in the intent, and opens PropertyServiceActivity for
 * the zone of whichever plot is tapped. The list is decoded once in doAfterCreateView. If it is
 * missing or empty, the load container shows its no-data view in place of the list. There is no
 * presenter and no network access; everything comes from the intent.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.seltevik.heyzhima.adapter.PropertyServiceSelectAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.PlotInfo;

import java.util.List;

public class PropertyServiceSelectActivity extends ZlpBaseActivity {
    private static final String TAG = PropertyServiceActivity.class.getSimpleName();
    private static final String INTENT_PLOT_LIST = "intent_plot_list";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private PropertyServiceSelectAdapter mAdapter;

    private List<PlotInfo> mPlotInfoList;

    public static Intent buildIntent(Context context, List<PlotInfo> plotInfoList) {
        Intent intent = new Intent(context, PropertyServiceSelectActivity.class);
        // A null list leaves the extra out entirely, and getIntentData then treats it the same way
        // as an empty one.
        if (plotInfoList != null) {
            intent.putExtra(INTENT_PLOT_LIST, new Gson().toJson(plotInfoList));
        }
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String json = intent.getStringExtra(INTENT_PLOT_LIST);
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the generic element type, so Gson builds PlotInfo objects and
            // not plain maps.
            mPlotInfoList = new Gson().fromJson(json, new TypeToken<List<PlotInfo>>() {
            }.getType());
        }
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.select_plot);
        mRvData.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.lineDefault), false));
        mAdapter = new PropertyServiceSelectAdapter(mRvData);
        mRvData.setAdapter(mAdapter);
        // Both a missing list and an empty list reach the no-data view, so the adapter is only
        // filled when there is something to show.
        if (mPlotInfoList != null && !mPlotInfoList.isEmpty()) {
            mLoadContainer.showDataView();
            mAdapter.setData(mPlotInfoList);
        } else {
            mLoadContainer.showNoDataView();
        }
        mAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The adapter position maps directly to the plot list set above, and only the
                // plot's zone id is passed on.
                startActivity(PropertyServiceActivity.buildIntent(PropertyServiceSelectActivity.this,
                        mAdapter.getItem(position).getZoneId()));
            }
        });
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_service_select;
    }
}
