/*
 * Hosts MyDwellerListFragment under a toolbar titled with the house string. When started through
 * buildLazyIntent with a non-empty list, the list and dweller type from the intent are handed to
 * the fragment so it begins with that data. Otherwise a plain fragment is created. The activity
 * has no presenter; it only places the fragment and handles back navigation.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.ui.mine.fragment.MyDwellerListFragment;

import java.util.List;

public class MyDwellerListActivity extends ZlpBaseActivity {

    private static final String TAG = "MyDwellerListActivity";

    private static final String INTENT_DWELLER_LIST = "intent_dweller_list";

    private static final String INTENT_DWELLER_TYPE = "intent_dweller_type";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private List<DwellerInfo> mDwellerInfoList;

    /**
     * Stays -1 unless a list extra was present and the type extra was read with it.
     */
    private int mDwellerType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dwellerlist;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, MyDwellerListActivity.class);
    }

    /**
     * 传入全部加载数据 避免重新获取
     * @param context
     * @param dwellerInfoList
     * @param dwellerType
     * @return
     */
    public static Intent buildLazyIntent(Context context, List<DwellerInfo> dwellerInfoList, int dwellerType) {
        Intent intent = new Intent(context, MyDwellerListActivity.class);
        if (dwellerInfoList != null && !dwellerInfoList.isEmpty()) {
            intent.putExtra(INTENT_DWELLER_LIST, new Gson().toJson(dwellerInfoList));
        }
        intent.putExtra(INTENT_DWELLER_TYPE, dwellerType);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        String dwellerListJson = intent.getStringExtra(INTENT_DWELLER_LIST);

        if (TextUtils.isEmpty(dwellerListJson)) {
            return;
        }
        // The TypeToken keeps DwellerInfo as the element type during parsing.
        mDwellerInfoList = new Gson().fromJson(dwellerListJson, new TypeToken<List<DwellerInfo>>(){}.getType());
        mDwellerType = intent.getIntExtra(INTENT_DWELLER_TYPE, -1);
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();

        mToolbar.setTitle(R.string.my_house);

        // The choice hangs only on whether a list came through the intent.
        MyDwellerListFragment fragment = mDwellerInfoList == null ? MyDwellerListFragment.buildInstance() : MyDwellerListFragment.buildLazyInstance(mDwellerInfoList, mDwellerType);

        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        // replace removes any fragment already in the container, so only this one remains.
        transaction.replace(R.id.fragmentContainer, fragment);
        // Unlike commit, this does not throw if the activity state was already saved. The change
        // may then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Empty because this screen has no presenter of its own.
     */
    @Override
    protected void initPresenter() {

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
}
