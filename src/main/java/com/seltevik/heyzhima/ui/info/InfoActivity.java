/*
 * Shows the full news list for the find page's zone. doAfterCreateView builds the RecyclerView
 * with its adapter and requests the find content for the zone id that FindFragment saved. onNext
 * keeps the news list in mNewsList and hands it to the adapter. setListener wires the toolbar's
 * back arrow to finish and an item click to an H5Activity opened on that item's url. Clicks index
 * into mNewsList, so it must be the same list the adapter shows.
 */
package com.seltevik.heyzhima.ui.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.findAdapter.NewRecycleViewAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.HomeBean;
import com.seltevik.heyzhima.data.beans.NewsSection;
import com.seltevik.heyzhima.ui.main.fragment.FindFragment;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.AdUtil;
import com.seltevik.heyzhima.utils.FindUtil;
import com.seltevik.heyzhima.utils.StringUtil;

import java.util.List;

/**
 * 资讯列表：发现页资讯栏点“更多”进来。取发现页同一个接口（当前小区的发现页内容），
 * 用同一个适配器列出全部资讯，点一条打开网页。
 */
public class InfoActivity extends ZlpBaseActivity {

    private Toolbar mToolbar;
    private NewRecycleViewAdapter mAdapter;
    /**
     * Null until a non-empty reply arrives. The adapter receives this same list object, so a click
     * position indexes it directly.
     */
    private List<NewsSection> mNewsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewRecycleViewAdapter(this, true);
        recyclerView.setAdapter(mAdapter);

        // Reads the zone the find page stored under FIND_ZONE_ID_KEY and falls back to
        // FIND_DEFAULT_ZONE_ID when none is saved, so both screens request the same zone.
        int zoneId = SharePreferencesUtil.getInt(this, FindFragment.FIND_ZONE_ID_KEY, FindFragment.FIND_DEFAULT_ZONE_ID);
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().findContent(zoneId),
                new NoPrograssObserver<HomeBean>() {
                    @Override
                    public void onNext(HomeBean homeBean) {
                        // A null reply or an empty list leaves the adapter empty and mNewsList
                        // null, so there is no item to click.
                        if (homeBean == null || StringUtil.isListNull(homeBean.getNewList())) {
                            return;
                        }
                        mNewsList = homeBean.getNewList();
                        // Runs over the list before setData, so the adapter gets the list after
                        // this pass.
                        FindUtil.checkNewsLineCount(InfoActivity.this, mNewsList);
                        mAdapter.setData(mNewsList);
                    }
                }, bindToLifecycle());
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new NewRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsSection newsSection = mNewsList.get(position);
                // A null entry or an entry without a url opens nothing.
                if (newsSection == null || TextUtils.isEmpty(newsSection.getUrl())) {
                    return;
                }
                // 与发现页一样：优先用链接里的标题，没有再用资讯标题
                String title = AdUtil.getVebviewTitle(newsSection.getUrl());
                if (StringUtil.isEmpty(title)) {
                    title = newsSection.getTitle();
                }
                startActivity(H5Activity.buildIntent(InfoActivity.this, newsSection.getUrl(), title));
            }
        });
    }
}
