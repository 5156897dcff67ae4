/*
 * A screen for searching estates and picking one. On creation it reads the "from" extra, shows the
 * saved history from CommonSpUtil, and asks the presenter for the default list, which arrives in
 * getDefaultSuccess. Each text edit queues a message (what 0) delayed by 3 s; only the last edit
 * in that window reaches mHandler, which asks the presenter to search, and results arrive in
 * searchSuccess, which swaps llAllContainer for llRvContainer. Picking an item posts the bean as a
 * sticky EventBus event and finishes. Result and default picks go through setResult, which also
 * moves the bean to the front of the history, keeps at most 6 entries and saves them. Pending
 * what-0 messages are removed before finishing or before an immediate search.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.renting.adapter.GlobalResultAdapter;
import com.seltevik.heyzhima.ui.renting.adapter.HistoryZoneAdapter;
import com.seltevik.heyzhima.ui.renting.adapter.SearchDefaultAdapter;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;
import com.seltevik.heyzhima.ui.renting.presenter.RentEstateSearchContract;
import com.seltevik.heyzhima.ui.renting.presenter.RentEstateSearchPresenter;
import com.seltevik.heyzhima.utils.OtherTool;
import com.seltevik.heyzhima.utils.ScheduledExecutorServiceUtils;
import com.seltevik.heyzhima.utils.ToastTool;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the listener for history clicks, history clearing, result clicks, the cancel and clear
 * buttons, the keyboard search key, and the presenter's callbacks.
 */
