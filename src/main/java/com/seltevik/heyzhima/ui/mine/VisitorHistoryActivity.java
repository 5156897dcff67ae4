/*
 * Shows a visitor history list that the user can pull to refresh, inside a container that switches
 * between data, empty and error views. doAfterCreateView wires the adapter, divider, layout
 * manager and refresh delegate, then starts a refresh. The delegate calls getVisitorHistory, whose
 * observer stops the refresh and picks the container view from the result. Tapping a visitor's
 * avatar opens that image in ImagePreviewActivity, and the toolbar's navigation button closes the
 * screen.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.VisitorHistoryAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.VisitorHistory;
import com.seltevik.heyzhima.ui.others.ImagePreviewActivity;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitorHistoryActivity extends ZlpBaseActivity {

    /**
     * These four views are assigned by VisitorHistoryActivity_ViewBinding and set back to null by
     * its unbind, so they can be used only while the binding is in place.
     */
    Toolbar mToolbar;
    RecyclerView mRvData;
    BGARefreshLayout mRefreshLayout;
    WTLoadContainerView mLoadContainer;

    /**
     * Created in doAfterCreateView. Each successful non-empty result is loaded into it, and the
     * avatar click handler looks up its items by position.
     */
    private VisitorHistoryAdapter mHistoryAdapter;

    /**
     * 构建一个Intent
     */
    public static Intent buildIntent(Context context) {
        // No extras are added: the screen takes no input and loads its list by itself.
        Intent intent = new Intent(context, VisitorHistoryActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_history;
    }

    @Override
    protected void doAfterCreateView() {

        mToolbar.setTitle(R.string.visitor_history);


        // RecyclerView
        mHistoryAdapter = new VisitorHistoryAdapter(mRvData);
        mRvData.setBackgroundColor(getResources().getColor(R.color.white));
        // Dividers use the lineDefault colour and start 20dp in from the left edge.
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.lineDefault), false).setMarginLeftDp(20));
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvData.setAdapter(mHistoryAdapter);


        // Refresh
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(this));
        // Pull-to-refresh reloads the whole list. Load-more is declined by returning false, so the
        // rows are only ever replaced through setData, never appended.
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                getVisitorHistory();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                return false;
            }
        });

        // item 点击监听
        mHistoryAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                // Only the avatar's view id is handled. A click on any other child view falls
                // through the switch and does nothing.
                switch (view.getId()){
                    case R.id.ivVisitor: // 点击访客头像
                        toSeeBigImage(mHistoryAdapter.getItem(i));
                        break;
                }
            }
        });

        // Starts the first load through the delegate set above, so the delegate and the adapter
        // must be in place before this call.
        mRefreshLayout.beginRefreshing();



    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出该界面
                finish();
            }
        });
    }

    /**
     * 获取访问记录
     */
    private void getVisitorHistory() {
        // Each of the three callbacks stops the refresh animation first, so the header stops on
        // success, on a server error and on a request failure alike.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getVisitorApi().getVisitor(""),
                new NoPrograssObserver<List<VisitorHistory>>() {
                    @Override
                    public void onNext(List<VisitorHistory> visitorHistories) {
                        mRefreshLayout.endRefreshing();
                        // A null or empty list shows the no-data view and leaves the adapter's
                        // earlier rows untouched. Otherwise the data view is shown and the
                        // adapter's contents are replaced.
                        if(visitorHistories == null || visitorHistories.isEmpty()){
                            mLoadContainer.showNoDataView(); // 无数据
                        }else {
                            mLoadContainer.showDataView(); // 有数据
                            mHistoryAdapter.setData(visitorHistories);
                        }
                    }

                    @Override
                    public void onZlpRequestError(int code, String errorMsg) {
                        // The superclass handler runs first, so the base observer's own error
                        // handling is kept. This screen then shows the network-error view.
                        super.onZlpRequestError(code, errorMsg);
                        mRefreshLayout.endRefreshing();
                        mLoadContainer.showNetErrorView(); // 网络错误
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        mRefreshLayout.endRefreshing();
                        mLoadContainer.showNetErrorView(); // 网络错误
                    }
                });

    }

    /**
     * 查看大图
     */
    private void toSeeBigImage(VisitorHistory visitorHistory) {
        // ImagePreviewActivity takes a list of URIs, so the single avatar address is wrapped in a
        // one-element list.
        ArrayList<Uri> list = new ArrayList<>();
        list.add(Uri.parse(visitorHistory.getVisitorImage()));
        Intent intent = ImagePreviewActivity.buileIntent(this, list);
        startActivity(intent);
    }




}
