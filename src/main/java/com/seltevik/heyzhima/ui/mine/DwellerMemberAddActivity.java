/*
 * Adds a member to a dwelling. The dwelling id and the viewer's member type arrive through intent
 * extras. A NORMAL viewer gets a white toolbar and only the auth-code screen. Any other type gets
 * a blue toolbar and a tab row that switches between the auth-code fragment and a direct-add
 * fragment using show and hide. The presenter is asked for an auth code at startup and returns it
 * through onGetAuthCode, which passes it to the auth-code fragment. doAfterCreateView dereferences
 * mPresenter, so it depends on initPresenter having run first.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.ui.mine.fragment.AddMemberDirectFragment;
import com.seltevik.heyzhima.ui.mine.fragment.AuthCodeFragment;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberAddContract;
import com.seltevik.heyzhima.ui.mine.presenter.DwellerMemberAddPresenter;

import io.reactivex.functions.Consumer;

public class DwellerMemberAddActivity extends ZlpBaseActivity implements DwellerMemberAddContract.View {
    private static final String TAG = DwellerMemberAddActivity.class.getSimpleName();
    /**
     * These extra keys are written by buildIntent and read back by getIntentData. Both methods
     * must use the same constants.
     */
    private static final String INTENT_DWELLER_COMM_ID = "intent_dweller_info";
    private static final String INTENT_USER_TYPE = "intent_user_type";
    private DwellerMemberAddContract.Presenter mPresenter;
    private AuthCodeFragment mAuthCodeFragment;
    private AddMemberDirectFragment mAddMemberDirectFragment;

    Toolbar mToolbar;
    View mLineNavigation;
    ImageView mIvLineAuthCode;
    LinearLayout mLlAuthCode;
    ImageView mIvLineAddDirect;
    LinearLayout mLlAddDirect;

    /**
     * The tab row is shown only when the viewer is not NORMAL.
     */
    TableRow mTrTab;
    //判断调哪个接口获取验证码，根据userType来判断，room_manager或buildingmanager
    private int mUserMemberType = MemberType.NORMAL;
    /**
     * This is 0 when the extra is absent.
     */
    private int mDwellerCommId;

    /**
     * userType decides which presenter call and which toolbar style doAfterCreateView uses. For
     * example, passing MemberType.NORMAL leads to createAuthCodeByRoomManager.
     */
    public static Intent buildIntent(Context context, int userType, int dwellerCommId) {
        Intent intent = new Intent(context, DwellerMemberAddActivity.class);
        intent.putExtra(INTENT_DWELLER_COMM_ID, dwellerCommId);
        intent.putExtra(INTENT_USER_TYPE, userType);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, the defaults stay in place: NORMAL and dwelling id 0.
        if (intent == null) {
            return;
        }
        mDwellerCommId = intent.getIntExtra(INTENT_DWELLER_COMM_ID, 0);
        mUserMemberType = intent.getIntExtra(INTENT_USER_TYPE, MemberType.NORMAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dweller_member_add;
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        // NORMAL takes the room-manager path with the tab row hidden. Every other value takes the
        // building-manager path with tabs.
        if (mUserMemberType == MemberType.NORMAL) {
            mPresenter.createAuthCodeByRoomManager(this, mDwellerCommId);
            mLineNavigation.setVisibility(View.VISIBLE);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
            mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.textDefault));
            mToolbar.setTitle(R.string.room_auth);
            mTrTab.setVisibility(View.GONE);
        } else {
            mPresenter.createAuthCodeByBuildingManager(this, mDwellerCommId);
            mLineNavigation.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.itemBgBlue));
            mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setTitle(R.string.add_member);
            mTrTab.setVisibility(View.VISIBLE);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fragments restored by the fragment manager are removed, as MainActivity does, so the new
        // ones below are the only ones in the container.
        for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
            // Each commit is scheduled rather than run immediately, so getFragments() keeps its
            // size while i advances, and each restored fragment gets its own remove.
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(i)).commitAllowingStateLoss();
        }
        // On first run this creates and adds the auth-code fragment and marks its tab.
        // checkAddDirect relies on that fragment already existing.
        checkAuthCode();
    }

    @Override
    public void setPresenter(DwellerMemberAddContract.Presenter presenter) {

    }

    @Override
    protected void initPresenter() {
        // The presenter is tied to this activity's lifecycle. It is unsubscribed in onDestroy
        // before the superclass teardown.
        mPresenter = new DwellerMemberAddPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();

    }

    @Override
    public void toastMsg(int strId) {
        APPUtil.showToast(this, getString(strId));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    protected void setListener() {
        // Tapping a tab only toggles the underline and fragment visibility. A fragment is never
        // recreated once it exists.
        clickView(mLlAuthCode, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                checkAuthCode();
            }
        });

        clickView(mLlAddDirect, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                checkAddDirect();
            }
        });


    }

    /**
     * The first call adds the auth-code fragment. Later calls show it and hide the direct-add
     * fragment, but only when that fragment has been created.
     */
    private void checkAuthCode() {
        mIvLineAuthCode.setVisibility(View.VISIBLE);
        mIvLineAddDirect.setVisibility(View.INVISIBLE);
        if (mAuthCodeFragment == null) {
            mAuthCodeFragment = AuthCodeFragment.buildInstance(null, false);
            getSupportFragmentManager().beginTransaction().add(R.id.container, mAuthCodeFragment).commitAllowingStateLoss();
        } else {
            if (mAddMemberDirectFragment != null) {
                getSupportFragmentManager().beginTransaction().show(mAuthCodeFragment).hide(mAddMemberDirectFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The auth-code fragment is hidden on every call here, so this depends on checkAuthCode having
     * already created it during doAfterCreateView.
     */
    private void checkAddDirect() {
        mIvLineAddDirect.setVisibility(View.VISIBLE);
        mIvLineAuthCode.setVisibility(View.INVISIBLE);
        if (mAddMemberDirectFragment == null) {
            // The direct-add fragment receives the member type and dwelling id from the intent.
            mAddMemberDirectFragment = AddMemberDirectFragment.buildInstance(mUserMemberType, mDwellerCommId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mAuthCodeFragment);
            transaction.add(R.id.container, mAddMemberDirectFragment);
            transaction.commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(mAddMemberDirectFragment).hide(mAuthCodeFragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onGetAuthCode(AuthCode authCode) {
        // An auth code that arrives while no auth-code fragment exists is dropped.
        if (mAuthCodeFragment != null) {
            mAuthCodeFragment.updateAuthCode(authCode);
        }
    }
}