public class RentSearchEstateActivity extends ZlpBaseActivity
        implements HistoryZoneAdapter.OnItemClickListener, GlobalResultAdapter.OnGlobalItemClickListener, RentEstateSearchContract.View, View.OnClickListener, TextView.OnEditorActionListener, HistoryZoneAdapter.OnClearClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.line_bg)
    View lineBg;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.rv_default)
    RecyclerView rvDefault;
    @BindView(R.id.history_recycler_view)
    RecyclerView rvHistroyList;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.recycler_view_result)
    RecyclerView rvResultList;
    @BindView(R.id.ll_contain_rv)
    LinearLayout llRvContainer;
    @BindView(R.id.ll_contain_all)
    LinearLayout llAllContainer;
    @BindView(R.id.activity_search_house)
    LinearLayout llSearchHouse;
    @BindView(R.id.im_clear)
    ImageView imClear;

    private RentEstateSearchPresenter mPresenter;
    private List<RentingSearchEstateBean> mGlobalList;
    private ArrayList<RentingSearchEstateBean> mDefaultList;
    /**
     * History list, newest first. initData replaces it with the stored cache, and setResult keeps
     * it at most 6 long.
     */
    private ArrayList<RentingSearchEstateBean> mCachelist = new ArrayList<>();
    private HistoryZoneAdapter mHistoryAdapter;
    private SearchDefaultAdapter mDefaultAdapter;
    private GlobalResultAdapter mResultAdapter;//搜索结果适配器
    /**
     * Read from the "from" extra, default 0. setResult copies it into every bean it posts.
     * itemCallBack posts only when it is 10000, 10001 or 10003.
     */
    int from;

    /**
     * Stores from under the key "from", which doAfterCreateView reads back.
     */
    public static Intent buildIntent(Context context, int from) {
        Intent intent = new Intent(context, RentSearchEstateActivity.class);
        intent.putExtra("from", from);
        return intent;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_search_house;
    }

    /**
     * The order matters: views must be bound before initView touches them, and initRecyclerview
     * must create mHistoryAdapter before initData fills it.
     */
    @Override
    protected void doAfterCreateView() {
        ButterKnife.bind(this);
        from = getIntent().getIntExtra("from", 0);
        initView();
        initRecyclerview();
        initData();
    }

    /**
     * The default list is requested here, and the reply comes back through getDefaultSuccess.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new RentEstateSearchPresenter(this, bindToLifecycle());
        //拿到小区列表
        mPresenter.getDefault(RentSearchEstateActivity.this);
    }

    @Override
    protected void setListener() {
        etSearch.addTextChangedListener(textWatch);
        tvCancle.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
    }

    private void initView() {
        imClear.setVisibility(View.GONE);
        llAllContainer.setVisibility(View.VISIBLE);
        llRvContainer.setVisibility(View.GONE);

    }

    private void initRecyclerview() {
        OtherTool.setRecyclerView(rvHistroyList, RentSearchEstateActivity.this);
        OtherTool.setRecyclerView(rvResultList, RentSearchEstateActivity.this);
        OtherTool.setRecyclerView(rvDefault, RentSearchEstateActivity.this);
        imClear.setOnClickListener(this);
        mHistoryAdapter = new HistoryZoneAdapter(this);
        mHistoryAdapter.setOnitemlistener(this);
        mHistoryAdapter.setOnClearlistener(this);
        rvHistroyList.setAdapter(mHistoryAdapter);
        rvHistroyList.setHasFixedSize(true);
        mResultAdapter = new GlobalResultAdapter(this);
        mResultAdapter.setOnitemlistener(this);
        rvResultList.setAdapter(mResultAdapter);
        rvResultList.setHasFixedSize(true);

        mDefaultAdapter = new SearchDefaultAdapter(this);
        mDefaultAdapter.setOnitemlistener(new SearchDefaultAdapter.OnGlobalItemClickListener() {
            @Override
            public void globalItemCallBack(View view, RentingSearchEstateBean bean) {
                setResult(bean);
            }
        });
        rvDefault.setAdapter(mDefaultAdapter);
        rvDefault.setHasFixedSize(true);
    }


    /**
     * After 200 ms the soft keyboard is toggled, not forced, so it shows or hides depending on its
     * current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //定时器 调用InputMethodManager的toggleSoftInput()方法，显示或隐藏输入法键盘
        ScheduledExecutorServiceUtils.getService().startATimer(200, 0,
                new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, TimeUnit.MILLISECONDS);
    }

    /**
     * A null or empty cache hides the history section, but the adapter is still handed whatever
     * the cache returned.
     */
    private void initData() {
        mCachelist = (ArrayList<RentingSearchEstateBean>) CommonSpUtil.getRentingEstateSearchCache(this);
        if (mCachelist == null || mCachelist.size() == 0) {
            llHistory.setVisibility(View.GONE);
        }
        mHistoryAdapter.updateData(mCachelist);
    }

    /**
     * 搜索框文字变化，加了延迟
     */
    private Handler mHandler = new Handler() {
        // Runs 3 s after the last edit. msg.obj holds the trimmed text. Non-empty text shows the
        // clear icon and searches only if OtherTool.conValidate accepts it. Empty text restores
        // the default container without searching.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content = (String) msg.obj;
            if (content.length() > 0) {
                imClear.setVisibility(View.VISIBLE);
                if (OtherTool.conValidate(content)) {
                    mPresenter.searchEatate(RentSearchEstateActivity.this, content);
                }
            } else {
                imClear.setVisibility(View.GONE);
                llAllContainer.setVisibility(View.VISIBLE);
                llRvContainer.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 搜索框监听
     */
    public TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence p1, int p2,
                                      int p3, int p4) {
        }

        @Override
        public void onTextChanged(CharSequence p1, int p2,
                                  int p3, int p4) {
        }

        // This debounces the input. The pending message is removed before a new one is queued. For
        // example, typing "a" at 0 s and "b" at 1 s leaves one message, due at 4 s, carrying "ab".
        @Override
        public void afterTextChanged(Editable p1) {
            String content = p1.toString().trim();
            //3秒钟后发送消息内容
            mHandler.removeMessages(0);
            Message message = mHandler.obtainMessage();
            message.obj = content;
            message.what = 0;
            mHandler.sendMessageDelayed(message, 3 * 1000);

        }

    };

    /**
     * A history item was clicked. setText triggers textWatch and queues a search message, so that
     * message is removed before finishing. For any other from value, the screen just closes
     * without posting, and the history order is left as it is.
     */
    @Override
    public void itemCallBack(View view, RentingSearchEstateBean bean) {
        etSearch.setText(bean.toString());
        if (from == 10000 || from == 10003) {
            bean.setFrom(from);
            EventBus.getDefault().postSticky(bean);
        } else if (from == 10001) {
            bean.setFrom(from);
            EventBus.getDefault().postSticky(bean);
        }
        mHandler.removeMessages(0);
        finish();
    }

    @Override
    public void globalItemCallBack(View view, RentingSearchEstateBean bean) {
        setResult(bean);
    }

    /**
     * Runs on a new thread. The loop walks a CopyOnWriteArrayList snapshot, so removing matching
     * zone_ids from mCachelist during the loop does not break iteration.
     */
    private void setResult(final RentingSearchEstateBean enity) {
        //开始线程存入CommonSpUtil，把这个小区信息传递给上一个页面
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mCachelist.size() > 0) {
                    CopyOnWriteArrayList<RentingSearchEstateBean> copy = new CopyOnWriteArrayList<RentingSearchEstateBean>(mCachelist);
                    for (RentingSearchEstateBean bean : copy) {
                        //判断当前选中的小区item是否已经存在原来的数据集合当中，如果已存在则删除
                        Log.d("debug", (bean.getZone_id() == enity.getZone_id()) + "");
                        if (bean.getZone_id() == enity.getZone_id())
                            mCachelist.remove(bean);
                    }
                    // Example: with 6 entries and the picked zone at index 3, that entry is
                    // removed and the zone is reinserted at index 0, leaving 6. A zone not yet
                    // present makes 7, and the block below trims it to 6.
                    mCachelist.add(0, enity);
                    CommonSpUtil.saveRentingEstateSearchCache(RentSearchEstateActivity.this, mCachelist);
                } else {
                    mCachelist.add(0, enity);
                    CommonSpUtil.saveRentingEstateSearchCache(RentSearchEstateActivity.this, mCachelist);
                }
                // Only one entry is dropped, which is enough because each call adds exactly one.
                if (mCachelist.size() > 6) {
                    //超过6个，，可以保证用户open页面时，历史记录数不超过限定值
                    mCachelist.remove(mCachelist.size() - 1);
                    CommonSpUtil.saveRentingEstateSearchCache(RentSearchEstateActivity.this, mCachelist);
                }
                // Unlike itemCallBack, the bean is posted whatever the value of from.
                enity.setFrom(from);
                EventBus.getDefault().postSticky(enity);
                // This code runs on the worker thread, so the view change is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llHistory.setVisibility(View.VISIBLE);
                    }
                });
                // A queued search message could still fire after this point, so it is removed
                // before finishing.
                mHandler.removeMessages(0);
                finish();
            }
        }).start();
    }

    //获取搜索数据后返回
    @Override
    public void searchSuccess(List<RentingSearchEstateBean> list) {
        // A null or empty result still clears the adapter and shows the result container, so
        // results from an earlier query do not stay on screen.
        if (list == null || list.size() == 0) {
            mResultAdapter.updateData(new ArrayList<RentingSearchEstateBean>(), "");
            llAllContainer.setVisibility(View.GONE);
            llRvContainer.setVisibility(View.VISIBLE);
        } else {
            mGlobalList = list;
            String searchText = etSearch.getText().toString().trim();
            if (mGlobalList != null && mGlobalList.size() > 0) {
                // The cast assumes the presenter hands over an ArrayList. The current trimmed text
                // is passed along with the list.
                mResultAdapter.updateData((ArrayList<RentingSearchEstateBean>) mGlobalList, searchText);
            }
            llAllContainer.setVisibility(View.GONE);
            llRvContainer.setVisibility(View.VISIBLE);
        }
    }

    //获取热门列表后返回
    @Override
    public void getDefaultSuccess(List<RentingSearchEstateBean> list) {
        // The same ArrayList cast assumption applies to the default list.
        mDefaultList = (ArrayList<RentingSearchEstateBean>) list;
        mDefaultAdapter.updateData(mDefaultList, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_clear:
                etSearch.setText("");
                // setText("") queues a delayed empty-text message through textWatch. The empty
                // state it would show is applied here at once, so the message is removed.
                mHandler.removeMessages(0);
                imClear.setVisibility(View.GONE);
                llAllContainer.setVisibility(View.VISIBLE);
                llRvContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
                // The pending search is dropped so it cannot run after the screen closes.
                mHandler.removeMessages(0);
                finish();
                break;
        }
    }

    /**
     * The search key searches at once, without the 3 s delay and without the conValidate check.
     * The queued message is removed so the same text is not searched again later. Returning false
     * means the action is not reported as handled.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //判断是否是搜索键
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mHandler.removeMessages(0);
                mPresenter.searchEatate(RentSearchEstateActivity.this, content);
                //隐藏键盘
                OtherTool.hideInput(this);
            } else {
                ToastTool.MyToast(RentSearchEstateActivity.this, "搜索内容不能为空");
            }
        }
        return false;
    }

    /**
     * 清空历史记录
     */
    @Override
    public void clearCallBack() {
        // This only hides the section. Clearing the history itself is left to HistoryZoneAdapter.
        llHistory.setVisibility(View.GONE);
    }

    @Override
    public void networkError() {

    }

}
