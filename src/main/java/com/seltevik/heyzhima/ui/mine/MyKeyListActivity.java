/*
 * Shows the signed-in user's keys in a KeyListFragment placed in the container view, and switches
 * the apply-key row, key-auth row, sort tip and save menu item to match how many keys there are.
 * The list can arrive ready-made as a JSON extra built by buildLazyIntent, or later through an
 * OnGetKeyListEvent posted on EventBus. The activity registers for events at the end of
 * doAfterCreateView and unregisters in onDestroy. The save menu item, the apply row and the auth
 * row are the only ways out to other work: saving the sort order or opening the ask-key or
 * key-auth screens.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.eventbusmsg.OnGetKeyListEvent;
import com.seltevik.heyzhima.ui.key.AskKeyActivity;
import com.seltevik.heyzhima.ui.key.KeyAuthActivity;
import com.seltevik.heyzhima.ui.mine.fragment.KeyListFragment;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyKeyListActivity extends ZlpBaseActivity {

    /**
     * Log tag used by the event handler.
     */
    private static final String TAG = "MyKeyListActivity";

    /**
     * Extra name under which buildLazyIntent stores the key list as a Gson JSON string.
     */
    private static final String INTENT_KEY_LIST = "intent_key_list";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.llApplyKey)
    LinearLayout mLlApplyKey;
    @BindView(R.id.llKeyAuth)
    LinearLayout mLlKeyAuth;
    @BindView(R.id.tvSortTip)
    TextView mTvSortTip;
    @BindView(R.id.trApplyKey)
    TableRow mTrApplyKey;

    /**
     * Fragment that shows and sorts the keys; after a restore it is swapped for the instance
     * already in the container.
     */
    private KeyListFragment mKeyListFragment;

    /**
     * Stays null unless the launching intent carried a non-empty JSON list, which selects the lazy
     * fragment path below.
     */
    private List<DwellerKey> mKeyList;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MyKeyListActivity.class);
    }

    /**
     * A null list leaves the extra out, so the activity then behaves exactly as if it had been
     * started with buildIntent.
     */
    public static Intent buildLazyIntent(Context context, List<DwellerKey> list) {
        Intent intent = new Intent(context, MyKeyListActivity.class);
        if (list != null) {
            String jsonStr = new Gson().toJson(list);
            intent.putExtra(INTENT_KEY_LIST, jsonStr);
        }
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing or empty extra leaves mKeyList null.
        String jsonStr = intent.getStringExtra(INTENT_KEY_LIST);
        if (!TextUtils.isEmpty(jsonStr)) {
            // The anonymous TypeToken subclass keeps the generic List<DwellerKey> type, which
            // erasure would otherwise hide from Gson.
            mKeyList = new Gson().fromJson(jsonStr, new TypeToken<List<DwellerKey>>(){}.getType());
        }
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.my_keys);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyKeyListActivity.this.finish();
            }
        });

        // receiveOnGetKeyListEvent looks up R.id.save in this menu, so it must be inflated before
        // any event can arrive.
        mToolbar.inflateMenu(R.menu.menu_save);

        /*传入了钥匙列表时直接用它创建Fragment*/
        if (mKeyList != null) {
            mKeyListFragment = KeyListFragment.buildLazyInstance(true, mKeyList);
            // True only for two or more keys. With zero or one key the apply row shows instead of
            // the auth row and the sort tip is hidden.
            if (!mKeyList.isEmpty() && mKeyList.size() != 1) {
                mLlApplyKey.setVisibility(View.GONE);
                mLlKeyAuth.setVisibility(View.VISIBLE);
                mTvSortTip.setVisibility(View.VISIBLE);
            } else {
                mLlApplyKey.setVisibility(View.VISIBLE);
                mLlKeyAuth.setVisibility(View.GONE);
                mTvSortTip.setVisibility(View.GONE);
            }
        } else {
            // With no list supplied, the fragment is built without one.
            mKeyListFragment = KeyListFragment.buildInstance(true);
        }

        FragmentManager fm = getSupportFragmentManager();
        // If the container already holds a KeyListFragment, for example one restored by the
        // fragment manager, that instance is reused and the freshly built one is dropped, so the
        // list is never added twice.
        if (fm.findFragmentById(R.id.container) instanceof KeyListFragment) {
            mKeyListFragment = (KeyListFragment) fm.findFragmentById(R.id.container);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, mKeyListFragment);
            // The commit goes ahead even if the activity's state has already been saved; in that
            // case the transaction can be lost on restore.
            ft.commitAllowingStateLoss();
        }
        // Registering here lets receiveOnGetKeyListEvent fire; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_key_list;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.save) {
                    MyKeyListActivity.this.saveSort();
                }
                // Returning false means the click is not reported as consumed.
                return false;
            }
        });

        clickView(mTrApplyKey, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyKeyListActivity.this.askKey();
            }
        });
        clickView(mLlKeyAuth, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyKeyListActivity.this.keyAuth();
            }
        });
    }

    private void askKey() {
        startActivity(AskKeyActivity.buildIntent(this));
    }

    private void keyAuth() {
        startActivity(KeyAuthActivity.buildIntent(this));
    }

    private void saveSort() {
        // Delegates to whichever fragment ended up in the container.
        mKeyListFragment.saveSort();
    }

    @Subscribe
    public void receiveOnGetKeyListEvent(OnGetKeyListEvent onGetKeyListEvent) {
        ZlpLog.d(TAG, "receiveOnGetKeyListEvent");
        if (onGetKeyListEvent == null) {
            return;
        }
        // Example: three keys show the sort tip and the auth row, hide the apply row and show
        // save. One key does the same but hides the sort tip. A null or empty list shows only the
        // apply row and hides save.
        List<DwellerKey> list = onGetKeyListEvent.getKeyList();
        if (list != null && !list.isEmpty()) {
            if (list.size() == 1) {
                mTvSortTip.setVisibility(View.GONE);
            } else {
                mTvSortTip.setVisibility(View.VISIBLE);
            }
            mLlKeyAuth.setVisibility(View.VISIBLE);
            mLlApplyKey.setVisibility(View.GONE);
            mToolbar.getMenu().findItem(R.id.save).setVisible(true);
        } else {
            mTvSortTip.setVisibility(View.GONE);
            mLlApplyKey.setVisibility(View.VISIBLE);
            mLlKeyAuth.setVisibility(View.GONE);
            mToolbar.getMenu().findItem(R.id.save).setVisible(false);
        }
    }
}
