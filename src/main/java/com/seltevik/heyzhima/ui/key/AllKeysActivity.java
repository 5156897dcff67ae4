/*
 * Shows the user's keys full-screen as pages of a ViewPager, eight keys per page, with a row of
 * dot indicators under it. The list arrives as JSON in the launching intent. updateView rebuilds
 * the fragments, the dots and the adapter together, both at start-up and when a
 * SortKeySuccessEvent arrives on EventBus, so page count and dot count stay in step. A 30-second
 * inactivity timer closes the screen when it is left idle: it is armed in onResume, disarmed in
 * onPause, and paused and restarted by each touch. Buttons open the key-request screen or the
 * sorting screen, or close this one.
 */
package com.seltevik.heyzhima.ui.key;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.vpadapter.AllKeysVpAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.eventbusmsg.SortKeySuccessEvent;
import com.seltevik.heyzhima.ui.key.fragment.AllKeysGirdFragment;
import com.seltevik.heyzhima.ui.mine.MyKeyListActivity;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页 钥匙列表
 */

public class AllKeysActivity extends ZlpBaseActivity {
    private static final String TAG = "AllKeysActivity";
    /**
     * 放各页的fragment
     */
    private List<AllKeysGirdFragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.btnSort)
    ImageButton mBtnSort;
    @BindView(R.id.vpKeys)
    ViewPager mVpKeys;
    /**
     * 放viewPager的指示器
     */
    @BindView(R.id.trIndicator)
    TableRow mTrIndicator;
    @BindView(R.id.tvClose)
    TextView mTvClose;
    @BindView(R.id.tvAdd)
    TextView mTvAdd;
    /**
     * Extra name shared by buildIntent, which writes it, and getIntentData, which reads it.
     */
    private static final String INTENT_KEY_LIST = "intent_key_list";
    /**
     * Stays null when the intent carries no list; updateView treats null the same as an empty
     * list.
     */
    private List<DwellerKey> mKeyList;
    private AllKeysVpAdapter mKeysVpAdapter;
    /**
     * Records whether the idle timer is currently meant to run; setIsWatchNoOperation compares
     * against it so posting or removing happens only on a change.
     */
    private boolean mIsWatchNoOperation = false;
    private Handler mNoOperationHandler = new Handler();
    /**
     * Posted on the main-thread handler with a 30 s delay; if nothing removes it first, it
     * finishes the activity.
     */
    private Runnable mNoOperationCallback = new Runnable() {
        @Override
        public void run() {
            AllKeysActivity.this.finish();
        }
    };
    /**
     * Dot views in page order, so index i is the dot for page i; onPageSelected relies on this
     * pairing.
     */
    private List<ImageView> mIndicatorIvList = new ArrayList<>();

    /**
     * Serializes the list to a JSON string with Gson; a null list adds no extra, and the screen
     * then opens with no pages.
     */
    public static Intent buildIntent(Context context, List<DwellerKey> list) {
        Intent intent = new Intent(context, AllKeysActivity.class);
        if (list != null) {
            String json = new Gson().toJson(list);
            intent.putExtra(INTENT_KEY_LIST, json);
        }
        return intent;
    }

    /**
     * Reverses buildIntent. The TypeToken keeps the generic element type so Gson builds DwellerKey
     * objects rather than plain maps. A missing or empty extra leaves mKeyList as it was.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String json = intent.getStringExtra(INTENT_KEY_LIST);
        if (!TextUtils.isEmpty(json)) {
            mKeyList = new Gson().fromJson(json, new TypeToken<List<DwellerKey>>() {
            }.getType());
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        // The intent data must be read before updateView, or the first render would show no pages.
        getIntentData();
        updateView(mKeyList);
        hideSystemNavigationBar();
        // Needed for onSortKeyListSuccess to receive events; paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        mVpKeys.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /**
                 * 设置指示器图标选中效果变化
                 */
                if (mIndicatorIvList != null) {
                    for (int i = 0; i < mIndicatorIvList.size(); i++) {
                        mIndicatorIvList.get(i).setImageResource(R.drawable.shape_circle_indicator_white_normal);
                    }
                }
                /**
                 * 设置当前选中的图标效果
                 */
                if (mIndicatorIvList != null && position < mIndicatorIvList.size()
                        && mIndicatorIvList.get(position) != null) {
                    mIndicatorIvList.get(position).setImageResource(R.drawable.shape_circle_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Arms the idle timer each time the screen comes to the front, including on return from
        // the sort or request screens.
        setIsWatchNoOperation(true);
    }

    @Override
    protected void onPause() {
        // Disarms the timer before pausing, so the pending close cannot finish this screen while
        // another activity is in front.
        setIsWatchNoOperation(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_keys_grid;
    }

    @Override
    protected void setListener() {
        clickView(mTvAdd, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toAskKey();
            }
        });
        clickView(mTvClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        clickView(mBtnSort, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toSortKeyList();
            }
        });
    }

    private void toAskKey() {
        startActivity(AskKeyActivity.buildIntent(this));
    }

    /**
     * 界面更新
     */
    private void updateView(List<DwellerKey> keyList) {
        //每次刷新fragment要清除
        mFragmentList.clear();
        //每次刷新指示器图标要清楚
        mIndicatorIvList.clear();
        mTrIndicator.removeAllViews();
        if (keyList != null && !keyList.isEmpty()) {
            int pageCount = keyList.size() / 8;
            AllKeysGirdFragment fragment;
            //分页处理
            int start = 0;
            int end = 8;
            for (int i = 0; i < pageCount; i++) {
                fragment = AllKeysGirdFragment.buildInstance(keyList.subList(start, end));
                mFragmentList.add(fragment);
                start += 8;
                end += 8;
            }
            if (keyList.size() % 8 > 0) {
                fragment = AllKeysGirdFragment.buildInstance(keyList.subList(pageCount * 8
                        , keyList.size()));
                mFragmentList.add(fragment);
            }
        }
        createIndicators(mFragmentList.size());
        // A new adapter is built on every refresh rather than updating the old one, so the pager
        // always reflects mFragmentList.
        mKeysVpAdapter = new AllKeysVpAdapter(getSupportFragmentManager(), mFragmentList);
        mVpKeys.setAdapter(mKeysVpAdapter);
    }


    /**
     * 不考虑点击回退键的情况
     */
    public void setIsWatchNoOperation(boolean isWatchNoOperation) {
        // Acts only on transitions. false→true posts the close callback for 30 s, true→false
        // removes it, and repeating the current value does nothing, so lifecycle calls never queue
        // the callback twice.
        if (!mIsWatchNoOperation && isWatchNoOperation) {
            ZlpLog.d("test", "watch");
            //想监听还没开启
            //按30秒算
            mNoOperationHandler.postDelayed(mNoOperationCallback, 30 * 1000);
        }
        if (mIsWatchNoOperation && !isWatchNoOperation) {
            ZlpLog.d("test", "unwatch");
            //想监听取消
            mNoOperationHandler.removeCallbacks(mNoOperationCallback);
        }
        this.mIsWatchNoOperation = isWatchNoOperation;
    }

    /**
     * Sees every touch before child views do. DOWN cancels the pending close and UP posts it again
     * for 30 s, so the idle countdown starts from the last finger lift. While the screen is not
     * watched, both do nothing. The event is always passed on to super, so normal touch handling
     * is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时候去掉操作
                if (mIsWatchNoOperation) {
                    ZlpLog.d("test", "onTouch down");
                    mNoOperationHandler.removeCallbacks(mNoOperationCallback);
                } else {
                    ZlpLog.d("test", "can not onTouch down");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                //放开时候再加入监听队列
                if (mIsWatchNoOperation) {
                    ZlpLog.d("test", "onTouch up");
                    mNoOperationHandler.postDelayed(mNoOperationCallback, 30 * 1000);
                } else {
                    ZlpLog.d("test", "can not onTouch up");
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 创建viewPager的指示器
     */
    private void createIndicators(int count) {
        // Zero or one page gets no dots at all.
        if (count < 2)
            return;
        ImageView ivindicator;
        Space space;
        // For three pages the row becomes dot, 5 dp space, dot, 5 dp space, dot; a space goes only
        // between dots, never after the last one.
        for (int i = 0; i < count; i++) {
            ivindicator = new ImageView(this);
            // Layout params must be set first, because getLayoutParams() returns null until they
            // are assigned.
            ivindicator.setLayoutParams(new TableRow.LayoutParams());
            //这条语句一定肯定不能少！
            ivindicator.getLayoutParams().width = BGAAdapterUtil.dp2px(7f);
            ivindicator.getLayoutParams().width = BGAAdapterUtil.dp2px(7f);
            //设置默认効果，选中和未选中
            if (i == 0) {
                ivindicator.setImageResource(R.drawable.shape_circle_white);
            } else {
                ivindicator.setImageResource(R.drawable.shape_circle_indicator_white_normal);
            }
            //保存引用
            mIndicatorIvList.add(ivindicator);
            //加入到控件中
            mTrIndicator.addView(ivindicator);
            if (i < count - 1) {
                //加个空白控件
                space = new Space(this);
                space.setLayoutParams(new TableRow.LayoutParams());
                space.getLayoutParams().width = BGAAdapterUtil.dp2px(5f);
                mTrIndicator.addView(space);
            }
        }
    }

    /**
     * 全屏显示
     */
    private void hideSystemNavigationBar() {
        // FLAG_FULLSCREEN hides the status bar while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 排序钥匙列表
     */
    private void toSortKeyList() {
        startActivity(MyKeyListActivity.buildIntent(this));
    }


    /**
     * Replaces the held list with the sorted one and rebuilds all pages and dots; a null list is
     * ignored, so the current pages stay.
     */
    @Subscribe
    public void onSortKeyListSuccess(SortKeySuccessEvent event) {
        if (event.getSortedKeyList() != null) {
            mKeyList = event.getSortedKeyList();
            updateView(mKeyList);
        }
    }


}
